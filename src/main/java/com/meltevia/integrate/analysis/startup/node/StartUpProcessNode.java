/*
 * Numeric codes for the startup flow, grouped by thousands: 0 start, 1000–1100 init, 2000–2100
 * login, 3000 enter game. The checks test inclusive ranges rather than membership among the
 * declared constants, and log an error through LogUtils whenever they return false.
 */
package com.meltevia.integrate.analysis.startup.node;

import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.common.utils_base.utils.StringUtils;

/**
 * 游戏启动流程结点编号
 */
public final class StartUpProcessNode {

    /**
     * 游戏启动
     */
    public static final int START_UP = 0;

    /**
     * SDK 初始化开始
     */
    public static final int INIT_START = 1000;

    /**
     * 初始化聚合层启动
     */
    public static final int INIT_ABSTRACT = 1050;

    /**
     * 第三方SDK初始化
     */
    public static final int INIT_THIRD_SDK = 1010;

    /**
     * 初始化SDK
     */
    public static final int INIT_SDK = 1080;

    /**
     * SDK 初始化结束
     */
    public static final int INIT_END = 1100;

    /**
     * SDK 登录开始
     */
    public static final int LOGIN_START = 2000;

    /**
     * 登录聚合层启动
     */
    public static final int LOGIN_ABSTRACT = 2050;

    /**
     * SDK登录
     */
    public static final int LOGIN_SDK = 2020;

    /**
     * SDK 登录结束
     */
    public static final int LOGIN_END = 2100;

    /**
     * 角色进入游戏
     */
    public static final int ENTER_GAME = 3000;


    /**
     * 判断是否为初始化节点
     *
     * @param node 当前结点
     * @return 是初始化节点返回 true
     */
    public static boolean isInitNode(int node) {
        // Bounds are inclusive, so 1000 and 1100 count, and so does 1099 though no constant has
        // it; callers that only test membership still produce an error log on false.
        boolean flag = node >= INIT_START && node <= INIT_END;
        if (!flag) {
            LogUtils.e(StringUtils.formatString("初始化结点编号必须在 %d~%d 之间", INIT_START, INIT_END));
        }
        return flag;
    }

    /**
     * 判断是否为登录节点
     *
     * @param node 当前结点
     * @return 是登录节点返回 true
     */
    public static boolean isLoginNode(int node) {
        // Same inclusive test on 2000..2100; for example 2020 passes, while 1050 fails and logs.
        boolean flag = node >= LOGIN_START && node <= LOGIN_END;
        if (!flag) {
            LogUtils.e(StringUtils.formatString("登录结点编号必须在 %d~%d 之间", LOGIN_START, LOGIN_END));
        }
        return flag;
    }
}
