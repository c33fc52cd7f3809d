package com.meltevia.Plugin;

import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.unity3d.player.UnityPlayer;

/**
 * Forwards the logout success callback to Unity, using the owning plugin's game object name and an
 * empty payload.
 */
class UnityPluginClass$24
	implements GameLogoutCallBack
{
	final UnityPluginClass this$0;

	UnityPluginClass$24(UnityPluginClass unityplugin)
	{
		this$0 = unityplugin;
	}

	@Override
	public void logoutSuccessCallback()
	{
		UnityPlayer.UnitySendMessage(this$0.gameObjectName, "logoutSuccessCallback", "");
	}
}
