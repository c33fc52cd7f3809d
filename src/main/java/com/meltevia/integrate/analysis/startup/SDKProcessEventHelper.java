/*
 * Reports SDK startup milestones to the analytics pipeline. Each tracking method builds an
 * EventBean from a key, an escaped text and a node code, wraps it in a StartUpProcessEvent with
 * source SDK and no role or extra values, and passes it to LogPoints.trackDataEvent. The start and
 * end methods use fixed nodes, while initProcess and loginProcess range-check a caller's code in
 * StartUpProcessNode before mapping it through getStartUpProcessEvent. setThirdUserId is separate
 * and writes onto the channel info of the current RData instance.
 */
package com.meltevia.integrate.analysis.startup;

import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.analysis.startup.event.StartUpProcessEvent;
import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.RDataConfig;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.tools.RDataInstance;

/**
 * SDK 启动事件帮助类
 */
public class SDKProcessEventHelper {

    /**
     * SDK 初始化开始
     */
    public static void initStartProcess() {
        // The third argument is the node code carried by the bean; INIT_START is 1000, the lower
        // bound of the init range.
        EventBean bean = new EventBean(
                "init_start",
                "\u521d\u59cb\u5316\u5f00\u59cb",
                StartUpProcessNode.INIT_START);

        StartUpProcessEvent event = new StartUpProcessEvent(EventSource.SDK, bean, null);
        LogPoints.trackDataEvent(event);
    }

    /**
     * @param node 初始化的结点位置
     */
    public static void initProcess(int node) {
        // A code outside 1000..1100 is dropped after isInitNode logs an error, so 2020 logs and
        // sends nothing; any code inside the range passes, including ones that have no case in
        // getStartUpProcessEvent.
        if (StartUpProcessNode.isInitNode(node)) {
            StartUpProcessEvent event = getStartUpProcessEvent(node);
            LogPoints.trackDataEvent(event);
        }
    }

    /**
     * SDK 初始化结束
     */
    public static void initEndProcess() {
        // INIT_END is 1100, the upper bound of the init range.
        EventBean bean = new EventBean(
                "init_end",
                "\u521d\u59cb\u5316\u7ed3\u675f",
                StartUpProcessNode.INIT_END);

        StartUpProcessEvent event = new StartUpProcessEvent(EventSource.SDK, bean, null);
        LogPoints.trackDataEvent(event);
    }

    /**
     * SDK 登录开始
     */
    public static void loginStartProcess() {
        EventBean bean = new EventBean(
                "login_start",
                "\u767b\u5f55\u5f00\u59cb",
                StartUpProcessNode.LOGIN_START
        );

        StartUpProcessEvent event = new StartUpProcessEvent(EventSource.SDK, bean, null);
        LogPoints.trackDataEvent(event);
    }

    /**
     * @param node 登录的结点位置
     */
    public static void loginProcess(int node) {
        // Same guard against 2000..2100, so an init code such as 1050 is logged as an error and
        // not sent.
        if (StartUpProcessNode.isLoginNode(node)) {
            StartUpProcessEvent event = getStartUpProcessEvent(node);
            LogPoints.trackDataEvent(event);
        }
    }

    /**
     * SDK 登录结束
     */
    public static void loginEndProcess() {
        EventBean bean = new EventBean(
                "login_end",
                "\u767b\u5f55\u7ed3\u675f",
                StartUpProcessNode.LOGIN_END
        );

        StartUpProcessEvent event = new StartUpProcessEvent(EventSource.SDK, bean, null);
        LogPoints.trackDataEvent(event);
    }

    /**
     * 获取 SDK 的事件
     *
     * @param node 节点
     * @return 事件内容
     */
    private static StartUpProcessEvent getStartUpProcessEvent(int node) {
        // Any code without a case below, such as 1000 or 1100, leaves this null and the event is
        // still built with it.
        EventBean bean = null;

        // Only the three init middle nodes (1010, 1050, 1080) and the two login ones (2020, 2050)
        // have cases; range checking is left to the callers.
        switch (node) {
            case StartUpProcessNode.INIT_ABSTRACT: {
                bean = new EventBean(
                        "init_abstract",
                        "\u805a\u5408\u5c42\u521d\u59cb\u5316",
                        StartUpProcessNode.INIT_ABSTRACT);
                break;
            }
            case StartUpProcessNode.INIT_THIRD_SDK: {
                bean = new EventBean(
                        "init_third_sdk",
                        "\u7b2c\u4e09\u65b9sdk\u521d\u59cb\u5316",
                        StartUpProcessNode.INIT_THIRD_SDK);
                break;
            }
            case StartUpProcessNode.INIT_SDK: {
                bean = new EventBean(
                        "init_sdk",
                        "SDK\u521d\u59cb\u5316",
                        StartUpProcessNode.INIT_SDK);
                break;
            }
            case StartUpProcessNode.LOGIN_ABSTRACT: {
                bean = new EventBean(
                        "login_abstract",
                        "\u805a\u5408\u5c42\u767b\u5f55",
                        StartUpProcessNode.LOGIN_ABSTRACT);
                break;
            }
            case StartUpProcessNode.LOGIN_SDK: {
                bean = new EventBean(
                        "login_sdk",
                        "SDK\u767b\u5f55",
                        StartUpProcessNode.LOGIN_SDK);
                break;
            }
            default: {
                break;
            }
        }

        return new StartUpProcessEvent(EventSource.SDK, bean, null);
    }

    /**
     * Each lookup step returns silently on null, so an id set before RData has an instance, config
     * or channel info is not stored anywhere.
     */
    public static void setThirdUserId(String thirdUserId) {
        RDataInstance instance = RData.getDataInstance();
        if (instance == null) {
            return;
        }
        RDataConfig config = instance.getDataConfig();
        if (config == null) {
            return;
        }
        ChannelInfo channelinfo = config.getChannelInfo();
        if (channelinfo == null) {
            return;
        }
        channelinfo.setThirdUserId(thirdUserId);
    }
}
