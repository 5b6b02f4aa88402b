package com.rallarex.daymatter.tool.selectpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.rallarex.daymatter.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.DebugLog;

/**
 * 图片文件保存
 */
public class ImageFileSaver {

    /**
     * 保存图片为JPG
     *
     * @param bitmap 需要保存的Bitmap
     */
    public static File saveBitmapAsJpg(Bitmap bitmap, String imgName) {
        // 指定保存路径
        File fileDirectory = new File(MyApplication.mContext.getFilesDir() + "/imgs");
        // The mkdirs result is ignored. If the folder still does not exist, the FileOutputStream
        // below throws, and null comes back.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        // An existing file with this name under imgs is overwritten.
        File jpgFile = new File(MyApplication.mContext.getFilesDir() + "/imgs", imgName);
        // 创建文件输出流
        BufferedOutputStream outStream = null;
        try {
            outStream = new BufferedOutputStream(new FileOutputStream(jpgFile));

            // 设置图像压缩质量 0-100
            int quality = 100;
            // 将Bitmap转换成JPEG格式并写入文件
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)) {
                outStream.flush();
            } else {
                // Not written: null, so no caller uses a missing file.
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jpgFile;
    }

    /**
     * 文件转jpg
     *
     * @param file 需要转的文件
     * @param imgName imgName
     */
    public static File convertToJpg(File file, String imgName) {
        String filePath = file.getPath();
        // The type comes from the file's first bytes, not from its extension.
        String fileType = FileTypeDetector.getFileType(filePath);
        File downloadDir = new File(MyApplication.mContext.getFilesDir() + "/imgs");
        if (!downloadDir.exists()) {
            //如果文件夹不存在，则创建文件夹
            downloadDir.mkdirs();
        }

        // Only "png" takes this branch. Every other type, including an empty result for an unknown
        // type, goes through convertImageToJpg.
        if (!TextUtils.isEmpty(fileType) && TextUtils.equals(fileType, "png")) {
            return convertPngToJpg(filePath, imgName);
        }
        return convertImageToJpg(filePath, imgName);
    }

    /**
     * 转换png为白底jpg
     *
     * @param pngPath png文件路径
     */
    public static File convertPngToJpg(String pngPath, String name) {
        File jpgFile = new File(MyApplication.mContext.getFilesDir() +"/imgs", name);
        DebugLog.logWarning("jpgFile", jpgFile.getAbsolutePath());
        // 解码PNG图片
        Bitmap bitmap = BitmapFactory.decodeFile(pngPath);
        // A file the platform can't decode gives null, and the caller keeps the original.
        if (bitmap == null) {
            return null;
        }

        // 创建一个新的Bitmap对象，用于存储处理后的图像
        Bitmap processedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 创建Canvas对象用于在处理后的图像上绘制
        Canvas canvas = new Canvas(processedBitmap);
        // 设置画布背景颜色为白色
        canvas.drawColor(Color.WHITE);
        // 在画布上绘制原始图像
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        // 创建文件输出流 (closed when the try ends)
        try (BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(jpgFile))) {
            // 设置图像压缩质量 0-100
            int quality = 100;
            // 将Bitmap转换成JPEG格式并写入文件
            if (processedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)) {
                outStream.flush();
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Not written: null, and the caller keeps the original.
            return null;
        } finally {
            // 释放图像资源
            bitmap.recycle();
        }
        return jpgFile;
    }

    /**
     * 转换图片为白底jpg
     */
    public static File convertImageToJpg(String filePath, String name) {
        // Same white-background conversion as convertPngToJpg, applied to any other image. The
        // output overwrites imgs/name.
        File jpgFile = new File(MyApplication.mContext.getFilesDir() +"/imgs", name);
        DebugLog.logWarning("jpgFile", jpgFile.getAbsolutePath());
        // 解码图片
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // A file the platform can't decode gives null, and the caller keeps the original.
        if (bitmap == null) {
            return null;
        }

        // 创建一个新的Bitmap对象，用于存储处理后的图像
        Bitmap processedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 创建Canvas对象用于在处理后的图像上绘制
        Canvas canvas = new Canvas(processedBitmap);
        // 设置画布背景颜色为白色
        canvas.drawColor(Color.WHITE);
        // 在画布上绘制原始图像
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        // 创建文件输出流 (closed when the try ends)
        try (BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(jpgFile))) {
            // 设置图像压缩质量 0-100
            int quality = 100;
            // 将Bitmap转换成JPEG格式并写入文件
            if (processedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)) {
                outStream.flush();
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Not written: null, and the caller keeps the original.
            return null;
        } finally {
            // 释放图像资源
            bitmap.recycle();
        }
        return jpgFile;
    }
}
