package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.utils.Toasts;

/**
 * Name and ID number inputs with a submit button and a link to the real-name notes (the clause
 * URL of the init config).
 */
public class RealNameAuthView extends LinearLayout {

    private final EditText nameView;
    private final EditText identityView;
    private RealNameAuthViewClickListener listener;

    public RealNameAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_real_name_auth"), this);
        nameView = findViewById(ResourceUtil.getId(context, "real_name_et"));
        identityView = findViewById(ResourceUtil.getId(context, "id_card_et"));
        findViewById(ResourceUtil.getId(context, "auth_submit")).setOnClickListener(v -> submit());
        findViewById(ResourceUtil.getId(context, "auth_describe")).setOnClickListener(v -> {
            if (listener != null) {
                // The URL goes to the listener as clauseUrl() returns it. Without a listener the
                // tap does nothing.
                listener.onAuthDescribeClick(AgreementView.clauseUrl());
            }
        });
    }

    public void setRealNameAuthViewClickListener(RealNameAuthViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * A name of two or more Chinese characters (a middle dot allowed) and an ID number of 18
     * characters, the last a digit or X, are handed on; anything else gets a toast.
     */
    private void submit() {
        String name = nameView.getText().toString().trim();
        // Upper-cased so a final lowercase x passes the check below.
        String identity = identityView.getText().toString().trim().toUpperCase();
        // matches() needs the whole string to fit: only characters in U+4E00 to U+9FA5 or the
        // middle dot, at least two of them.
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,}")) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), "txt_real_name_error"));
        } else if (!identity.matches("\\d{17}[\\dX]")) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), "txt_id_card_error"));
        } else if (listener != null) {
            listener.onRealNameAuth(name, identity);
        }
    }
}
