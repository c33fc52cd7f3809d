/*
 * Shows one web page under a titled header, in one of two modes. initView binds the header and the
 * lateinit views, and onCreate uses them, so initView must have run first. In NOTICE mode onCreate
 * fetches the notices through NoticeTask, fills the list, and loads the first notice's HTML;
 * tapping a row marks it and loads that notice. Any other mode hides the list and loads url. The
 * private constructor leaves the two companion factories as the only way to build it.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.notice.bean.NoticeBean
import com.renlara.sdk.function.notice.task.NoticeTask
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.ui.content.adapter.NoticeLeftAdapter
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.HeaderView

/**
 * A web page under a header: the notice board (the notices listed on the left, the chosen one's
 * page beside them) or a page at an address, such as an agreement, in a dialog of its own.
 */
class WebMessageContent private constructor(
    activity: Activity,
    private val url: String?,
    private val title: String,
    private val type: MessageType
) : SDKDialogContent(activity) {

    /**
     * Only NOTICE fetches notices and shows the list; AGREEMENT takes the url path in onCreate.
     */
    enum class MessageType { NOTICE, AGREEMENT }

    private lateinit var webView: WebView
    private lateinit var noticeList: ListView

    override fun createView(): Int = ResourceUtil.getLayoutId(activity, "cg_dialog_web_message")

    override fun initView() {
        val headerView = findViewById<HeaderView>(ResourceUtil.getId(activity, "headerView"))
        headerView.setTitle(title)
        headerView.setRightType(HeaderView.RightType.CLOSE)
        headerView.setOnRightViewClick { dismiss() }
        webView = findViewById(ResourceUtil.getId(activity, "webView"))
        noticeList = findViewById(ResourceUtil.getId(activity, "notice_list"))
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Any type other than NOTICE returns here, so the notice request never starts.
        if (type != MessageType.NOTICE) {
            noticeList.visibility = View.GONE
            webView.loadUrl(url ?: "")
            return
        }
        NoticeTask(LoadingDialog(activity), object : IBaseCallBack<List<NoticeBean>?> {
            override fun onSuccess(data: List<NoticeBean>?) {
                // A null result counts as an empty list, so the list stays empty and nothing is
                // loaded into the web view.
                val notices = data ?: emptyList()
                val adapter = NoticeLeftAdapter(activity, notices)
                noticeList.adapter = adapter
                noticeList.setOnItemClickListener { _, _, position, _ ->
                    adapter.setSelect(position)
                    // position indexes the same list the adapter was built from, so the row tapped
                    // and the notice loaded match.
                    showNotice(notices[position])
                }
                // The first notice is loaded as soon as data arrives; setSelect is not called for
                // it here.
                notices.firstOrNull()?.let { showNotice(it) }
            }

            override fun onFailure(code: Int, message: String?) {
                Toasts.show(Util.getErrorMessage(activity, code, message))
            }
        }).execute()
    }

    private fun showNotice(notice: NoticeBean) {
        // The content is HTML text rather than an address, so it is loaded as data with no base
        // URL; a null content becomes an empty string.
        webView.loadDataWithBaseURL(null, notice.content ?: "", "text/html", "utf-8", null)
    }

    companion object {
        /**
         * The notice board.
         */
        @JvmStatic
        fun newInstance(activity: Activity): WebMessageContent =
            WebMessageContent(activity, null, ResourceUtil.getString(activity, "txt_notice"), MessageType.NOTICE)

        /**
         * The page at url in a dialog of its own, above whatever is showing.
         */
        @JvmStatic
        fun show(activity: Activity, url: String, title: String, type: MessageType) {
            WebMessageContent(activity, url, title, type).show()
        }
    }
}
