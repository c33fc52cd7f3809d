package com.meltevia.Plugin;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.unity3d.player.UnityPlayer;

/**
 * The bridge a Unity game drives the SDK through; results go back to the game object that Unity
 * names in gameObjectName, through UnityPlayer.UnitySendMessage.
 */
public class UnityPluginClass
{
	/**
	 * Read when logout completes, not when it starts, so the Unity side must have set it by then;
	 * the callback uses whatever value it holds at that moment.
	 */
	public String gameObjectName;

	public void logout()
	{
		MelteviaSDK.logout(UnityPlayer.currentActivity, new GameLogoutCallBack()
		{
			/**
			 * Forwards the logout success callback to Unity, using the owning plugin's game object name and an
			 * empty payload.
			 */
			@Override
			public void logoutSuccessCallback()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "logoutSuccessCallback", "");
			}
		});
	}
}
