/*
 * Decides whether an action may be reported by reading a report mode from the shared settings
 * instance (obtained through the SDK context) and applying it to a JSON payload or to an action
 * object.
 */
package com.qq.gdt.action.filter;

import com.qq.gdt.action.data.ActionData;
import com.qq.gdt.action.ActionSettings;
import com.qq.gdt.action.SdkContext;

import org.json.JSONObject;

public class ActionReportFilter
{
	// Mode 0 skips TICKET actions, mode 2 blocks everything, other modes report all.
	public static boolean shouldReport(int reportMode, JSONObject json){
	    // The mode is read from settings, not from the reportMode argument, and under mode 0 a
	    // null payload is still reported.
	    switch(ActionSettings.getInstance(SdkContext.getInstance().getContext()).getJsonReportMode()){
	      default:
	        return true;
	      case 0:
	        if (json != null){
	          if(!"TICKET".equals(json.optString("actionType"))){
	        		return true;
	        }
	          return false;
	        }
	        return true;
	      case 2:
	        return false;
	    }
	}

	 // Mode 0 skips TICKET actions, mode 1 reports only allowed action types, mode 2 blocks everything.
	 public static boolean shouldReport(ActionData data){
		    
	    switch(ActionSettings.getInstance(SdkContext.getInstance().getContext()).getActionReportMode()){
	      default:
	        return true;
	      case 0:
	        // Unlike the JSON variant, null data under mode 0 is not reported.
	        if (data != null){
	          if(!data.getActionType().equals("TICKET"))
	        		return true;
	        }
	        return false;
	      case 1:
	    	if (data == null)
	    		return false;
	        // Mode 1 rejects null data and otherwise defers to the settings' per-type check.
	        if (ActionSettings.getInstance(SdkContext.getInstance().getContext()).isActionTypeAllowed(data.getActionType())){
	          return true;
	        }
	        return false;
	      case 2:
	        return false;
	    }
	  }
}
