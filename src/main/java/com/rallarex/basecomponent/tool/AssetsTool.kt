/*
 * Reads bundled assets through the Context's AssetManager. It can parse the country-code JSON,
 * list or match PNG names in a folder, build an asset URL for an existing image, decode a bitmap,
 * or copy an asset into a folder on external storage. Most methods print an IOException and return
 * an empty, null or blank result instead of throwing it.
 */
package com.rallarex.basecomponent.tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallarex.basecomponent.login.bean.CountryCodeModel
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException

object AssetsTool {
    /**
     * Computed once, when the object is first used.
     */
    private val PATH_PDFFOLDER = Environment.getExternalStorageDirectory().absolutePath + "/excel_file"
    /**
     * Joins the lines without separators, which leaves JSON meaning intact because line breaks
     * there only separate tokens. On an IOException it returns whatever was read so far.
     */
    private fun getJson(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            BufferedReader(InputStreamReader(
                    assetManager.open(fileName))).use { bf ->
                var line: String?=""
                // Each pass stores the line that was read, and the loop stops at the end of the
                // stream.
                while (bf.readLine()?.also { line=it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Parses the whole of CountryCode.json as one list.
     */
    fun getCountryCodeData(context: Context): List<CountryCodeModel> {
        val data = getJson(context, "CountryCode.json")
        val gson = Gson()
        return gson.fromJson(data, object : TypeToken<List<CountryCodeModel?>?>() {}.type)
    }
    /**
     * 返回指定目录下文件名字
     */
    fun getImgNameList(context: Context, fileName: String?): List<String>? {
        // A null folder name throws at the !! before the try.
        val am = context.assets
        var imgNames: Array<String>
        try {
            //获取Assets目录下所有文件名字
            imgNames = am.list(fileName!!)!!
            val list: MutableList<String> = ArrayList()
            for (imgName in imgNames) {
                // Only .png entries are kept, with every ".png" removed from the name:
                // "flag_cn.png" becomes "flag_cn". An IOException returns null instead of a list.
                if (imgName.endsWith(".png")) {
                    list.add(imgName.replace(".png", ""))
                }
            }
            return list
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns findPic without ".png" when the folder holds an entry equal to it, for example
     * "logo.png" gives "logo". A miss or an IOException returns an empty string.
     */
    fun getImgName(context: Context, fileName: String?, findPic: String): String {
        val am = context.assets
        var imgNames: Array<String>?
        var result = ""
        try {
            //获取Assets目录下所有文件名字
            imgNames = am.list(fileName!!)
            if (imgNames != null) {
                for (imgName in imgNames) {
                    if (imgName == findPic) {
                        result = imgName.replace(".png", "")
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return result
    }



    fun getIconUrl(context: Context, packageName: String, imageName: String): String? {
        var inputStream: InputStream? = null
        inputStream = try {
            context.assets.open("$packageName/$imageName.png").apply { close() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        return if (inputStream == null) {
            null
        } else "file:///android_asset/$packageName/$imageName.png"
    }

    /**
     * If the open fails, the stream stays null and is still passed to decodeStream. The stream is
     * closed only after decoding.
     */
    fun getAssetsBitmap(context: Context, imgname: String?): Bitmap? {
        val am = context.assets
        var inputStream: InputStream? = null
        try {
            inputStream = am.open(imgname!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return BitmapFactory.decodeStream(inputStream).also { inputStream?.close() }
    }

    /**
     * 读取assets下的pdf或者excel文件
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getAssetsCacheFile(context: Context, fileName: String): String {

        val pdf = File(getPATH_PDFFOLDER())
        if (!pdf.exists()) {
            pdf.mkdirs()
        }
        // An existing file with this name is overwritten. When copying fails the partial file is
        // deleted and "" is returned.
        val outFile = File(getPATH_PDFFOLDER() + "/" + fileName)
        // Copies in 1024-byte chunks until read returns no more bytes, and use closes both
        // streams.
        try {
            context.assets.open(fileName).use { inputStream ->
                FileOutputStream(outFile).use { os ->
                    val buffer = ByteArray(1024)
                    var len = -1
                    while (inputStream.read(buffer).also { len = it } > 0) {
                        os.write(buffer, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            outFile.delete()
            return ""
        }
        return outFile.absolutePath
    }


    fun getPATH_PDFFOLDER(): String {
        return PATH_PDFFOLDER
    }
}
