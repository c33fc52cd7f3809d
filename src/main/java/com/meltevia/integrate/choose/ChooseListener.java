package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.View;

/**
 * Fills a ChooseView: the row layout's name, the number of rows, each row's content and its click.
 */
public interface ChooseListener {
    /**
     * Returns the row layout's name as text, not a resource id.
     */
    String onCreateItem(Context context);

    int onItemCount();

    void onModifyItem(Context context, View item, int position);

    void onItemClick(Context context, int position);
}
