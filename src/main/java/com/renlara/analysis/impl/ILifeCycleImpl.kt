/*
 * Activity create, resume and pause hooks for trackers; the Activity may be null.
 */
package com.renlara.analysis.impl

import android.app.Activity

/**
 * 统计方面需要绑定的生命周期
 */
interface ILifeCycleImpl {
    fun onCreate(activity: Activity?)

    fun onResume(activity: Activity?)

    fun onPause(activity: Activity?)
}
