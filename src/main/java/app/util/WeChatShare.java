/*
 * Shares to WeChat through its open SDK, either an image or a webpage link with a thumbnail. Each
 * method creates an IWXAPI for the app ID, wraps the content in a media message, and sends a
 * request whose transaction is a type prefix plus the current time in milliseconds. isTimeline
 * chooses between posting to Moments and sending to a chat.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.rallarex.basecomponent.BaseConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    public static void shareImage(Context context, boolean isTimeline, Bitmap bitmap) {
        // A new API object is created on each share; the false argument turns off signature
        // checking in createWXAPI.
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseConstant.INSTANCE.getWX_APP_ID(), false);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("img");
        request.message = message;
        // scene is 1 (WXSceneTimeline, Moments) when isTimeline is true and 0 (WXSceneSession, a chat) when it is false.
        request.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }

    public static void shareWebpage(Context context, String title, String description, String url, boolean isTimeline, Bitmap thumbnail) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseConstant.INSTANCE.getWX_APP_ID(), false);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = description;
        // The thumbnail is scaled to 200 by 200 and encoded as PNG; the scaled copy is recycled
        // once encoded.
        message.thumbData = compressToPngBytes(Bitmap.createScaledBitmap(thumbnail, 200, 200, true), true);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("webpage");
        request.message = message;
        // Same scene choice as shareImage.
        request.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }

    public static String buildTransaction(String type) {
        // With type "img" at millisecond 42 the result is "img42"; a null type gives only the
        // milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] compressToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // Recycling comes after compress, so the bytes are already in the stream; the bitmap must
        // not be used again by the caller.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
