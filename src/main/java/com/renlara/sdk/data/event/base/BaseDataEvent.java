/*
 * Holds the fields shared by every analytics event and turns an event into the name-plus-map form
 * that gets reported. The constructor copies channel and SDK details from the RData configuration
 * when it is initialized, takes zone and role from an optional IRoleInfo, and stamps the trigger
 * time. Subclasses supply the event type and their own fields through getEventType and fieldToMap,
 * and transform merges those fields over the base fields.
 */
package com.renlara.sdk.data.event.base;

import com.renlara.sdk.common.utils_base.utils.JsonUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.data.RData;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseDataEvent implements Serializable {
    // 角龙号/账号
    private String thirdUserId = "";
    /**
     * Zone and role start as empty strings and change only when an IRoleInfo is passed to the
     * constructor.
     */
    private String gameZoneId = "";
    private String roleId = "";
    // 平台+渠道号
    private String appId;
    // 包ID
    private String packageId;
    // 平台号
    private String channelId;
    private String channelName;
    // 渠道ID
    private String childChannelId;
    private String childChannelName;
    // 渠道ID
    private String childChannelIdNew;
    private String childChannelNameNew;

    // sdk版本
    private String sdkVersion;

    // sdk摘要码
    private String sdkAbstractVersion;

    // 触发时间
    protected long triggerTime;
    // 事件类型
    protected final String eventType = getEventType();
    // 事件来源
    protected final int eventSource;
    // 事件名称
    protected final String eventName;
    // 事件描述
    protected final String eventDescribe;
    // 事件参数
    protected Map<String, Object> eventExtra;

    /**
     * Field initializers run before this body, including the call to the subclass's getEventType
     * for eventType. The subclasses shown return compile-time constants, which are available
     * before their own fields are set.
     */
    protected BaseDataEvent(int eventSource, String eventName, String dataDescribe, IRoleInfo roleInfo, Map<String, Object> eventExtra) {
        // Channel and SDK fields are filled only when RData reports that it is initialized and has
        // channel info. Otherwise they stay null and thirdUserId stays empty.
        if (RData.getDataInstance().initStatus()) {
            ChannelInfo channelInfo = RData.getDataInstance().getDataConfig().getChannelInfo();
            if (channelInfo != null) {
                this.appId = channelInfo.getAppId();
                this.packageId = channelInfo.getPackageId();
                this.channelId = channelInfo.getChannelId();
                this.channelName = channelInfo.getChannelName();
                this.childChannelId = channelInfo.getChildChannelId();
                this.childChannelName = channelInfo.getChildChannelName();
                this.childChannelIdNew = channelInfo.getChildChannelIdNew();
                this.childChannelNameNew = channelInfo.getChildChannelNameNew();
                this.sdkVersion = channelInfo.getSdkVersion();
                this.sdkAbstractVersion = channelInfo.getSdkAbstractVersion();
                this.thirdUserId = channelInfo.getThirdUserId();
            }

        }
        // 允许传空
        if (roleInfo != null) {
            // Values from roleInfo are copied as given, so a null id from it replaces the empty
            // default.
            this.setGameZoneId(roleInfo.getGameZoneId());
            this.setRoleId(roleInfo.getRoleId());
        }

        this.eventSource = eventSource;
        this.eventName = eventName;
        this.eventDescribe = dataDescribe;
        this.eventExtra = eventExtra;

        // Set at construction, so the time records when the event object was built, not when it is
        // reported; setTriggerTime can override it.
        this.triggerTime = System.currentTimeMillis();
    }

    /**
     * Produces the reportable form: the object's JSON-converted fields, overlaid with the entries
     * from fieldToMap and paired with the event name. It logs an error and returns null when the
     * conversion yields an empty map. Because it is final, subclasses shape it only through
     * fieldToMap.
     */
    public final RDataEvent transform() {
        Map<String, Object> eventMap = JsonUtils.string2Map(JsonUtils.toJson(this));
        if (eventMap.size() == 0) {
            LogUtils.e("埋点信息不能为空！");
            return null;
        }
        // putAll lets a subclass entry replace a base entry that has the same key.
        eventMap.putAll(fieldToMap());
        eventMap.remove(this.eventName);
        return new RDataEvent(this.eventName, eventMap);
    }

    /**
     * Called from a field initializer during construction, before subclass fields exist, so
     * overrides must not depend on instance state.
     */
    protected abstract String getEventType();

    /**
     * Supplies the subclass's entries to transform; the subclasses shown convert the whole object
     * through JsonUtils.
     */
    protected abstract Map<String, Object> fieldToMap();


    public String getEventName() {
        return this.eventName;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdUserId() {
        return this.thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getGameZoneId() {
        return this.gameZoneId;
    }

    public void setGameZoneId(String gameZoneId) {
        this.gameZoneId = gameZoneId;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChildChannelId() {
        return this.childChannelId;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public String getChildChannelName() {
        return this.childChannelName;
    }

    public void setChildChannelName(String childChannelName) {
        this.childChannelName = childChannelName;
    }

    public String getChildChannelIdNew() {
        return this.childChannelIdNew;
    }

    public void setChildChannelIdNew(String childChannelIdNew) {
        this.childChannelIdNew = childChannelIdNew;
    }

    public String getChildChannelNameNew() {
        return this.childChannelNameNew;
    }

    public void setChildChannelNameNew(String childChannelNameNew) {
        this.childChannelNameNew = childChannelNameNew;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkAbstractVersion() {
        return this.sdkAbstractVersion;
    }

    public void setSdkAbstractVersion(String sdkAbstractVersion) {
        this.sdkAbstractVersion = sdkAbstractVersion;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public long getTriggerTime() {
        return this.triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getEventDescribe() {
        return this.eventDescribe;
    }

    /**
     * Returns the EventSource code, for example 1 for GAME and 0 for SDK.
     */
    public int getEventSource() {
        return this.eventSource;
    }

    /**
     * The map is stored by reference exactly as passed in, and may be null.
     */
    public Map<String, Object> getEventExtra() {
        return this.eventExtra;
    }

    public void setEventExtra(Map<String, Object> eventExtra) {
        this.eventExtra = eventExtra;
    }
}
