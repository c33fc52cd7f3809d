package com.renlara.sdk.utils

import android.app.Application
import android.widget.Toast
import com.renlara.sdk.common.utils_base.utils.UiThread

/**
 * Short toasts over the application context, shown on the main thread; nothing shows before
 * init, nor for an empty message or the id 0 of a string that is not there.
 */
object Toasts {

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun show(resId: Int) {
        val context = application ?: return
        if (resId != 0) {
            show(context.getString(resId))
        }
    }

    fun show(message: String?) {
        val context = application ?: return
        if (message.isNullOrEmpty()) {
            return
        }
        // Callers may be off the main thread, and Toast needs a looper thread.
        UiThread.run { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
