package com.meltevia.integrate.ads;

/**
 * SDK扩展接口
 */
public interface SdkExtension {
}
