/*
 * Keeps one lazily created shared instance that holds an init flag and the latest LoginResult,
 * read and written through plain getters and setters.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

public class MelteviaState {

  private static MelteviaState instance;
  private boolean isInit;
  private LoginResult result;

  /**
   * Creates the instance on the first call, then returns that same instance afterwards.
   */
  public static MelteviaState getInstance() {
    if (instance == null) {
      instance = new MelteviaState();
    }
    return instance;
  }

  public boolean isInit() {
    return isInit;
  }

  public void setInit(boolean init) {
    isInit = init;
  }

  public LoginResult getResult() {
    return result;
  }

  public void setResult(LoginResult result) {
    this.result = result;
  }
}
