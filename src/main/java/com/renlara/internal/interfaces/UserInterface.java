/*
 * User features that UserHelper implements. Each reports its outcome back to the game through
 * SDKHelper callbacks, except gameEvent, which only sends platform events.
 */
package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

public interface UserInterface {
    void openVerify(Activity activity, String json_msg);

    void openPersonalCenter(Activity activity, String json_msg);

    void openCustomerService(Activity activity, CustomerServiceParam params);

    void openEvaluationSystem(Activity activity, String json_msg);

    void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo);
}
