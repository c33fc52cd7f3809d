/*
 * Tells the game whether the player exited or cancelled the exit.
 */
package com.meltevia.integrate.callback;

/**
 * Exit result.
 */
public interface GameExitCallBack {
    void didExit();
    void cancelExit();
}
