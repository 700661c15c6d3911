/*
 * Decrypts Base64 text with DES and wraps every decoding or cipher failure in one checked
 * InvalidDataException.
 */
package com.ta2.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DESUtil {
	/**
	 * 解密Base64文本：DES密钥取key的UTF-8字节的前8个，结果按UTF-8转成文本
	 */
	public static String decrypt(String key, String data) throws InvalidDataException {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE,
					factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new InvalidDataException(e);
		} catch (IllegalArgumentException e) {
			throw new InvalidDataException(e);
		}
	}
}
