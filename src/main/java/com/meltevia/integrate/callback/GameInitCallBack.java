package com.meltevia.integrate.callback;

/**
 * Init result of the SDK, given to the game.
 */
public interface GameInitCallBack {
    void initSuccess();
    void initFail(int code, String msg);
    /**
     * These two deliver strings separately from the success or failure outcome.
     */
    void exInfoBack(String exInfo);
    void localGoodsCallback(String goods);
}
