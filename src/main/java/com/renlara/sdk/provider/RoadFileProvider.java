package com.renlara.sdk.provider;

import android.support.v4.content.FileProvider;

/**
 * 描述：
 *     提供文件路径
 */
public class RoadFileProvider extends FileProvider {

}
