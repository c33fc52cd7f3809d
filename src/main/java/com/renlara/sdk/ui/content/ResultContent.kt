/*
 * Shows a one-button dialog that displays a message and tells a caller-supplied CallBack when its
 * confirm button is touched. initView binds the text view and button and registers this object as
 * the button's touch listener. onCreate writes the message into the bound text view, and
 * onTouchClick forwards confirm-button touches to onConfirm.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.ui.base.SDKDialogContent

class ResultContent private constructor(
    activity: Activity,
    private val message: String,
    private val callback: CallBack?
) : SDKDialogContent(activity) {

    interface CallBack {
        fun onConfirm()
    }

    private lateinit var messageTextView: TextView
    private lateinit var btnConfirm: View

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_result")
    }

    override fun initView() {
        messageTextView = findViewById(ResourceIdUtils.getId("tv_message"))
        btnConfirm = findViewById(ResourceIdUtils.getId("btn_confirm"))
        btnConfirm.setOnTouchListener(this)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        messageTextView.text = message
    }

    override fun onTouchClick(view: View) {
        when (view) {
            btnConfirm -> {
                // With a null callback, a touch on the confirm button does nothing in this method.
                callback?.onConfirm()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            message: String,
            callback: CallBack?

        ): ResultContent {
            return ResultContent(activity, message, callback)
        }
    }
}
