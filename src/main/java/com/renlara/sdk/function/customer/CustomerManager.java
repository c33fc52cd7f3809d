/*
 * Opens the customer-service page whose address channel config stored in BaseCache under
 * KeyConfig.CS_URL, as an ACTION_VIEW intent for whichever app handles the link.
 */
package com.renlara.sdk.function.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.config.KeyConfig;
import com.renlara.sdk.function.submit.bean.GameRoleBean;

/**
 * 客服: opens the channel's customer-service page (cs_url of the channel config).
 */
public class CustomerManager {

    public static void callCustom(Activity activity, GameRoleBean gameRoleBean) {
        String url = String.valueOf(BaseCache.getInstance().get(KeyConfig.CS_URL, ""));
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("no customer service page");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity gives null when no installed app can open the link; the page is then not
        // opened, instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
