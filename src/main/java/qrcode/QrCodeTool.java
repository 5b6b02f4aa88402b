package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Square QR code bitmaps drawn with ZXing, black on white. QRCodeUtils (the H5 share posters) is this
 * class under its other name.
 */
public final class QrCodeTool {

    private QrCodeTool() {
    }

    /**
     * A plain code of size x size pixels; null when the text can't be encoded.
     */
    public static Bitmap createQRCode(String text, int size) {
        return encode(text, size, ErrorCorrectionLevel.M);
    }

    /**
     * A code with the logo in its middle, a fifth of the code wide, on a white frame logoBorder pixels
     * wide. The highest error correction keeps the covered modules readable.
     */
    public static Bitmap createQRCode(String text, int size, Bitmap logo, int logoBorder) {
        Bitmap code = encode(text, size, ErrorCorrectionLevel.H);
        if (code == null || logo == null) {
            return code;
        }
        int logoSize = code.getWidth() / 5;
        int left = (code.getWidth() - logoSize) / 2;
        Canvas canvas = new Canvas(code);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(left - logoBorder, left - logoBorder, left + logoSize + logoBorder, left + logoSize + logoBorder, white);
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), new Paint(Paint.FILTER_BITMAP_FLAG));
        return code;
    }

    private static Bitmap encode(String text, int size, ErrorCorrectionLevel level) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // ZXing widens the matrix when size is below what the code needs
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
