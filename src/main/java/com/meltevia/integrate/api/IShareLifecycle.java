/*
 * Forwards an activity result, together with its Activity, to a share implementation.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.content.Intent;

public interface IShareLifecycle {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
