/*
 * Ends the inherited splash flow by calling initSuccess on the SDK's registered init callback,
 * when one exists, and then finishing the screen.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.LogUtil;

public class SplashActivity extends SplashScreenActivity {

  /**
   * In this class the value is only logged.
   */
  String action = "com.meltevia.start.game";

  @Override
  protected void jumpMainActivity() {
    LogUtil.e("start action ===>" + action);
    if (SDKMeltevia.getInstance().getListenerManager() != null
        && SDKMeltevia.getInstance().getListenerManager().getInitCallBack() != null) {
      SDKMeltevia.getInstance().getListenerManager().getInitCallBack().initSuccess();
    } else {
      LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
    }
    // Runs whether or not initSuccess was called.
    instance.finish();
  }
}
