package com.renlara.sdk.config

/**
 * 存储静态配置, 不会存放到SP中
 */
object StaticConfig {
    // 重试间隔
    const val RETRY_INTERVAL = 20

    // 手机号码长度
    const val PHONE_NUMBER_LENGTH = 11

    // 验证码长度
    const val VERIFICATION_CODE_LENGTH = 6


}
