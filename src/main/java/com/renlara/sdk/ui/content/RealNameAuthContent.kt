/*
 * Builds a dialog that hosts one real-name authentication fragment, with its layouts and view ids
 * looked up by resource name at runtime. The private constructor means instances come only from
 * newInstance, which takes the user name and optional callback and passes them on to the fragment
 * built in createFragment. initView sets the header. Depending on a cached flag, it either keeps
 * the default right view or adds a close button that reports a cancel and dismisses. onCreate then
 * calls clearTaskAndProceed with index 0.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.RealNameAuthFragment
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.widgets.HeaderView

class RealNameAuthContent private constructor(
    activity: Activity,
    private val userName: String,
    private val callBack: ResultCallBack?,
) :
    SDKFragmentDialogContent(activity) {

    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(activity, "fragment_real_name_auth")
    }

    private lateinit var headerView: HeaderView

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            userName: String,
            callBack: ResultCallBack? = null
        ): RealNameAuthContent {
            return RealNameAuthContent(activity, userName,callBack)
        }
    }

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_real_name_auth")
    }

    /**
     * The index is ignored: every index gets RealNameAuthFragment.newInstance with this dialog's
     * userName and callBack.
     */
    override fun createFragment(index: Int): SDKFragment {
        return RealNameAuthFragment.newInstance(this, userName, callBack)
    }

    override fun initView() {
        headerView = findViewById(ResourceUtil.getId(activity, "headerView"))
        headerView.setTitle(activity.resources.getString(ResourceIdUtils.getStringId("txt_real_name_auth")))
        headerView.setLeftType(HeaderView.LeftType.DEFAULT)

        //如果是强制认证的，则不需要右返回键
        val isForce = BaseCache.getInstance().get("is_certification_skip_flag", false) as Boolean
        // The cache lookup defaults to false, so a missing entry gives the close button; when the
        // flag is true, no right-click handler is set.
        if (isForce) {
            headerView.setRightType(HeaderView.RightType.DEFAULT)
        } else {
            headerView.setRightType(HeaderView.RightType.CLOSE)
            headerView.setOnRightViewClick {
                Toasts.show(ResourceIdUtils.getStringId("verify_id_cancel"))
                // The cancel is reported as -1, -1 with the message "取消" before dismiss() runs, so
                // the callback sees it while the dialog is still open.
                callBack?.onResult(-1, -1, "取消")
                dismiss()
            }
        }
    }


    override fun onTouchClick(view: View) {
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Index 0 is passed here; createFragment returns the same kind of fragment for any index.
        clearTaskAndProceed(0)
    }
}
