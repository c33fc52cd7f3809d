/*
 * Contract for an object that supplies channel information as a ChannelInfo.
 */
package com.renlara.sdk.data.interfaces;

import com.renlara.sdk.data.bean.ChannelInfo;

public interface IChannel {
  ChannelInfo getChannelInfo();
}
