/*
 * Receives download progress as a percent plus a speed value.
 */
package com.meltevia.integrate.callback;

/**
 * Download progress.
 */
public interface DownloadCallBack {
    void onProgress(int percent, double speed);
}
