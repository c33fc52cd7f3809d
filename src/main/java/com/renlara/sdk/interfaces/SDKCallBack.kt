/*
 * Empty marker supertype shared by the SDK callback interfaces.
 */
package com.renlara.sdk.interfaces

interface SDKCallBack
