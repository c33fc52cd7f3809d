package com.renlara.sdk.function.account.bean

/**
 *  匹配用户名的结果的实体类
 */

data class CheckUserBean(var contact: String? = null //手机号或者邮箱
                         , var contactType: Int = 0 //0表示符合规则的手机号 ; 1表示符合规则的邮箱
)
