/*
 * Turns each group of three UTF-8 bytes of the input into one output byte and reads the result
 * back as UTF-8; trailing bytes short of a full group are dropped.
 */
package com.meltevia.integrate.util;

import java.io.UnsupportedEncodingException;

/**
 * 字符串解码：每三个字节还原为一个字节
 */
public final class StringDecoder {

	public static String decode(String str) {
		try {
			byte[] bSrc = str.getBytes("UTF-8");
			int bDstLen = bSrc.length / 3;
			byte[] bDst = new byte[bDstLen];
			int srcIdx = 0;
			for (int i = 0; i < bDstLen; i++) {
				byte b0 = bSrc[srcIdx++];
				byte b1 = bSrc[srcIdx++];
				byte b2 = bSrc[srcIdx++];
				// The third byte, offset by 65 and halved, corrects both the first byte, which
				// gives the low nibble, and the second byte, which gives the high nibble; the
				// combined byte is then XORed with 0x0F.
				byte b0low = (byte) ((b2 - 65) / 2);
				b0 = (byte) (b0 - 65 - b0low);
				byte b1high = (byte) (b1 - 65 - b0low - 1);
				byte b = (byte) (b1high * 16 + b0);
				b = (byte) (b ^ 0x0F);
				bDst[i] = b;
			}
			return new String(bDst, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

}
