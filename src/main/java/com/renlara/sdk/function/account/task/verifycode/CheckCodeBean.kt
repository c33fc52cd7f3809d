package com.renlara.sdk.function.account.task.verifycode

/**
 * Result of CheckChangeBindingCodeTask; uuid stays null when the response has none.
 */
data class CheckCodeBean(var uuid: String? = null)
