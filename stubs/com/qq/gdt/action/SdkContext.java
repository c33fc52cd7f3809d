/*
 * Stand-in for the Tencent GDT user-action SDK's context holder (vendor SDK internal): it holds the
 * context that GDTAction.init was given.
 */
package com.qq.gdt.action;

import android.content.Context;

public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
