/*
 * Binds a list of Order records to list rows, one inflated item layout per order. getView reuses
 * rows through a ViewHolder kept in the view tag, then fills in the amount, payment way,
 * transaction id, client time and status from the order at that position. Layout, view, string and
 * color ids are all looked up by resource name at runtime, so every name used here must exist in
 * the host's resources.
 */
package com.renlara.sdk.ui.content.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlara.sdk.common.utils_ui.ResourceIdUtils;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.function.pay.bean.Order;
import com.renlara.sdk.utils.Util;

import java.util.List;

/**
 * 充值记录适配器
 */
public class HistoryOrderAdapter extends BaseAdapter {
    /**
     * Supplied by the caller and may be null; getCount and getItem treat null the same as an empty
     * list.
     */
    private final List<Order> mRechargeHistorys;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public HistoryOrderAdapter(Context context, List<Order> rechargeHistorys) {
        mContext = context;
        mRechargeHistorys = rechargeHistorys;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Null and empty both give zero rows, so the widget asks for no rows at all.
        if (mRechargeHistorys == null || mRechargeHistorys.isEmpty()) {
            return 0;
        }
        return mRechargeHistorys.size();
    }

    @Override
    public Object getItem(int position) {
        if (mRechargeHistorys == null || mRechargeHistorys.isEmpty()) {
            return null;
        }
        // Returns the Order itself, while getItemId returns only the position.
        return mRechargeHistorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position, not the order, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are found once per inflated row and cached in its tag; the else branch relies on
        // every row having been tagged here.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "cg_fragment_history_order_item"), null);
            viewHolder.amountTv = convertView.findViewById(ResourceUtil.getId(mContext, "txt_charge_num"));
            viewHolder.chargingTypeTv = convertView.findViewById(ResourceUtil.getId(mContext, "txt_charge_way"));
            viewHolder.orderTv = convertView.findViewById(ResourceUtil.getId(mContext, "txt_order_num"));
            viewHolder.statusTv = convertView.findViewById(ResourceUtil.getId(mContext, "txt_order_status"));
            viewHolder.clientDateTv = convertView.findViewById(ResourceUtil.getId(mContext, "txt_recharge_time"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Returns the row unbound when there is no data or no context; the context check matters
        // because getString and getColor below need it.
        if (null == mRechargeHistorys || mRechargeHistorys.isEmpty() || null == mContext) {
            return convertView;
        }

        Order bean = mRechargeHistorys.get(position);
        // Amount and currency are joined with no separator, so amount "6" and currency "USD" give
        // "6USD"; an empty amount shows "0" and an empty currency adds nothing.
        StringBuilder buffer = new StringBuilder();
        if (!Util.isEmpty(bean.getAmount())) {
            buffer.append(bean.getAmount());
        } else {
            buffer.append("0");
        }
        if (!Util.isEmpty(bean.getCurrency())) {
            buffer.append(bean.getCurrency());
        } else {
            buffer.append("");
        }
        viewHolder.amountTv.setText(buffer.toString());
        // Type 101 and type 105 each pick their own pay-way string, and any other type falls back
        // to "txt_pay_way_other".
        if (bean.getType() == 101) {
            viewHolder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext, "txt_pay_way_wechat")));
        } else if (bean.getType() == 105) {
            viewHolder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext, "txt_pay_way_alipay")));
        } else {
            viewHolder.chargingTypeTv.setText(mContext.getString(ResourceUtil.getStringId(mContext, "txt_pay_way_other")));
        }
        viewHolder.orderTv.setText(bean.getTransactionId());
        viewHolder.clientDateTv.setText(bean.getClientTime());
        // The color is set on every bind, so a reused row never keeps the previous order's color:
        // 200 gives green, 300 gives yellow, and any other value gives red.
        if (200 == bean.getStatus()) {
            viewHolder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_green")));
        } else if (300 == bean.getStatus()) {
            viewHolder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_yellow")));
        } else {
            viewHolder.statusTv.setTextColor(ContextCompat.getColor(mContext, ResourceIdUtils.getColorId("cg_color_red")));
        }
        // The text key is built from the status number, so status 300 looks up "net_error_300";
        // each status value that reaches this line needs a matching string resource.
        viewHolder.statusTv.setText(mContext.getString(ResourceUtil.getStringId(mContext, "net_error_" + bean.getStatus())));
        return convertView;
    }


    /**
     * Holds the five text views of one row, created once per inflated view and reused through the
     * view tag.
     */
    public static final class ViewHolder {
        TextView amountTv;
        TextView chargingTypeTv;
        TextView orderTv;
        TextView statusTv;
        TextView clientDateTv;
    }
}
