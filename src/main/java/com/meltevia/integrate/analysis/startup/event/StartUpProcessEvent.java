/*
 * Wraps an EventBean as a process event and decides whether it joins the startup-to-create-role
 * process group. The short constructor forwards with a null role.
 */
package com.meltevia.integrate.analysis.startup.event;

import com.meltevia.integrate.analysis.startup.node.StartUpProcessNode;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.event.ProcessEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.util.Map;

/**
 * 游戏启动流程事件
 */
public final class StartUpProcessEvent extends ProcessEvent {
    /**
     * 用户启动游戏到创建角色之间的行为事件
     */
    private static final String PROCESS_GROUP = "StartUp2CreateRolesProcess";

    public StartUpProcessEvent(EventSource source, EventBean node, Map<String, Object> eventVal) {
        this(source, node, null, eventVal);
    }

    public StartUpProcessEvent(EventSource source, EventBean node,
                               IRoleInfo role, Map<String, Object> eventVal) {
        super(source, node, role, eventVal);

        // && binds tighter than ||, so SDK events get the group without the node being read, and
        // other events get it only when the code is in neither 1000..1100 nor 2000..2100; each
        // missed range also writes an error log.
        if (source == EventSource.SDK ||
                !StartUpProcessNode.isInitNode(node.getNode()) &&
                !StartUpProcessNode.isLoginNode(node.getNode())) {
            this.setProcessGroup(PROCESS_GROUP);
        }
    }
}
