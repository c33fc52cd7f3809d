package com.renlara.sdk.data.bean;

import com.renlara.sdk.common.utils_base.net.base.BaseResponse;

/**
 * The log server's envelope, the same shape as the channel server's: {"code":200,"error_msg":"...","data":...}.
 */
public class AnalysisBaseResponse<R> extends BaseResponse<R> {
}
