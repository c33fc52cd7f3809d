/*
 * Supplies a list of notice titles, highlights one selected row and hides a per-row badge once
 * that row has been selected. setSelect records the chosen position both as the current selection
 * and in a history list that only grows, then triggers a rebind. The rebind makes getView repaint
 * every visible row from those two pieces of state. getItem returns the position rather than the
 * NoticeBean.
 */
package com.renlara.sdk.ui.content.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.function.notice.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeLeftAdapter extends BaseAdapter {
    /**
     * Index of the highlighted row; it is public, so writing it directly skips both the history
     * list and the redraw that setSelect performs.
     */
    public int select = 0;
    private final Context context;
    private final List<NoticeBean> list;
    /**
     * Every position ever passed to setSelect, duplicates included; nothing removes entries, so a
     * hidden badge stays hidden.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();

    public NoticeLeftAdapter(Context context, List<NoticeBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelect(int select) {
        this.select = select;
        // Selecting 2, then 0, then 2 leaves the history as [2, 0, 2], and getView then hides the
        // badge on rows 0 and 2.
        selectedPositions.add(select);
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public int getCount() {
        // Unlike getView, this does not check for null, so the list must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are found once per inflated row and cached in the tag, which is read back just
        // below for new and reused rows alike.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cg_adapter_notice_item"), null);
            vh.textName = convertView.findViewById(ResourceUtil.getId(context, "txt_name"));
            vh.textArrow = convertView.findViewById(ResourceUtil.getId(context, "txt_arrow"));
            vh.hotImage = convertView.findViewById(ResourceUtil.getId(context, "iv_hot_logo"));
            vh.channelItemLay = convertView.findViewById(ResourceUtil.getId(context, "channel_item_lay"));
            convertView.setTag(vh);
        }
        vh = (ViewHolder) convertView.getTag();
        if (list != null && !list.isEmpty()) {
            NoticeBean bean = list.get(position);
            vh.textName.setText(bean.getSimpleTitle());
            // Each property the selected branch changes is reset in the other branch, so reused
            // rows lose the highlight; there the arrow is hidden, so its color does not matter.
            if (select == position) {
                vh.textName.setTextColor(Color.rgb(255, 255, 255));
                vh.textArrow.setTextColor(Color.rgb(255, 255, 255));
                vh.textArrow.setVisibility(View.VISIBLE);
                vh.textName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vh.channelItemLay.setBackgroundColor(Color.rgb(82, 158, 31));
            } else {
                vh.textName.setTextColor(Color.rgb(82, 158, 31));
                vh.textArrow.setVisibility(View.GONE);
                vh.textName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vh.channelItemLay.setBackgroundColor(Color.rgb(242, 242, 242));
            }
            // A recycled row shows the badge again unless this item has been selected.
            vh.hotImage.setVisibility(View.VISIBLE);
            // Scans the whole history on each bind, so the cost grows with the number of setSelect
            // calls.
            for (int i = 0; i < selectedPositions.size(); i++) {
                // selectedPositions holds Integer objects, so == compares with position after unboxing to int.
                if (selectedPositions.get(i) == position) {
                    LogUtils.d("hotImage gone ");
                    vh.hotImage.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the four views of one row for reuse through the view tag.
     */
    private static class ViewHolder {
        ImageView hotImage;
        TextView textName;
        TextView textArrow;
        RelativeLayout channelItemLay;
    }


}
