/*
 * Forwards sharing, praise, invite and social-plugin requests to a PocketShareAdapter from
 * ComponentFactory. Unlike the sibling components, getInstance is synchronized, so concurrent
 * first calls still get the same instance. init must run first. Otherwise each request returns
 * silently.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketShareComponent {

    private static PocketShareComponent instance;

    private PocketShareComponent() {

    }

    /**
     * Locking on the class on every call keeps a second instance from being built when two threads
     * race.
     */
    public static synchronized PocketShareComponent getInstance() {
        if (null == instance) {
            instance = new PocketShareComponent();
        }
        return instance;
    }


    private PocketShareAdapter shareComponent;

    public void init() {
        // init itself is not synchronized. A non-PocketShareAdapter result throws
        // ClassCastException.
        shareComponent = (PocketShareAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SHARE);
    }


    public void share(Activity context, ShareParams params) {
        if (null == shareComponent) {
            return;
        }
        shareComponent.share(context, params);
    }

    /**
     * 评论功能
     *
     * @param context     当前页面上下文
     * @param praiseParam 评论参数
     */
    public void praise(Activity context, PraiseParams praiseParam) {
        if (null == shareComponent) {
            return;
        }
        shareComponent.praise(context, praiseParam);
    }

    /**
     * 邀请功能
     *
     * @param context     当前页面上下文
     * @param inviteParam 邀请参数
     */
    public void invite(Activity context, InviteParams inviteParam) {
        if (null == shareComponent) {
            return;
        }
        shareComponent.invite(context, inviteParam);
    }

    /**
     * 圈子功能
     */

    public void socialPlugin(Activity context, SocialParams socialParams) {
        if (null == shareComponent) {
            return;
        }
        shareComponent.socialPlugin(context, socialParams);
    }
}
