/*
 * Answers any activity result with a fixed toast, ignoring the request and result codes and the
 * returned intent.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.meltevia.integrate.adapter.PocketShareLifecycleAdapter;

public class SimulateShareLifecycle extends PocketShareLifecycleAdapter {
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Toast.makeText(context," SimulateShareLifecycle ,onActivityResult Success!!!",Toast.LENGTH_SHORT).show();
    }
}
