package com.meltevia.integrate.callback;

/**
 * Praise result (kept by the SDK for the share plug-in).
 */
public interface GamePariseCallBack {
}
