package com.renlara.sdk.data.config;

/**
 * Describe : 数据上报服务器区域
 */
public enum Area {
    // 中国
    cn,
    // 海外
    oversea
}
