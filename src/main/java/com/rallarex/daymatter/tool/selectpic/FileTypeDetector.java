/*
 * Guesses a file's type from its first bytes: readFileHeader turns up to 12 bytes into an
 * 8-character uppercase hex header, bytesToHex does the conversion, and getFileType matches that
 * header against the hex keys of FILE_SIGNATURES, returning the mapped extension or an empty
 * string.
 */
package com.rallarex.daymatter.tool.selectpic;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.DebugLog;

public class FileTypeDetector {

    /**
     * Keys are uppercase hex of leading bytes with no separators, and values are the names
     * getFileType returns; keys may be shorter or longer than the 8-character header.
     */
    public static final HashMap<String, String> FILE_SIGNATURES = new HashMap<>();

    static {
        FILE_SIGNATURES.put("FFD8FF", "jpg");
        FILE_SIGNATURES.put("89504E47", "png");
        FILE_SIGNATURES.put("47494638", "gif");
        FILE_SIGNATURES.put("49492A00", "tif");
        FILE_SIGNATURES.put("424D", "bmp");
        FILE_SIGNATURES.put("41433130", "dwg"); // CAD
        FILE_SIGNATURES.put("38425053", "psd");
        FILE_SIGNATURES.put("7B5C727466", "rtf");
        FILE_SIGNATURES.put("3C3F786D6C", "xml");
        FILE_SIGNATURES.put("68746D6C3E", "html");
        FILE_SIGNATURES.put("44656C69766572792D646174653A", "eml"); // 邮件
        FILE_SIGNATURES.put("D0CF11E0", "doc");
        FILE_SIGNATURES.put("5374616E64617264204A", "mdb");
        FILE_SIGNATURES.put("252150532D41646F6265", "ps");
        FILE_SIGNATURES.put("255044462D312E", "pdf");
        FILE_SIGNATURES.put("504B0304", "docx");
        FILE_SIGNATURES.put("52617221", "rar");
        FILE_SIGNATURES.put("57415645", "wav");
        FILE_SIGNATURES.put("41564920", "avi");
        FILE_SIGNATURES.put("2E524D46", "rm");
        FILE_SIGNATURES.put("000001BA", "mpg");
        FILE_SIGNATURES.put("000001B3", "mpg");
        FILE_SIGNATURES.put("6D6F6F76", "mov");
        FILE_SIGNATURES.put("3026B2758E66CF11", "asf");
        FILE_SIGNATURES.put("4D546864", "mid");
        FILE_SIGNATURES.put("1F8B08", "gz");
        FILE_SIGNATURES.put("4D5A9000", "exe/dll");
        FILE_SIGNATURES.put("75736167", "txt");
    }

    /**
     * 文件头转换为16进制字符串
     */
    public static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input gives null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte b : src) {
            // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式，并转换为大写
            String hex = Integer.toHexString(b & 0xFF).toUpperCase();
            // Each byte gives two characters: for example, byte -1 masks to 255 and becomes FF,
            // while byte 10 becomes A and is padded to 0A.
            if (hex.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    /**
     * 读取文件头
     */
    public static String readFileHeader(String filePath) {
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            byte[] headBytes = new byte[12];
            // 4 of these bytes are kept, so the header is 8 hex characters: bytes 8-11 (the form,
            // e.g. WAVE or AVI) for a RIFF file, else the first 4. A shorter file leaves zero
            // bytes in the buffer, and they still appear as "00".
            is.read(headBytes, 0, headBytes.length);
            // Four bytes are enough for this comparison; with start 8, copyOfRange reads indices 8
            // to 11, which always lie inside the 12-byte buffer.
            int start = "52494646".equals(bytesToHex(Arrays.copyOf(headBytes, 4))) ? 8 : 0;
            value = bytesToHex(Arrays.copyOfRange(headBytes, start, start + 4));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 判断文件类型
     */
    public static String getFileType(String filePath) {
        String fileHeader = readFileHeader(filePath);
        if (TextUtils.isEmpty(fileHeader)) {
            return "";
        }
        DebugLog.logWarning("fileHeader", fileHeader);
        // 文件头与已知签名按前缀互相匹配
        String fileType = "";
        for (Map.Entry<String, String> entry : FILE_SIGNATURES.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Matching works both ways: a key of 8 characters or fewer matches when the header
            // starts with it, and a longer key matches when it starts with the header; the first
            // hit in the map's unspecified iteration order wins.
            if (key.startsWith(fileHeader) || fileHeader.startsWith(key)) {
                fileType = value;
                break;
            }
        }
        return fileType;
    }
}
