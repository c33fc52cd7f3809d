/*
 * Runs a real-name check for one user by sending the name and ID number typed into a
 * RealNameAuthView through RealNameAuthTask, behind a loading dialog. A reply that carries an age
 * passes that age to the optional ResultCallBack and closes the dialog. Any other reply goes to
 * authRealNameFail, which maps the code to a toast or a tips dialog and reports null together with
 * the code and message. The view's describe link opens an agreement web page, and touching the
 * question text shows a help dialog.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.view.LayoutInflater
import android.view.View

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.auth.bean.AuthInfo
import com.renlara.sdk.function.auth.task.RealNameAuthTask
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.WebMessageContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.ui.dialog.TipsDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.RealNameAuthView
import com.renlara.sdk.widgets.RealNameAuthViewClickListener

/**
 * @describe 实名认证
 */
class RealNameAuthFragment private constructor(fragmentContent: SDKFragmentDialogContent, private val userName: String, private val callBack: ResultCallBack?) : SDKFragment(fragmentContent) {

    /**
     * callBack defaults to null, in which case results are only shown to the user and never
     * reported.
     */
    companion object {
        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent, userName: String, callBack: ResultCallBack? = null): RealNameAuthFragment {
            return RealNameAuthFragment(fragmentContent, userName, callBack)
        }
    }

    private lateinit var realNameAuthView: RealNameAuthView
    private lateinit var questionView: View

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_real_name_auth"), null)
    }

    override fun getTitle(): String {
        return resources.getString(ResourceIdUtils.getStringId("txt_real_name_auth"))
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        realNameAuthView = findViewById(ResourceIdUtils.getId("realNameAuthView"))
        realNameAuthView.isFocusable = true
        realNameAuthView.setRealNameAuthViewClickListener(object : RealNameAuthViewClickListener {
            override fun onRealNameAuth(name: String, identity: String) {
                this@RealNameAuthFragment.realNameAuth(name, identity)
            }

            // The page title is always the user agreement string, whatever url the view supplies.
            override fun onAuthDescribeClick(url: String) {
                val title: String = resources.getString(ResourceIdUtils.getStringId("txt_game_user_agreement"))
                WebMessageContent.show(content.getActivity(),
                    url,
                    title,
                    WebMessageContent.MessageType.AGREEMENT)
            }
        })
        questionView = findViewById(ResourceIdUtils.getId("tv_question"))
        // The fragment is registered as the touch listener, and onTouchClick below handles touches
        // on the question view.
        questionView.setOnTouchListener(this@RealNameAuthFragment)
    }

    override fun onTouchClick(view: View?) {
        // Only the question view is handled here; any other view passed in is ignored.
        if (view == questionView) {
            TipsDialog.TipsDialogBuilder(content.getActivity())
                .setMessage(Util.getQuestionRemind())
                .setConfirm(content.getActivity().getString(ResourceIdUtils.getStringId("txt_confirm")), null)
                .builder()
                .show()
        }
    }

    /**
     * 实名认证
     */
    private fun realNameAuth(name: String, identity: String) {
        // userName is fixed at construction, while name and identity come from each submit, so
        // every retry checks against the same account.
        RealNameAuthTask(userName, name, identity, LoadingDialog(content.getActivity()), object : IBaseCallBack<AuthInfo> {
            override fun onSuccess(authInfo: AuthInfo?) {
                val age = authInfo?.age
                // A success without an age is treated as failure code 501, with no server message.
                if (age == null) {
                    authRealNameFail(501, null)
                } else {
                    Toasts.show(ResourceUtil.getString(content.getActivity(), "verify_id_success"))
                    // Success reports the age and closes the dialog; every failure code except 220
                    // leaves the dialog open so the user can correct the input and resubmit.
                    callBack?.onResult(age)
                    content.dismiss()
                }
            }

            override fun onFailure(code: Int, message: String?) {
                authRealNameFail(code, message)
            }
        }).execute()
    }

    /**
     * 实名认证失败
     * @param code 错误码
     * @param msg 错误信息
     */
    private fun authRealNameFail(code: Int, msg: String?) {
        // Starts as a string resource key; each toast branch replaces it with the resolved text
        // followed by a reason suffix.
        var message = "verify_id_fail"
        when (code) {
            // 220 is handled as in progress: it reports 0 instead of null and closes the dialog
            // the same way a success does.
            220 -> {
                Toasts.show(ResourceUtil.getString(content.getActivity(), "verify_id_progress"))
                callBack?.onResult(0)
                content.dismiss()
            }
            // This branch is also reached from onSuccess when no age came back, and in that case
            // msg is null.
            501 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "未返回年龄信息"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            502 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "API KEY 错误"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            503 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "MD5 校验错误"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            105 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "用户不存在"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            103 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "实名认证信息无效"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            124 -> {
                message = ResourceUtil.getString(content.getActivity(), message) + "认证失败"
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
            // For 126 no toast is shown, and the callback waits until the user confirms the tips
            // dialog.
            126 -> {
                TipsDialog.TipsDialogBuilder(content.getActivity())
                    .setTitle("提示")
                    .setMessage("此身份证已绑定账号，无法绑定其它账号")
                    .setConfirm("确定") { callBack?.onResult(null, code, msg) }
                    .builder()
                    .show()
            }
            else -> {
                // Unknown codes append the server message, or nothing when it is null; for
                // example, code 400 with a null msg shows only the base failure text.
                message = ResourceUtil.getString(content.getActivity(), message) + (msg ?: "")
                Toasts.show(message)
                callBack?.onResult(null, code, msg)
            }
        }
    }
}
