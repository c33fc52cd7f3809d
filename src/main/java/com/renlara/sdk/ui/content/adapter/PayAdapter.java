/*
 * Shows payment channels as a single-choice list, one row per PayChannelBean with its name, a
 * channel icon and a check mark. The adapter owns the chosen index. A tap on the row or on its
 * check icon stores the position, rebinds all rows and then reports the index to the
 * PayChannelSelectCallBack.
 */
package com.renlara.sdk.ui.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_ui.ResourceIdUtils;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.function.pay.bean.PayChannelBean;
import com.renlara.sdk.ui.content.PayContent;

import java.util.List;

public class PayAdapter extends BaseAdapter {
    private final List<PayChannelBean> data;
    /**
     * Starts at 0, so the first channel shows as checked before any tap, although the callback has
     * not been called yet.
     */
    private int selectedPosition = 0;
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private final PayChannelSelectCallBack callBack;

    public PayAdapter(List<PayChannelBean> data, PayChannelSelectCallBack callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context comes from the parent, so the adapter needs none when it is built.
        Context context = parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtil.getLayoutId(context, "cg_dialog_pay_item"), null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!data.isEmpty()) {
            PayChannelBean bean = data.get(position);
            if (viewHolder != null) {
                // Checked state comes from selectedPosition on every bind, so recycled rows never keep a stale
                // check mark.
                viewHolder.select.setSelected(selectedPosition == position);
                viewHolder.tv.setText(bean.getName());
                //根据支付方式显示对应的图片
                if (PayContent.PAY_CHANNEL_WECHAT.equals(bean.getCode())) {
                    viewHolder.iv.setImageResource(ResourceIdUtils.getDrawableId("cg_img_pay_wechat"));
                } else if (PayContent.PAY_CHANNEL_ALIPAY.equals(bean.getCode())) {
                    viewHolder.iv.setImageResource(ResourceIdUtils.getDrawableId("cg_img_pay_alipay"));
                } else {
                    viewHolder.iv.setImageDrawable(null);
                }
                // A new listener is made on each bind so that it captures this row's position;
                // both the row and the check icon get it, so either tap selects the same channel.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("paychannel click");
                        // selectedPosition is set before the redraw so the new choice shows before the
                        // callback runs.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        // Only the index is passed; getItem(position) gives the matching bean.
                        callBack.result(position);
                    }
                };
                convertView.setOnClickListener(clickListener);
                viewHolder.select.setOnClickListener(clickListener);
            }
        }


        return convertView;
    }


    public interface PayChannelSelectCallBack {
        void result(int position);
    }

    /**
     * Looks up the three views once per inflated row through ResourceIdUtils, which, unlike
     * ResourceUtil elsewhere, takes no Context.
     */
    static class ViewHolder {
        ImageView iv;
        ImageView select;
        TextView tv;

        public ViewHolder(View v) {
            iv = v.findViewById(ResourceIdUtils.getId("pay_iv"));
            tv = v.findViewById(ResourceIdUtils.getId("pay_way_name"));
            select = v.findViewById(ResourceIdUtils.getId("pay_way_check_iv"));
        }
    }
}
