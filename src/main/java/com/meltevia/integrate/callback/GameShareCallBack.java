package com.meltevia.integrate.callback;

/**
 * Share result (kept by the SDK for the share plug-in).
 */
public interface GameShareCallBack {
}
