package com.rallarex.daymatter.tool.selectpic;

import android.text.TextUtils;

import com.rallarex.daymatter.MyApplication;
import com.rallarex.daymatter.R;

import java.io.File;

/**
 * 自定义路径获取工具类
 */
public class ImagePathResolver {

    public static volatile ImagePathResolver instance;

    /**
     * Double-checked locking. volatile makes other threads see a fully built instance.
     */
    public static ImagePathResolver getInstance() {
        if (instance == null) {
            synchronized (ImagePathResolver.class) {
                if (instance == null) {
                    instance = new ImagePathResolver();
                }
            }
        }
        return instance;
    }

    /**
     * 传入图片名称 返回图片path
     * @param imgName 图片名称
     */
    public String resolveImagePath(String imgName) {
        if (TextUtils.isEmpty(imgName)) return "";
        // Any name containing "http" is returned unchanged as a remote path.
        if (imgName.contains("http")) {
            // 为线上路径
            return imgName;
        }
        String path = MyApplication.mContext.getFilesDir() +"/imgs/"+imgName;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            // 为本地存储路径
            return path;
        }
        // Not stored locally, so a path is built from the url_prefix_ string resource and imgName.
        return MyApplication.mContext.getString(R.string.url_prefix_, imgName);
    }
}
