/*
 * Modes of the account update screen; index selects the screen to open.
 */
package com.renlara.sdk.ui.content.fragmentcontent.accountupdate

/**
 *desc：绑定手机类型
 */
enum class BindAccountType(val index: Int) {
    REGISTER(0),// 账号转正、升级
    BINDING(1)// 单独绑定手机号
}
