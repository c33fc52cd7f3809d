/*
 * Holds the inputs of a share request, a channel number and a bitmap, with plain getters and
 * setters. toString prints both as "shareChannel:<n>;shareBitmap:<bitmap>".
 */
package com.meltevia.integrate.bean;

import android.graphics.Bitmap;

public class ShareParams {
    /**
     * An int field, so the channel is 0 until setShareChannel is called.
     */
    private int shareChannel;

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    private Bitmap shareBitmap;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("shareChannel:"+shareChannel);
        sb.append(";");
        sb.append("shareBitmap:"+shareBitmap);
        return sb.toString();
    }
}
