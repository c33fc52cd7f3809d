/*
 * Turns a string into three bytes per UTF-8 byte and back, with a fresh random shift per byte, so
 * the same text encrypts differently each time.
 */
package com.meltevia.integrate.util;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public class Encrypt {
	//加密
	public static String encrypt(String oldStr){
		String newStr="";
		SecureRandom random = new SecureRandom();
		try {
			byte[] plainText = oldStr.getBytes("UTF-8");//明文
			byte[] newText = new byte[plainText.length*3];
			int temp = 0;
			for(byte b : plainText){
				short b2 = (short) (b^15);
				byte c1 = (byte)(b2%16);
				byte c2 = (byte)(b2/16);
				byte c3 = (byte)random.nextInt(10);
				c1 = (byte)(c1+65+c3);
				c2 = (byte)(c2+65+c3+1);
				// Stores shift r as r*2+65, e.g. r=3 gives 71, from which decrypt gets (71-65)/2 =
				// 3 and removes it from the other two bytes.
				c3 = (byte)(c3*2+65);
				newText[temp] = c1;
				newText[temp+1] = c2;
				newText[temp+2] = c3;
				temp+=3;
			}
			newStr = new String(newText,"UTF-8");//密文
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return newStr;

	}

	//解密
	public static String decrypt(String newStr){
		String oldStr="";
			try {
				byte[] plainText = newStr.getBytes("UTF-8");
				// Reads groups of three; bytes past the last full group are ignored.
				byte[] oldText = new byte[plainText.length/3];
				int temp = 0;
				for(int i = 0;i<oldText.length;i++){
					byte c1 = plainText[temp];
					byte c2 = plainText[temp+1];
					byte c3 = plainText[temp+2];
					temp+=3;
					c3 = (byte)((c3-65)/2);
					c1 = (byte)(c1-65-c3);
					c2 = (byte)(c2-65-c3-1);
					byte b2 = (byte)(c1+c2*16);
					byte b = (byte)(b2^15);
					oldText[i] = b;
				}
				oldStr = new String(oldText,"UTF-8");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		return oldStr;


	}


}
