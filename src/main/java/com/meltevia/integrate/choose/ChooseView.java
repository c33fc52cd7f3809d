package com.meltevia.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ListView;

/**
 * A borderless dialog listing the rows a ChooseListener makes.
 */
public class ChooseView extends Dialog {

    private final ChooseAdapter adapter;
    private final ListView listView;

    /**
     * The list has no adapter until setChooseListener, so a dialog shown before that call lists no
     * rows.
     */
    private ChooseView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the rows' own layout is visible, with no
        // dialog frame colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ChooseAdapter(context, this);
        listView = new ListView(context);
        listView.setDivider(null);
        setContentView(listView);
    }

    public static ChooseView create(Context context) {
        return new ChooseView(context);
    }

    public void setChooseListener(ChooseListener listener) {
        adapter.setListener(listener);
        // The list asks the adapter for its rows at once, which needs the listener.
        listView.setAdapter(adapter);
    }

    /**
     * The adapter exists from construction, so this may be called before or after the listener is
     * set.
     */
    public void setItemClickEnable(boolean enable) {
        adapter.setItemClickEnable(enable);
    }
}
