/*
 * Starts a uCrop session for a picture chosen in the picker, with a fixed square ratio and a
 * Glide-backed image engine that uCrop calls to show thumbnails and to decode the image to crop.
 * onStartCrop assembles the options, the engine and the request, then launches it from the
 * fragment; isContextAlive and isActivityDestroyed guard the thumbnail load against an activity
 * that is closing.
 */
package com.rallarex.daymatter.tool.selectpic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

import app.util.DebugLog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CropFileEngineImpl implements CropFileEngine {


    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = createCropOptions();
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine(){
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                DebugLog.logWithCaller("loadImage========");
                // Loading into a finishing or destroyed activity is skipped, since Glide.with
                // rejects a destroyed activity.
                if (!isContextAlive(context)) return;
                // The thumbnail is requested at 180 by 180 pixels rather than at full size.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                DebugLog.logWithCaller("loadImage1212112========");
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the target, the listener is called with null, so it
                        // must accept a null bitmap.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                });
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached; the crop
        // result is delivered back to the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
    /**
     * Only an activity, or a ContextWrapper whose direct base is an activity, can fail this check;
     * any other context, including the application, counts as alive.
     */
    public boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) wrapper.getBaseContext());
            }
        }
        return true;
    }

    public final boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }

        // A null activity is treated as destroyed, so callers skip the load.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public final UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1, 1); // 都强制为1：1
        options.isDarkStatusBarBlack(true);
        return options;
    }
}
