/*
 * Delivers activity results to a PocketShareLifecycleAdapter, obtained once from ComponentFactory
 * under a one-shot flag. The instance is a lazily created singleton. Results are dropped until
 * init has set the adapter.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareLifecycleAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketShareLifecycleComponent {

    private static PocketShareLifecycleComponent instance;

    private PocketShareLifecycleComponent() {

    }

    public static PocketShareLifecycleComponent getInstance() {
        if (null == instance) {
            instance = new PocketShareLifecycleComponent();
        }
        return instance;
    }

    /**
     * Set before the factory call and never reset. If that call throws or returns null, later init
     * calls will not retry.
     */
    private boolean isShareLifecycleComponentInit = false;

    private PocketShareLifecycleAdapter pocketShareLifecycleAdapter;

    public void init() {
        if (!isShareLifecycleComponentInit) {
            isShareLifecycleComponentInit = true;
            pocketShareLifecycleAdapter = (PocketShareLifecycleAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SHARE_LIFECYCLE);
        }
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if (null == pocketShareLifecycleAdapter) {
            return;
        }
        // The Activity is passed along with the codes and data, unchanged.
        pocketShareLifecycleAdapter.onActivityResult(context, requestCode, resultCode, data);
    }
}
