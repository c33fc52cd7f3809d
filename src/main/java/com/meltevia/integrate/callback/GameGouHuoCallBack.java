/*
 * Receives a boolean result on success, or the Throwable that stopped the request.
 */
package com.meltevia.integrate.callback;

public interface GameGouHuoCallBack{
	void onSuccess(boolean isGouHuo);
    void onError(Throwable error);
}
