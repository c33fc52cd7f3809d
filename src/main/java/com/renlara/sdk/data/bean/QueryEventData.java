/*
 * Immutable pair of an id list and a JSON string. The list reference is kept as passed, so later
 * changes to it show through getIdList.
 */
package com.renlara.sdk.data.bean;

import java.util.List;

//事件保存之前
public class QueryEventData {

    private final List<String> idList;
    private final String jsonStr;

    public List<String> getIdList() {
        return idList;
    }

    public String getJsonStr() {
        return jsonStr;
    }


    public QueryEventData(List<String> idList, String jsonStr) {
        this.idList = idList;
        this.jsonStr = jsonStr;
    }
}
