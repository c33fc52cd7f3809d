package com.renlara.sdk.widgets

/**
 * The account and password an AccountView holds once they pass its checks.
 */
data class AccountInfo(val account: String, val password: String)
