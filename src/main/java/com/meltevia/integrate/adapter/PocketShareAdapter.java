/*
 * Implements IShare with all four methods empty, so share, praise, invite and social plugin
 * requests are accepted and ignored. It can be used directly as a no-op, or as a base whose
 * subclasses override only the calls they support.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.api.IShare;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

public  class PocketShareAdapter implements IShare {


    @Override
    public void share(Activity activity, ShareParams shareParams) {
    }

    @Override
    public void praise(Activity activity, PraiseParams praiseParams) {
    }

    @Override
    public void invite(Activity activity, InviteParams params) {
    }

    @Override
    public void socialPlugin(Activity activity, SocialParams socialParams) {
    }
}
