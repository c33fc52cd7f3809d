package com.meltevia.integrate.callback;

/**
 * Invite result (kept by the SDK for the share plug-in).
 */
public interface GameInviteCallBack {
}
