package com.renlara.sdk.widgets;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.renlara.sdk.db.UserDBManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the names of the accounts stored on this device under an input; picking one hands that
 * account back.
 */
final class UserHistoryPopup {

    interface OnUserPicked {
        void onPicked(UserInfo user);
    }

    /**
     * Lists the named, non-guest accounts of the given account type; with none, nothing shows.
     */
    static void show(View anchor, int accountType, OnUserPicked listener) {
        final List<UserInfo> users = new ArrayList<>();
        // Kept in step with users, so a clicked position picks the account whose name was shown.
        List<String> names = new ArrayList<>();
        for (UserInfo user : UserDBManager.getInstance().queryAllUser()) {
            if (user.getAccountType() == accountType && user.getUserType() != UserInfo.USER_TYPE_VISTOR
                    && !Util.isEmpty(user.getUserName())) {
                users.add(user);
                names.add(user.getUserName());
            }
        }
        // No popup is built when no account qualifies.
        if (users.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, names));
        popup.setAnchorView(anchor);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // position indexes the adapter's names, which line up one to one with users.
            listener.onPicked(users.get(position));
        });
        popup.show();
    }
}
