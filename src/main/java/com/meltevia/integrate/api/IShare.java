package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

/**
 * Social features provided by a channel. Each call receives the activity it should run on.
 */
public interface IShare {
    /**
     *
     * @param activity 分享功能所在的activity
     * @param data 分享参数
     */
    void share(Activity activity, ShareParams data);

    /**
     *
     * @param activity 设置好评所在的activity
     * @param data 好评参数
     */
    void praise(Activity activity, PraiseParams data);

    /**
     *
     * @param activity 邀请功能所在的activity
     * @param data 邀请参数
     */
    void invite(Activity activity, InviteParams data);

    /**
     * 用于第三方一些特殊渠道接口，渠道不一定要实现
     * @param activity 关注功能所在的activity
     * @param params 社交插件参数
     */
    void socialPlugin(Activity activity, SocialParams params);
}
