package com.renlara.sdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import com.renlara.sdk.common.utils_base.utils.LogUtils;

/**
 * Draws lines of text on a white picture and saves it to the gallery, so the user keeps a copy
 * of a generated account.
 */
public class SaveToImageUtil {

    private static final SaveToImageUtil INSTANCE = new SaveToImageUtil();

    public static SaveToImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the gallery Uri of the picture as text, or null when it could not be saved
     */
    public String saveToImage(Activity activity, String... lines) {
        // 16sp in pixels for this screen.
        float textSize = 16 * activity.getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Bitmap bitmap = Bitmap.createBitmap((int) (width + 2 * textSize), (int) ((lines.length + 1) * textSize * 1.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            // The baseline of line i sits at (i + 1) * 1.5 * textSize, with a left margin of one
            // textSize.
            canvas.drawText(lines[i], textSize, (i + 1) * textSize * 1.5f, paint);
        }
        try {
            // The millisecond timestamp keeps titles apart between saves. insertImage itself
            // returns null when it cannot store the picture.
            return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "account_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            LogUtils.e("save image failed: " + e.getMessage());
            return null;
        }
    }
}
