package com.meltevia.integrate.callback;

/**
 * Voice events, handed to the voice plug-in.
 */
public interface VoiceCallback {
}
