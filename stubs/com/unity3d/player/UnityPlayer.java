package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's engine player (com.unity3d.player.UnityPlayer in Unity's own classes.jar,
 * which no registry serves). The engine is not rebuilt: this holds the activity Unity runs in and
 * prints each message sent to the game's objects.
 */
public class UnityPlayer {

    /** The activity Unity runs in. */
    public static Activity currentActivity;

    /** Unity would call method on the game object with the payload; here the three are printed. */
    public static void UnitySendMessage(String gameObject, String method, String payload) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " \"" + payload + "\"");
    }
}
