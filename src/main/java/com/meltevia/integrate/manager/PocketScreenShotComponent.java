/*
 * Passes screenshot detection start and stop, and saving an image to the album, on to a
 * PocketScreenShotAdapter from ComponentFactory. The instance is a lazily created singleton. init
 * must run first. Until then, or if the factory returns null, every call returns without effect.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketScreenShotComponent {

    private static PocketScreenShotComponent instance;

    private PocketScreenShotComponent() {

    }

    public static PocketScreenShotComponent getInstance() {
        if (null == instance) {
            instance = new PocketScreenShotComponent();
        }
        return instance;
    }

    private PocketScreenShotAdapter screenShotAdapter;

    public void init() {
        // Each init replaces the adapter. A listener started on the old adapter is not stopped by
        // this class.
        screenShotAdapter = (PocketScreenShotAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SCREEN_SHOT);
    }

    /**
     * 开启截屏监测功能
     */
    public void startScreenShotListen(Activity context) {
        if (null == screenShotAdapter) {
            return;
        }
        screenShotAdapter.startScreenShotListen(context);
    }

    /**
     * 关闭截屏监测功能
     */
    public void stopScreenShotListen(Activity context) {
        if (null == screenShotAdapter) {
            return;
        }
        // Pair this with startScreenShotListen on the same adapter. If init ran in between, the
        // stop goes to the new adapter.
        screenShotAdapter.stopScreenShotListen(context);
    }


    /**
     * 保存图片功能
     *
     * @param currentActivity 当前页面上下文
     * @param path            图片路径
     */
    public void saveGamePhotoToAlbum(Activity currentActivity, String path) {
        if (null == screenShotAdapter) {
            return;
        }
        // path is passed unchanged; this class does no checks on it.
        screenShotAdapter.saveGamePhotoToAlbum(currentActivity, path);
    }
}
