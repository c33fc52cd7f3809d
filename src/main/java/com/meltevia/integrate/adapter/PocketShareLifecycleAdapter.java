/*
 * Implements IShareLifecycle with an empty onActivityResult, so activity results passed to it are
 * ignored.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.api.IShareLifecycle;

public class PocketShareLifecycleAdapter implements IShareLifecycle {

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
