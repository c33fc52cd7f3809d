package com.meltevia.sdk;

import com.meltevia.integrate.callback.BannerAdCallback;

/**
 * Banner ad listener whose callbacks all do nothing, so load failures, loads and shows are dropped
 * without reaching native code.
 */
class AbsSDKActivity$25
  implements BannerAdCallback
{
  final AbsSDKActivity this$0;
  
  AbsSDKActivity$25(AbsSDKActivity activity)
  {
    this$0 = activity;
  }
  
  public void onAdLoadFail(String error) {}
  
  public void onAdLoaded() {}
  
  public void onAdShow() {}
}
