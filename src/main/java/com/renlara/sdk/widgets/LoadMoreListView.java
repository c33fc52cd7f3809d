package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.sdk.common.utils_base.utils.DimensionUtil;
import com.renlara.sdk.common.utils_ui.ResourceUtil;

import java.util.List;

/**
 * A ListView with a footer line; when the list stops scrolling at its end while more may come,
 * it asks its listener for the next page.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Rows in a full page; a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 10;

    private final TextView footerView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean hasMore;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = DimensionUtil.dip2px(context, 10);
        footerView.setPadding(padding, padding, padding, padding);
        // The footer is added as not selectable, so a tap on it is no item click. It still counts
        // in getCount().
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreViewTextNoData() {
        hasMore = false;
        footerView.setText(ResourceUtil.getStringId(getContext(), "txt_no_data"));
    }

    /**
     * Shows "load more" after a full page, else noMoreText.
     */
    public void updateLoadMoreViewText(List<?> list, String noMoreText) {
        // A null list or a page of fewer than 10 rows is the last one. With exactly 10 rows at the
        // end, one more request is made and returns fewer.
        hasMore = list != null && list.size() >= PAGE_SIZE;
        if (hasMore) {
            footerView.setText(ResourceUtil.getStringId(getContext(), "txt_load_more"));
        } else {
            footerView.setText(noMoreText);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && hasMore && mOnLoadMoreListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            // Cleared before the call so a second idle stop cannot ask for the same page again.
            // updateLoadMoreViewText sets it anew once that page arrives.
            hasMore = false;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
