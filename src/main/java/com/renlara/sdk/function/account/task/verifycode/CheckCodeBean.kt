package com.renlara.sdk.function.account.task.verifycode

/**
 * Result of CheckVerifyCodeTask2; uuid stays null when the response has none.
 */
data class CheckCodeBean(var uuid: String? = null)
