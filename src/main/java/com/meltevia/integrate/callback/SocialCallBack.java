/*
 * Social plug-in outcome: success carries only a code, while failure adds a message.
 */
package com.meltevia.integrate.callback;

/**
 * Social plug-in result.
 */
public interface SocialCallBack {
    void socialSuccess(int code);
    void socialFail(int code, String msg);
}
