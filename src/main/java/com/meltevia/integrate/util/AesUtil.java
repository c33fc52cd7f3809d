/*
 * Decrypts AES/ECB/PKCS5Padding ciphertext that arrives as a hex string. decryptHexString turns
 * each pair of hex digits into one byte and passes the bytes to aesDecrypt together with the key.
 * It then builds a String from the plaintext using the platform default charset.
 */
package com.meltevia.integrate.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes AES/ECB/PKCS5Padding 解密
 */
public final class AesUtil {

	/**
	 * AES 解密
	 * @param encrypted 加密字节数组
	 * @param key  密钥
	 */
	private static byte[] aesDecrypt(byte[] encrypted, String key) {
		try {
			byte[] decryptKey = new byte[24];
			// The key's bytes come from the platform default charset, and AES accepts them only if
			// they number 16, 24 or 32; any other length makes init throw InvalidKeyException.
			if (key != null) {
				decryptKey = key.getBytes();
			}
			SecretKeySpec secretKeySpec = new SecretKeySpec(decryptKey,"AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return cipher.doFinal(encrypted);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions, whose stack trace has been printed; the
		// caller then gets null.
		return null;
	}

	/**
	 * 16进制编码的字符串AES解密
	 * @param hexString
	 * @param key
	 * @return 解密后的字符串
	 */
	public static String decryptHexString(String hexString, String key) {
		byte[] bts = null;
		int len = hexString.length();
		if (len <= 0) {
			bts = null;
		} else {
			bts = new byte[len / 2];
			for (int i = 0; i < (len / 2); i++) {
				// Each byte is the high digit times 16 plus the low digit, so "3f" gives 3*16+15 =
				// 63; parseInt with radix 16 accepts either letter case, and with an odd length
				// len/2 leaves the last digit out.
				bts[i] = (byte) (Integer.parseInt(hexString.substring(i * 2,(i * 2 + 1)), 16) * 16 + Integer.parseInt(hexString.substring(i * 2 + 1,(i * 2 + 2)), 16));
			}
		}
		byte[] decryStr = aesDecrypt(bts, key);
		return new String(decryStr);
	}

}
