/*
 * Shows every image under assets/splash that decodes, one after another on a full-screen
 * ImageView. Each image fades in, holds, then fades out, and the end callback of each animation
 * starts the next one. After the last image, or at once when there is none, the subclass's
 * jumpMainActivity is called. A screen-dim wake lock with a 300000 ms timeout is taken before the
 * first image. It is released at the end, when there are no images, or in onDestroy.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 闪屏页面
 */
public abstract class SplashScreenActivity extends Activity {

    /**
     * Points at this activity itself; set in onCreate.
     */
    protected SplashScreenActivity instance;
    /**
     * Bitmaps in the order list() returned their names. The index passed to startAnimation runs
     * over this list, and it is cleared after the last image.
     */
    private ArrayList<Bitmap> splash;
    private WakeLock mWakeLock;
    private ImageView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        view = new ImageView(instance);
        view.setBackgroundResource(ResourceUtil.getColorId(this,"cg_color_translucent"));
        view.setScaleType(ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(view, params);
        splash = new ArrayList<Bitmap>();
        try {
            // list() returns names relative to the folder, so the "splash/" prefix is added back.
            // An exception here keeps whatever bitmaps were already added.
            final String[] file = instance.getAssets().list("splash");
            if (file != null) {
                for (int i = 0; i < file.length; i++) {
                    // A file that fails to decode gives null and is skipped, so positions in
                    // splash can differ from file positions. The log counts by file position (i +
                    // 1).
                    final Bitmap bitmap = getImageFromAssetsFile("splash/" + file[i]);
                    if (bitmap != null) {
                        splash.add(bitmap);
                        LogUtil.e("闪屏 " + (i + 1) + " ==== " + file[i]);
                    }
                }
            }
        }
        catch (Exception e) {
            LogUtil.e("未读取到闪屏文件");
        }
        acquireWakeLock(instance);
        startAnimation(0);
    }

    private Bitmap getImageFromAssetsFile(final String fileName) {
        final Resources r = getResources();
        final AssetManager am = r.getAssets();
        Bitmap image = null;
        try {
            // An IOException, or data that BitmapFactory cannot decode, leaves image null.
            final InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private void startAnimation(final int index) { // index 表示当前的动画次数
        LogUtil.e("开始动画" + index);
        if (splash.isEmpty()) {
            releaseWakeLock();
            jumpMainActivity();
            return;
        }
        final AnimationSet anim = getAnimation();
        view.setImageBitmap(splash.get(index));
        view.setAnimation(anim);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.e("完成动画" + index);
                // For example, with 3 images, indexes 0 and 1 each start the next, and index 2
                // ends the sequence. Each image takes about 2500 ms, so the whole sequence takes
                // about 7.5 s.
                if (index == splash.size() - 1) { // 最后一次完成
                    splash.clear();
                    releaseWakeLock();
                    // Once the animation ends, its alpha no longer applies, so hiding the view
                    // keeps the last bitmap from reappearing at full opacity.
                    view.setVisibility(View.INVISIBLE);
                    jumpMainActivity();
                }
                else {
                    startAnimation(index + 1);
                }
            }
        });
    }

    private AnimationSet getAnimation() {
        final Animation animationA = new AlphaAnimation(0.0f, 1.0f);
        animationA.setInterpolator(new DecelerateInterpolator());
        animationA.setDuration(500);
        final Animation animationB = new AlphaAnimation(1.0f, 0.0f);
        animationB.setInterpolator(new AccelerateInterpolator());
        // The fade-out starts at 2000 ms and ends at 2500 ms, after the 500 ms fade-in; the gap
        // between them is the hold time.
        animationB.setStartOffset(2000);
        animationB.setDuration(500);
        // false lets each child keep its own interpolator: decelerating in, accelerating out.
        final AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animationA);
        animation.addAnimation(animationB);
        return animation;
    }

    private void acquireWakeLock(Context context) {
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "qianqiintergratesdk");
            }

            if (mWakeLock != null) {
                // The timeout lets the lock lapse by itself after 300000 ms (five minutes) if the
                // activity never releases it.
                mWakeLock.acquire(300000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the activity before the last image finishes.
        releaseWakeLock();
        super.onDestroy();
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            // Nulling the field makes any later call a no-op, so both the end of the sequence and
            // onDestroy can call it.
            mWakeLock = null;
        }
    }

    protected abstract void jumpMainActivity();
}
