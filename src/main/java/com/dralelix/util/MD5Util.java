package com.dralelix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具，结果为32位小写十六进制
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 计算字符串UTF-8字节的MD5
     *
     * @return 32位小写十六进制
     */
    public static String md5(String text) {
        MessageDigest digest = newDigest();
        // A null text throws NullPointerException; ACache avoids this by passing
        // String.valueOf(key).
        return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
    }

    /**
     * 计算文件内容的MD5
     *
     * @return 32位小写十六进制，文件不存在或读取失败时返回null
     */
    public static String md5(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = newDigest();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // 每个Java/Android平台都必须提供MD5
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        // 16 digest bytes give 32 characters.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes byte sign extension: 0xAB is -85, (-85 >> 4) & 0x0f is 10, giving
            // "a", and -85 & 0x0f is 11, giving "b".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
