package com.dralelix.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 */
public class AESHelp {
    //加密秘钥
    private static String sKey = "AES_KEY_16_BYTES";
    private static String ivParameter = "0102030405060708";

    /**
     * 加密
     *
     * @param sSrc 需要加密的数据
     * @return 返回加密的结果 Base64
     */
    public static String encrypt(String sSrc) {
        String result = null;
        try {
            //调用的AES加密算法
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //获取byte数组
            byte[] b_key = sKey.getBytes();
            //将秘钥封装
            SecretKeySpec secretKeySpec = new SecretKeySpec(b_key, "AES");
            //初始化算法,使用 封装的秘钥对数据进行加密
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivParameter.getBytes()));
            byte[] bytes = cipher.doFinal(sSrc.getBytes("utf-8"));
            //对结果进行Base64 的编码
            result = Base64.encode(bytes, "US-ASCII");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 解密
     *
     * @param message 需要解密的数据
     * @return 解密的结果
     */
    public static String decrypt(String message) {
        String result = null;
        try {
            //将秘钥每byte取出 存储到字节数组中
            byte[] b_key = sKey.getBytes("ASCII");
            //根据key bytes 生成 SecretKeySpec对象
            SecretKeySpec key = new SecretKeySpec(b_key, "AES");
            //获取AES的解密算法对象
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //初始化算法,使用 封装的秘钥对数据进行解密
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivParameter.getBytes()));
            //对需要解密的数据进行Bas64解码
            byte[] bytes = Base64.decode(message.getBytes());
            byte[] original = cipher.doFinal(bytes);
            result = new String(original, "utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
