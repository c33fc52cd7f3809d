package com.renlara.sdk.widgets

/**
 * The new password a PasswordView holds once both of its fields agree.
 */
data class PasswordInfo(val password: String)
