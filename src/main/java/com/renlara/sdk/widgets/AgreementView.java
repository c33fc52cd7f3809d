package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.config.KeyConfig;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.config.ChannelKeyConfig;
import com.renlara.sdk.utils.Toasts;

/**
 * The "I have read and agree" box with links to the user agreement and the privacy policy, both
 * at the clause URL of the init config. It starts ticked when the config says so.
 */
public class AgreementView extends LinearLayout {

    private final CheckBox checkBox;
    /**
     * With no listener set, taps on the links do nothing.
     */
    private AgreementViewListener listener;

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_agreement"), this);
        checkBox = findViewById(ResourceUtil.getId(context, "agreement_cb"));
        // A missing config value leaves the box unticked.
        checkBox.setChecked(Boolean.TRUE.equals(BaseCache.getInstance().get(ChannelKeyConfig.IS_SELECTED_USER_AGREEMENT, false)));
        findViewById(ResourceUtil.getId(context, "user_agreement")).setOnClickListener(v -> {
            if (listener != null) {
                // The URL is read at tap time, so a config that arrives later is still used.
                listener.onUserAgreementClick(clauseUrl());
            }
        });
        findViewById(ResourceUtil.getId(context, "privacy_agreement")).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrivacyAgreementClick(clauseUrl());
            }
        });
    }

    static String clauseUrl() {
        return String.valueOf(BaseCache.getInstance().get(KeyConfig.CLAUSE_URL, ""));
    }

    public void setAgreementViewListener(AgreementViewListener listener) {
        this.listener = listener;
    }

    /**
     * @return true when the box is ticked; otherwise a toast asks for it
     */
    public boolean checkUserAgreement() {
        // Only an unticked box shows the toast.
        if (!checkBox.isChecked()) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), "txt_agreement_unchecked"));
        }
        return checkBox.isChecked();
    }
}
