package com.renlara.sdk.widgets

interface RealNameAuthViewClickListener {
    /**
     * Submit was pressed with a name and an ID number that look valid.
     */
    fun onRealNameAuth(name: String, identity: String)

    /**
     * Called with the clause URL when the real-name notes link is tapped.
     */
    fun onAuthDescribeClick(url: String)
}
