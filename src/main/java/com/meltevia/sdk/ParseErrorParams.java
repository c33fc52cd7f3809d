/*
 * Serializes error details to JSON text. Every overload writes errorCode and errorMsg, the longer
 * ones add type and then orderId, and the object's toString is returned.
 */
package com.meltevia.sdk;

import org.json.JSONObject;

public class ParseErrorParams
{
  private static String ERRORCODE = "errorCode";
  private static String ERRORMSG = "errorMsg";
  private static String TYPE = "type";
  
  /**
   * Private, so the class is used only through its static methods.
   */
  private ParseErrorParams() {}
  
  public static String toJsonString(int errorCode, String errorMsg)
  {
    JSONObject object = new JSONObject();
    try
    {
      // org.json drops a key put with a null value, so a null errorMsg or orderId is left out of
      // the output.
      object.put(ERRORCODE, errorCode);
      object.put(ERRORMSG, errorMsg);
    }
    catch (Exception e)
    {
      // A failure is only printed; the keys put so far are still serialized and returned.
      e.printStackTrace();
    }
    return object.toString();
  }
  
  public static String toJsonString(int type, int errorCode, String errorMsg)
  {
    JSONObject object = new JSONObject();
    try
    {
      object.put(ERRORCODE, errorCode);
      object.put(ERRORMSG, errorMsg);
      object.put(TYPE, type);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return object.toString();
  }
  
  public static String toJsonString(int type, int errorCode, String errorMsg, String orderId)
  {
    JSONObject object = new JSONObject();
    try
    {
      object.put(ERRORCODE, errorCode);
      object.put(ERRORMSG, errorMsg);
      object.put(TYPE, type);
      object.put("orderId", orderId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return object.toString();
  }
}
