/*
 * Adapts a callback-driven menu to a list: a ChooseListener supplies the item count, the layout
 * name and the per-row data, and this class only inflates and wires the rows. Each row gets a
 * touch listener that dims the row on press, restores it on release or cancel, reports the click
 * to the callback and then dismisses the owning ChooseView. setCallback must run before the list
 * first asks for the count or a row. disableTouch switches off all later touch handling.
 */
package com.meltevia.integrate.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.util.ResourceUtil;

// Adapter 类，填充 menuItem 的数据
public final class MenuItemAdapter extends BaseAdapter {
    /**
     * The view this menu belongs to. It is dismissed after every completed click.
     */
    private ChooseView dialog;
    private ChooseListener callback;
    private Context context;
    private boolean enabled = true; // 是否禁用 menuItem touch 操作

    public MenuItemAdapter(Context context, ChooseView dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        // Dereferences callback directly, so calling it before setCallback throws
        // NullPointerException.
        return callback.onItemCount();
    }

    @Override
    public final Object getItem(int position) {
        // There is no item model. The row's position is the item, boxed as an Integer.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {

        // 获取 view
        if (view == null) {
            // view 为空时，创建一个 view 并返回
            String name = callback.onCreateItem(context);
            // The callback returns a layout name, not an id. ResourceUtil looks that name up as a
            // layout resource id, and the view is inflated with no parent.
            int id = ResourceUtil.getLayoutId(context, name);
            view = LayoutInflater.from(context).inflate(id, null);
        }
        // 更新 view 的数据
        callback.onModifyItem(context, view, position);

        // A new listener is set on every getView call, so a recycled row always reports its
        // current position rather than the one it was first built for.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // While disabled, the row returns false and does not consume the event. While
                // enabled, it returns true for every action, including moves, so the row keeps
                // receiving the whole gesture.
                if (!enabled) {
                    // 如果被禁用，则禁止 touch 操作
                    return enabled;
                }
                // 否则，进行正常得 touch 处理
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setAlpha(1.0f);
                    // 点击了 menuItem ，进行回调
                    callback.onItemClick(context, position);
                    
                    // Runs after onItemClick, so the callback executes while the menu is still
                    // showing.
                    dialog.dismiss();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1.0f);
                }
                return enabled;
            }

        });

        return view;
    }

    public final void setCallback(ChooseListener callback) {
        this.callback = callback;
    }

    
    /**
     * Nothing in this class sets enabled back to true, so once called, rows ignore touches for the
     * life of this adapter.
     */
    public final void disableTouch() {
        this.enabled = false;
    }
    
}
