/*
 * Saves bitmaps as JPEG images in the device gallery. On Android Q and later both save methods
 * insert a MediaStore entry under DCIM/ and stream the image into it, deleting the entry if
 * writing fails. Below Q they overwrite one fixed file, task_pic.jpg under an acme folder in
 * external storage, then copy it into the gallery with insertImage and send a media-scan
 * broadcast. requestPermissionAndSave asks for a storage permission first and, in its callback,
 * saves under a random name and shows a toast with the result.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.rallarex.basecomponent.tool.ToastManager;

import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageSaver {
    /**
     * Built once by getTaskPicFile and reused, so every save below Q writes the same path.
     */
    public static File cachedTaskFile;

    /**
     * Permission callback. Saves under a fresh random .jpg name, then shows whether it was saved.
     */
    public static void saveWithRandomName(Context context, Bitmap bitmap, List list, boolean isAllGranted) {
        boolean saved = saveBitmapWithName(context, bitmap, UuidUtil.randomUuid() + ".jpg");
        // The two strings are the success and failure messages for the user.
        ToastManager.shortShow(context, saved ? "保存成功，请到相册里打开" : "保存失败");
    }

    public static void requestPermissionAndSave(Context context, final Bitmap bitmap) {
        // The callback runs after the permission dialog finishes and hands its result to
        // saveWithRandomName.
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request((permissions, allGranted) -> saveWithRandomName(context, bitmap, permissions, allGranted));
    }

    public static Bitmap captureView(View view, int screenWidth, int screenHeight, int statusBarHeight) {
        // RGB_565 stores no alpha and two bytes per pixel; the bitmap takes the view's current
        // size, so a view not yet laid out has width or height 0.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(screenshot));
        return screenshot;
    }

    public static File getTaskPicFile() {
        if (cachedTaskFile == null) {
            // The file is fixed: task_pic.jpg in an acme folder at the root of external storage.
            cachedTaskFile = new File(Environment.getExternalStorageDirectory() + "/acme/", "task_pic.jpg");
        }
        return cachedTaskFile;
    }

    /** Returns whether the image was saved. */
    public static boolean saveBitmapWithName(Context context, Bitmap bitmap, String fileName) {
        File taskPicFile = getTaskPicFile();
        // From Q on, the file is never touched and the name goes straight to MediaStore as the
        // display name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveBitmapToMediaStore(context, fileName, bitmap);
        }
        // Deleting first makes the write start from an empty file; when the file is absent its
        // folder may be too, so it is created.
        if (taskPicFile.exists()) {
            taskPicFile.delete();
        } else {
            taskPicFile.getParentFile().mkdirs();
        }
        try (FileOutputStream outputStream = new FileOutputStream(taskPicFile)) {
            // Quality 100 is the highest JPEG quality; a false return from compress means nothing
            // usable was written.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
                // The written file is copied into the gallery with fileName as its title; the file
                // on disk keeps the name task_pic.jpg.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), taskPicFile.getAbsolutePath(), fileName, null);
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            // Each failure is logged and reported as false, so the caller only sees whether saving
            // worked.
            DebugLog.logWarning("FileNotFoundException", "FileNotFoundException:" + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (Exception e2) {
            DebugLog.logWarning("IOException", "IOException:" + e2.getMessage());
            e2.printStackTrace();
            return false;
        }
        // Reached only when the image was written without an exception.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
        return true;
    }

    /** Returns whether the image was saved. */
    public static boolean saveBitmapLegacy(Context context, Bitmap bitmap) {
        File taskPicFile = getTaskPicFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same flow as saveBitmapWithName but with the fixed name task_pic.jpg in both
            // branches.
            return saveBitmapToMediaStore(context, "task_pic.jpg", bitmap);
        }
        if (taskPicFile.exists()) {
            taskPicFile.delete();
        } else {
            taskPicFile.getParentFile().mkdirs();
        }
        try (FileOutputStream outputStream = new FileOutputStream(taskPicFile)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
                MediaStore.Images.Media.insertImage(context.getContentResolver(), taskPicFile.getAbsolutePath(), "task_pic.jpg", null);
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            DebugLog.logWarning("FileNotFoundException", "FileNotFoundException:" + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (Exception e2) {
            DebugLog.logWarning("IOException", "IOException:" + e2.getMessage());
            e2.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://task_pic.jpg")));
        return true;
    }

    /** Returns whether the image was written; an entry left empty by a failure is deleted. */
    public static boolean saveBitmapToMediaStore(Context context, String fileName, Bitmap bitmap) {
        Uri uri = null;
        try {
            ContentValues contentValues = new ContentValues();
            // The display name becomes the file name the gallery shows.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH places the image in DCIM/ from Q on; older versions instead get
                // the public Pictures path in the DATA column.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // The insert creates an empty entry first; a null Uri means the resolver refused it
            // and nothing needs deleting.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    // try-with-resources closes the stream even on the early return, so the entry
                    // is complete once true is returned.
                    if (outputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        outputStream.flush();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any failure once the entry exists, so an empty image is not left in the
        // gallery.
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
        return false;
    }
}
