/*
 * Shows the current account's order history by syncing orders from the server into a local order
 * database and paging them back out into a load-more list. Each refresh asks OrderListTask for
 * orders newer than the saved sync time and stores them under this fragment's user and app IDs. It
 * then clears the list and loads the first database page. If the server call fails, the list is
 * rebuilt from stored orders alone. Load-more fetches the page after the last shown order, so
 * mLastTime serves two roles: it is persisted after a sync and overwritten by each page shown.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.view.LayoutInflater
import android.view.View

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.db.OrderDBManager
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.pay.bean.Order
import com.renlara.sdk.function.pay.bean.OrderListMsgBean
import com.renlara.sdk.function.pay.task.OrderListTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.adapter.HistoryOrderAdapter
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.LoadMoreListView

/**
 * @describe 历史订单
 */
class HistoryOrderListFragment private constructor(fragmentContent: SDKFragmentDialogContent) : SDKFragment(fragmentContent) {
    /**
     * Assigned in onCreate before the first refresh starts; the load-more listener and the task
     * callbacks both reach it through getOrderListFromDBAndShow.
     */
    private lateinit var orderListView: LoadMoreListView

    companion object {
        private const val TAG = "--------HistoryOrderListFragment--------"

        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent): HistoryOrderListFragment {
            return HistoryOrderListFragment(fragmentContent)
        }
    }

    /**
     * Backing list that the adapter reads; rows are only appended page by page or cleared on
     * refresh, and each change is followed by notifyDataSetChanged.
     */
    private val mRechargeHistories = mutableListOf<Order>()

    /**
     * Lazy, so the adapter is built on first use in onCreate rather than while the fragment is
     * being constructed.
     */
    private val mOrderListAdapter: HistoryOrderAdapter by lazy {
        HistoryOrderAdapter(context, mRechargeHistories)
    }

    /**
     * Both IDs are read once at construction, so every sync, store and query in this instance uses
     * the account that was current then.
     */
    private val mUserId = AccountManager.getUserId()
    private val mAppId = BaseCache.getInstance().appId

    /**
     * The key is scoped per user and app; for example, user 42 with app 7 gives
     * 427orderLastUpdateTime.
     */
    private val orderLastUpdateTimeKey = "$mUserId$mAppId" + "orderLastUpdateTime"
    /**
     * Starts as the saved sync time, or empty when nothing has been saved for this key.
     */
    private var mLastTime: String = SharePreferencesCache.getString(orderLastUpdateTimeKey, "")

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_history_order"), null)
    }

    override fun getTitle(): String {
        return resources.getString(ResourceIdUtils.getStringId("txt_history_order_list"))
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        orderListView = findViewById(ResourceIdUtils.getId("listView"))
        orderListView.adapter = mOrderListAdapter
        // Each load-more continues from the clientTime of the last shown order, which is held in
        // mLastTime.
        orderListView.setOnLoadMoreListener {
            LogUtils.d("onLoadMore==============")
            getOrderListFromDBAndShow(mLastTime, false)
        }
        // Starts the first server sync as soon as the views exist.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        netGetOrderList()
    }

    private fun netGetOrderList() {
        LogUtils.d(TAG, "开始从服务器获取充值列表")
        OrderListTask(mLastTime, AccountManager.getUserId().toString(), LoadingDialog(context), object : IBaseCallBack<OrderListMsgBean> {
            override fun onSuccess(data: OrderListMsgBean?) {
                // A null or unsuccessful response returns without touching the list, so whatever
                // is already shown stays.
                if (data == null || !data.isSuccess()) {
                    return
                }
                val orderList = data.data
                LogUtils.d(TAG, "获取历史订单成功" + (orderList?.size ?: null))
                if (!orderList.isNullOrEmpty()) {
                    // Each order is tagged with this fragment's user and app IDs before storage,
                    // so the page query, which filters by the same IDs, finds it.
                    for (order in orderList) {
                        order.userId = mUserId
                        order.appId = mAppId
                        OrderDBManager.getInstance(context).insertOrUpdateOrder(order)
                    }
                    // The sync time moves forward only when the server returned orders, and it is
                    // saved so a new fragment resumes from it.
                    mLastTime = data.lastTime ?: ""
                    SharePreferencesCache.putString(orderLastUpdateTimeKey, mLastTime)
                }
                // Clearing before the first page keeps a refresh from duplicating rows already
                // shown; the first page starts from the newest stored order.
                mRechargeHistories.clear()
                getOrderListFromDBAndShow("", true)
            }

            override fun onFailure(code: Int, message: String?) {
                LogUtils.e("code：$code,message:$message")
                Toasts.show(Util.getErrorMessage(context, code, message))
                mRechargeHistories.clear()
                getOrderListFromDBAndShow("", true)
            }
        }).execute()
    }

    /**
     * Loads the page of stored orders that follows lastTime, appends it and advances mLastTime to
     * the last row's clientTime; isFirst marks a freshly cleared list, where an empty page shows
     * the no-data state instead.
     */
    private fun getOrderListFromDBAndShow(lastTime: String?, isFirst: Boolean) {
        try {
            LogUtils.d("getOrderListFromDBAndShow==lastTime $lastTime")
            val page = OrderDBManager.getInstance(context)
                .queryTenOrderByTime(mAppId, mUserId, lastTime)
            if (isFirst && page.isEmpty()) {
                orderListView.setLoadMoreViewTextNoData()
                // The refresh cleared the shown list, so the view is told of it too.
                mOrderListAdapter.notifyDataSetChanged()
                return
            }
            // The list view sets its footer from this page, and the no-more-orders string is
            // supplied for that footer.
            orderListView.updateLoadMoreViewText(page, resources.getString(ResourceIdUtils.getStringId("txt_no_more_order")))
            this.mRechargeHistories.addAll(page)
            LogUtils.d("mRechargeHistorys =" + this.mRechargeHistories.size)
            if (page.isNotEmpty()) {
                // A null clientTime resets the cursor to empty, so the next load-more starts again
                // from the first page.
                mLastTime = page[page.size - 1].clientTime ?: ""
            }
            LogUtils.d("getOrderListFromDBAndShow==mLastTime $mLastTime")
            mOrderListAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }
}
