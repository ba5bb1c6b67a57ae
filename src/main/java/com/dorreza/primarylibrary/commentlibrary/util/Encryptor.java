package com.dorreza.primarylibrary.commentlibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the codes the server encrypts: Base64 of AES/CBC/PKCS5Padding, whose key and IV are the
 * UTF-8 bytes of the given texts, cut or padded with zeros to 16 bytes.
 */
public class Encryptor {

    public static String decrypt(String key, String iv, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] bytes16(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }
}
