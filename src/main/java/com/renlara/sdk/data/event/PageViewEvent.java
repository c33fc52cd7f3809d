/*
 * Builds a page-view analytics event whose name and description come from the page itself; it adds
 * no fields beyond those of the base class.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.event.base.BaseDataEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.util.Map;

public class PageViewEvent extends BaseDataEvent {

    private static final String EVENT_TYPE = "PageViewEvent";

    public PageViewEvent(EventSource eventSource, PageBean pageBean, Map<String, Object> eventExtra) {
        this(eventSource, pageBean, null, eventExtra);
    }

    public PageViewEvent(EventSource eventSource, PageBean pageBean, IRoleInfo roleInfo, Map<String, Object> eventExtra) {
        // The page's name and description become the event name and description; eventSource and
        // pageBean must both be non-null.
        super(eventSource.getSource(), pageBean.getName(), pageBean.getDescribe(), roleInfo, eventExtra);

    }

    @Override
    public String getEventType() {
        // Returns a compile-time constant, so the value is correct even when the base class calls
        // this while initializing its own fields.
        return EVENT_TYPE;
    }

    @Override
    public Map<String, Object> fieldToMap() {
        return JsonUtils.string2Map(JsonUtils.toJson(this));
    }
}
