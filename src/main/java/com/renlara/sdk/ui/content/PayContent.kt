/*
 * Runs a payment dialog in which the user picks a channel from PayManager's list, and confirming
 * creates a server order whose fields go to the WeChat or Alipay plugin. The plugin's callback
 * reports the outcome to the server through FinshPayTask and switches the dialog from the channel
 * layout to a success or failure view. Closing through the header sends the recorded outcome to
 * CallBackHelper. The steps share the selected channel and amount, orderInfo, payStatus and the
 * finishAttempt counter. initView must bind the views before onCreate selects position 0.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.JsonUtils
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.pay.PayManager
import com.renlara.sdk.function.pay.bean.OrderInfo
import com.renlara.sdk.function.pay.bean.PayBean
import com.renlara.sdk.function.pay.bean.PayChannelBean
import com.renlara.sdk.function.pay.bean.PayResultBean
import com.renlara.sdk.function.pay.plugin.AlipayPluginApi
import com.renlara.sdk.function.pay.plugin.WechatPluginApi
import com.renlara.sdk.function.pay.task.CreateOrderTask
import com.renlara.sdk.function.pay.task.FinshPayTask
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.ui.content.adapter.PayAdapter
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.HeaderView

class PayContent private constructor(activity: Activity) : SDKDialogContent(activity) {

    companion object {

        /**
         * Compared with the selected channel in openPayChannelUI; a channel matching neither value
         * starts no plugin.
         */
        const val PAY_CHANNEL_WECHAT = "101"
        const val PAY_CHANNEL_ALIPAY = "105"

        @JvmStatic
        fun newInstance(activity: Activity): PayContent {
            return PayContent(activity)
        }
    }

    /**
     * Read from PayManager on first access, which is onCreate's selectPayChannel(0), and kept for
     * the dialog's lifetime.
     */
    private val payChannelList: List<PayChannelBean> by lazy {
        PayManager.getInstance().payChannelList
    }
    private val payBean: PayBean by lazy {
        PayManager.getInstance().payBean
    }
    private lateinit var payChannel: String
    private lateinit var mMoney: String

    /**
     * Stays null until an order succeeds; finishPay and callBackPayResult read the transaction id,
     * amount and currency from it.
     */
    private var orderInfo: OrderInfo? = null

    private lateinit var payChannelLayout: View
    private lateinit var paySuccessView: View
    private lateinit var payFailView: View
    private lateinit var channelListView: ListView

    private lateinit var productName: TextView
    private lateinit var money: TextView
    private lateinit var btnPayConfirm: View

    private lateinit var selectPayChannel: PayChannelBean

    /**
     * Set only by resultShow. A close before any result leaves it false, so the game receives
     * payFail.
     */
    private var payStatus: Boolean = false
    /**
     * Number of sends of the current finish report. It is reset to 1 after a success, after any
     * non-30501 failure, or once it reaches 3.
     */
    private var finishAttempt: Int = 1

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_pay")
    }

    override fun initView() {
        val headerView = findViewById<HeaderView>(ResourceUtil.getId(activity, "headerView"))
        headerView.setLeftType(HeaderView.LeftType.DEFAULT)
        headerView.setRightType(HeaderView.RightType.CLOSE)
        headerView.setOnRightViewClick(View.OnClickListener {
            // Called before dismiss so the game gets a result even if the user never confirmed a
            // payment.
            callBackPayResult()
            dismiss()
        })
        productName = findViewById(ResourceUtil.getId(activity, "product_name"))
        money = findViewById(ResourceUtil.getId(activity, "money"))
        payChannelLayout = findViewById(ResourceUtil.getId(activity, "pay_channel_layout"))
        channelListView = findViewById(ResourceUtil.getId(activity, "pay_channel_list"))
        btnPayConfirm = findViewById(ResourceUtil.getId(activity, "pay_confirm"))
        btnPayConfirm.setOnTouchListener(this)
        paySuccessView = findViewById(ResourceUtil.getId(activity, "pay_success"))
        payFailView = findViewById(ResourceUtil.getId(activity, "pay_fail"))
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The list must hold at least one channel, because position 0 is read before the adapter
        // is attached.
        selectPayChannel(0)
        channelListView.adapter = PayAdapter(payChannelList) {
            selectPayChannel(it)
        }
    }

    override fun onTouchClick(view: View) {
        if (view == btnPayConfirm) {
            createOrder()
        }
    }


    /**
     * Selecting a row updates the channel, the product text and the amount. An amount of "6" shows
     * as "RMB  6".
     */
    private fun selectPayChannel(position: Int) {
        selectPayChannel = payChannelList[position]
        payChannel = selectPayChannel.channel
        productName.text = selectPayChannel.selectedProduct.productDesc
        mMoney = selectPayChannel.selectedProduct.amount
        money.text = StringBuffer("RMB  ").append(mMoney).toString()
    }

    private fun createOrder() {
        // An empty string is used when no game user id is cached.
        val userId = BaseCache.getInstance().get("player_game_user_id", "").toString()
        val loadingDialog = LoadingDialog(activity)
        CreateOrderTask(
            userId,
            payBean,
            mMoney,
            payChannel,
            loadingDialog,
            object : IBaseCallBack<OrderInfo> {
                override fun onSuccess(data: OrderInfo?) {
                    openPayChannelUI(data)
                }

                override fun onFailure(code: Int, message: String?) {
                    LogUtils.e("code：$code,message:$message")
                    Toasts.show(Util.getErrorMessage(activity, code, message))
                    // A failed order hides the channel layout and shows the failure view, so no
                    // retry is offered from this dialog.
                    resultShow(false, code, message)
                }
            }).execute()
    }


    private fun openPayChannelUI(orderInfo: OrderInfo?) {
        this.orderInfo = orderInfo
        // The order is converted to JSON and then to a map, which is the form both plugins
        // receive.
        val map = JsonUtils.getMapForJson(JsonUtils.toJson(orderInfo))
        // A null or empty map counts as a failed order under code 6011, and no plugin is called.
        if (map == null || map.isEmpty()) {
            resultShow(false, 6011, "下单失败")
            return
        }

        val payCallBack = object : CallBackListener<Any> {
            override fun onSuccess(data: Any?) {
                // The server is sent result code 0 before the success view is shown.
                finishPay(0, orderInfo?.transactionId)
                resultShow(true, 0, "支付成功")
            }

            override fun onFailure(code: Int, message: String?) {
                LogUtils.e("code：$code,message:$message")
                // Code 6010 reports 6 and shows the cancel toast but keeps the channel layout
                // visible. Code 6011 reports 5 and shows the failure view. Any other code is only
                // logged.
                if (code == 6010) {
                    finishPay(6, orderInfo?.transactionId)
                    Toasts.show(ResourceIdUtils.getStringId("txt_pay_cancel"))
                } else if (code == 6011) {
                    finishPay(5, orderInfo?.transactionId)
                    Toasts.show(ResourceIdUtils.getStringId("txt_pay_fail"))
                    resultShow(false, code, message)
                }
            }
        }

        when (payChannel) {
            PAY_CHANNEL_WECHAT -> {
                WechatPluginApi.getInstance().pay(activity, map, payCallBack)
            }
            PAY_CHANNEL_ALIPAY -> {
                AlipayPluginApi.getInstance().pay(activity, map, payCallBack)
            }
        }
    }

    /**
     * The parameter has the same name as the field, so this. is what stores the outcome for
     * callBackPayResult.
     */
    private fun resultShow(payStatus: Boolean, code: Int, errorMsg: String?) {
        this.payStatus = payStatus
        payChannelLayout.visibility = View.GONE
        if (payStatus) {
            paySuccessView.visibility = View.VISIBLE
            payFailView.visibility = View.GONE
        } else {
            LogUtils.e("pay fail:code:$code,error:$errorMsg")
            paySuccessView.visibility = View.GONE
            payFailView.visibility = View.VISIBLE
        }
    }

    private fun callBackPayResult() {
        if (payStatus) {
            // The result is built from the game's payBean and the server's orderInfo; amount is
            // converted from string to double.
            val payResultBean = PayResultBean()
            payResultBean.gameOrderId = payBean.gameOrderId
            payResultBean.productId = payBean.productId
            payResultBean.money = orderInfo?.amount?.toDouble()
            payResultBean.currency = orderInfo?.currency
            payResultBean.transactionId = orderInfo?.transactionId

            CallBackHelper.paySuccess(payResultBean)
        } else {
            CallBackHelper.payFail(
                activity.resources.getString(
                    ResourceIdUtils.getStringId(
                        "txt_pay_fail"
                    )
                )
            )
        }
    }

    /**
     * Reports resultCode for transactionId over the channel that was paid; the counter is shared
     * by every report from this dialog.
     */
    private fun finishPay(resultCode: Int, transactionId: String?) {
        FinshPayTask(
            resultCode, transactionId, payChannel,
            object : IBaseCallBack<Any> {
                override fun onSuccess(msg: Any?) {
                    finishAttempt = 1
                }

                override fun onFailure(code: Int, message: String?) {
                    // On 30501 the report is resent until finishAttempt reaches 3
                    if (code == 30501) {
                        // Worked case: three consecutive 30501 failures send the report three
                        // times, with the counter going 1→2→3, and the third failure resets it to
                        // 1 without resending.
                        if (finishAttempt == 3) {
                            finishAttempt = 1
                        } else {
                            finishPay(resultCode, transactionId)
                            finishAttempt++
                        }
                    } else {
                        finishAttempt = 1
                    }
                }
            }).execute()
    }
}
