/*
 * Builds a click analytics event. The base class fills in channel, role and timing data, and this
 * subclass adds the name and description of the page where the click happened. getEventType labels
 * it Click, and fieldToMap supplies its fields to the base class's transform step.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.event.base.BaseDataEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.util.Map;

public class ClickEvent extends BaseDataEvent {

    private String pageName;
    private String pageDescribe;

    private static final String EVENT_TYPE = "Click";

    /**
     * Delegates with no role info, so gameZoneId and roleId keep their empty-string defaults.
     */
    public ClickEvent(EventSource eventSource, PageBean pageBean, EventBean eventBean, Map<String, Object> eventExtra) {
        this(eventSource, pageBean, eventBean, null, eventExtra);
    }

    public ClickEvent(EventSource eventSource, PageBean pageBean, EventBean eventBean, IRoleInfo roleInfo, Map<String, Object> eventExtra) {
        // eventSource, pageBean and eventBean are dereferenced here, so none of them may be null.
        super(eventSource.getSource(), eventBean.getName(), eventBean.getDescribe(), roleInfo, eventExtra);
        this.pageName = pageBean.getName();
        this.pageDescribe = pageBean.getDescribe();
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageDescribe() {
        return this.pageDescribe;
    }

    public void setPageDescribe(String pageDescribe) {
        this.pageDescribe = pageDescribe;
    }

    @Override
    public String getEventType() {

        // EVENT_TYPE is a compile-time constant, so this returns the right value even when the
        // base class calls it before this class's fields are set.
        return EVENT_TYPE;
    }

    @Override
    public Map<String, Object> fieldToMap() {
        return JsonUtils.string2Map(JsonUtils.toJson(this));
    }
}
