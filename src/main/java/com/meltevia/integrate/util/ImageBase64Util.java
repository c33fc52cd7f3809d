/*
 * Decodes base64 text into a bitmap and shows it in an ImageView, leaving the view unchanged when
 * the input is empty, the bytes do not form an image or the view is null.
 */
package com.meltevia.integrate.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

public class ImageBase64Util {

    public static void base64ToImage(String base64, ImageView imageView) {
        if (!TextUtils.isEmpty(base64) && base64.contains(",")) {
            // Uses the segment after the first comma, as with a data URI prefix; text beyond a
            // second comma is dropped.
            byte[] decodedString = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (decodedByte != null && imageView != null) {
                imageView.setImageBitmap(decodedByte);
            }
        }
    }

    public static void base64ToImage2(String base64, ImageView imageView) {
        if (!TextUtils.isEmpty(base64)) {
            // Expects bare base64 with no prefix.
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (decodedByte != null && imageView != null) {
                imageView.setImageBitmap(decodedByte);
            }
        }
    }
}
