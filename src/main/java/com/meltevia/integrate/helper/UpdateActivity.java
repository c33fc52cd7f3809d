/*
 * Full-screen activity that hosts the update prompt. It paints an asset image as the background,
 * reads the type, path and file name extras set by SdkConfigLoader, and passes them to
 * UpdateManager with DownloadServer.callBack.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 发现新版本更新弹窗
 */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout la = new LinearLayout(this);
        Drawable draw = loadAssetDrawable("update_background.jpg");
        la.setBackground(draw);
        la.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        this.setContentView(la);


        Intent intent = getIntent();
        // Defaults to 1 when no type is present. Only type 4 hides the cancel button.
        int type = intent.getIntExtra("type", 1);
        String updatePath = intent.getStringExtra("updatePath");
        String fileName = intent.getStringExtra("fileName");
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.showUpdateView(type, updatePath, fileName, DownloadServer.callBack);
    }

    /**
     * Returns null when the asset cannot be opened, and setBackground(null) then leaves the layout
     * without a background.
     */
    private Drawable loadAssetDrawable(String fileName) {
        Resources resources = this.getResources();
        AssetManager am = resources.getAssets();
        Drawable draw = null;
        try {
            InputStream is = am.open(fileName);
            draw = Drawable.createFromStream(is, fileName);
            is.close();
        } catch (IOException e) {
            Log.e("INTEGRATESDK", "未发现背景图片===" + e.getMessage());
        }
        return draw;
    }


    /**
     * Left empty so the back key cannot leave the prompt.
     */
    @Override
    public void onBackPressed() {
    }

}
