/*
 * Builds a process-step analytics event from an EventBean and records the step's node number. The
 * base class supplies the shared channel, role and timing fields, and transform merges in the
 * output of fieldToMap.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.event.base.BaseDataEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.util.Map;

public class ProcessEvent extends BaseDataEvent {

    /**
     * Neither constructor sets this, so it stays null until setProcessGroup is called.
     */
    private String processGroup;
    private int processNode;

    private static final String EVENT_TYPE = "Process";

    public ProcessEvent(EventSource eventSource, EventBean eventBean, Map<String, Object> eventExtra) {
        this(eventSource, eventBean, null, eventExtra);
    }

    public ProcessEvent(EventSource eventSource, EventBean eventBean, IRoleInfo roleInfo, Map<String, Object> eventExtra) {
        // eventSource and eventBean are dereferenced, so both must be non-null; the node from
        // eventBean becomes processNode.
        super(eventSource.getSource(), eventBean.getName(), eventBean.getDescribe(), roleInfo, eventExtra);
        this.processNode = eventBean.getNode();

    }

    @Override
    public String getEventType() {

        // A compile-time constant, so the base class's field initializer reads the right value
        // before processNode is assigned.
        return EVENT_TYPE;
    }

    @Override
    public Map<String, Object> fieldToMap() {
        return JsonUtils.string2Map(JsonUtils.toJson(this));
    }

    public String getProcessGroup() {
        return this.processGroup;
    }

    public void setProcessGroup(String processGroup) {
        this.processGroup = processGroup;
    }

    public int getProcessNode() {
        return this.processNode;
    }

    public void setProcessNode(int processNode) {
        this.processNode = processNode;
    }
}
