/*
 * The phone number and code a VerifyCodeView hands back after checks.
 */
package com.renlara.sdk.widgets

data class VerifyCodeInfo(val phoneNumber: String, val verifyCode: String)
