/*
 * Converts the JSON text given for payments and role reports into PayParams or
 * SubmitExtraDataParams beans. Each public parse makes a fresh parser and an empty bean with a
 * RoleParams already attached. The private doParse then copies known keys into typed setters and
 * every other key into the bean's put map, and logParams writes the result to the error log.
 * Missing keys leave placeholder text such as "orderId is null" or numeric defaults. JSON errors
 * are logged instead of thrown, so the caller gets back a bean that may be only partly filled.
 */
package com.meltevia.sdk;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.LogUtil;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePayParams
{
  /**
   * Key names read from orderMsg and userMsg. The same constants fill the basicTags and userTags
   * filter lists, so a key read into a setter must also be listed there, or it is copied into the
   * extras as well.
   */
  private static String COINTYPE = "coinType";
  private static String COUNT = "count";
  private static String CREATETIME = "createTime";
  private static String EX_INFO = "exInfo";
  private static String GAME_EX_INFO = "gameExInfo";
  private static String MONEY = "money";
  private static String OEXINFO = "oExInfo";
  private static String ORDERID = "orderId";
  private static String PAYWAY = "payway";
  private static String PLATFORMSERVERID = "platformServerId";
  private static String PRODUCTDES = "productDesc";
  private static String CHANNELPRODUCTID = "channelProductId";
  private static String PRODUCTID = "productId";
  private static String PRODUCTNAME = "productName";
  private static String REXINFO = "rExInfo";
  private static String ROLEID = "roleId";
  private static String ROLELEVEL = "roleLevel";
  private static String ROLENAME = "roleName";
  private static String SERVERID = "serverId";
  private static String SERVERNAME = "serverName";
  private static String SHOW_COIN = "showCoin";
  private static String TYPE = "type";
  private static String VIPLEVEL = "vipLevel";
  private static String VIRTUALCOINTYPE = "virtualCoinType";
  
  /**
   * Builds role-report parameters from one JSON object; code is stored unchanged through setCode
   * and is not validated.
   */
  public static SubmitExtraDataParams parse(int code, String userMsg)
  {
    ParsePayParams parser = new ParsePayParams();
    SubmitExtraDataParams submitExtraDataParams = new SubmitExtraDataParams();
    RoleParams roleParams = new RoleParams();
    // The RoleParams must be attached before doParse, which calls getRoleParams() setters without
    // any null check.
    submitExtraDataParams.setRoleParams(roleParams);
    SubmitExtraDataParams param = parser.doParse(submitExtraDataParams, code, userMsg);
    parser.logParams(param);
    return param;
  }
  
  /**
   * Builds payment parameters from an order JSON and a user JSON; both must parse for any typed
   * field to be set.
   */
  public static PayParams parse(String orderMsg, String userMsg)
  {
    ParsePayParams parser = new ParsePayParams();
    PayParams payParams = new PayParams();
    RoleParams roleParams = new RoleParams();
    payParams.setRoleParams(roleParams);
    PayParams param = parser.doParse(payParams, orderMsg, userMsg);
    parser.logParams(param);
    return param;
  }
  
  /**
   * The seven role keys are read with has and getString, and every setter runs only after all of
   * them are read. A present key whose value getString rejects therefore throws JSONException
   * before anything is stored on the bean.
   */
  private SubmitExtraDataParams doParse(SubmitExtraDataParams param, int code, String userMsg)
  {
    try
    {
      JSONObject objectUser = new JSONObject(userMsg);
      // Absent keys keep these placeholders rather than null: for {"roleId":"7"} the bean gets
      // roleId "7", serverId "serverId is null", and so on.
      String serverId = "serverId is null";
      String serverName = "serverName is null";
      String roleId = "roleId is null";
      String roleName = "roleName is null";
      String roleLevel = "roleLevel is null";
      String rExInfo = "rExInfo is null";
      String exInfo = "exInfo is null";
      if (objectUser.has(SERVERID)) {
        serverId = objectUser.getString(SERVERID);
      }
      if (objectUser.has(SERVERNAME)) {
        serverName = objectUser.getString(SERVERNAME);
      }
      if (objectUser.has(ROLEID)) {
        roleId = objectUser.getString(ROLEID);
      }
      if (objectUser.has(ROLENAME)) {
        roleName = objectUser.getString(ROLENAME);
      }
      if (objectUser.has(ROLELEVEL)) {
        roleLevel = objectUser.getString(ROLELEVEL);
      }
      if (objectUser.has(REXINFO)) {
        rExInfo = objectUser.getString(REXINFO);
      }
      if (objectUser.has(EX_INFO)) {
        exInfo = objectUser.getString(EX_INFO);
      }
      param.setCode(code);
      param.getRoleParams().setrExInfo(rExInfo);
      param.getRoleParams().setRoleId(roleId);
      param.getRoleParams().setRoleLevel(roleLevel);
      param.getRoleParams().setRoleName(roleName);
      param.getRoleParams().setServerId(serverId);
      param.getRoleParams().setServerName(serverName);
      param.setExInfo(exInfo);
      // Unlike the payment path, this list lacks vipLevel, platformServerId and createTime, so in
      // a role report those keys land among the extras.
      String[] basicTags = new String[] { SERVERID, SERVERNAME, ROLEID, ROLENAME, ROLELEVEL, REXINFO, EX_INFO };
      // keys without a dedicated field are passed on as extra params
      Iterator<String> iterator = objectUser.keys();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (!Arrays.asList(basicTags).contains(key)) {
          Object value = objectUser.get(key);
          param.put(key, value);
        }
      }
    }
    catch (JSONException e)
    {
      // Only JSONException is caught here; because the setters follow all reads, a failed read
      // leaves the bean with nothing set by this call.
      LogUtil.e("解析支付参数错误");
    }
    return param;
  }
  
  /**
   * Parses orderMsg first and userMsg second, and runs no typed setter until both are done. A
   * malformed userMsg therefore leaves orderId and the other order fields unset.
   */
  private PayParams doParse(PayParams param, String orderMsg, String userMsg)
  {
    try
    {
      JSONObject objectOrder = new JSONObject(orderMsg);
      String orderId = "orderId is null";
      String productId = "productId is null";
      String productName = "productName is null";
      String money = "money is null";
      String channelProductId = "channelProductId is null";
      String productDesc = "productDesc is null";
      // When their keys are absent, count defaults to -1 while showCoin and payWay default to 0.
      // count and showCoin use getInt, so a present value that cannot be read as an int throws and
      // aborts the whole parse.
      int count = -1;
      String coinType = "coinType is null";
      String oExInfo = "oExInfo is null";
      int showCoin = 0;
      String gameExInfo = "gameExInfo is null ";
      int payWay = 0;
      if (objectOrder.has(ORDERID)) {
        orderId = objectOrder.getString(ORDERID);
      }
      if (objectOrder.has(PRODUCTID)) {
        productId = objectOrder.getString(PRODUCTID);
      }
      if (objectOrder.has(PRODUCTNAME)) {
        productName = objectOrder.getString(PRODUCTNAME);
      }
      if (objectOrder.has(MONEY)) {
        money = objectOrder.getString(MONEY);
      }
      if (objectOrder.has(COUNT)) {
        count = objectOrder.getInt(COUNT);
      }
      if (objectOrder.has(COINTYPE)) {
        coinType = objectOrder.getString(COINTYPE);
      }
      if (objectOrder.has(OEXINFO)) {
        oExInfo = objectOrder.getString(OEXINFO);
      }
      if (objectOrder.has(SHOW_COIN)) {
        showCoin = objectOrder.getInt(SHOW_COIN);
      }
      if (objectOrder.has(GAME_EX_INFO)) {
        gameExInfo = objectOrder.getString(GAME_EX_INFO);
      }
      if (objectOrder.has(PRODUCTDES)) {
        productDesc = objectOrder.getString(PRODUCTDES);
      }
      if (objectOrder.has(CHANNELPRODUCTID)) {
        channelProductId = objectOrder.getString(CHANNELPRODUCTID);
      }
      if (objectOrder.has(PAYWAY)) {
        payWay = objectOrder.optInt(PAYWAY);
      }
      // type is read after payway, so type wins when both are present: {"payway":2,"type":5} sets
      // payWay to 5. optInt yields 0 for a non-numeric value instead of throwing.
      if (objectOrder.has(TYPE)) {
        payWay = objectOrder.optInt(TYPE);
      }
      // Unlike the other order fields, an absent virtualCoinType gets optString's empty default,
      // not a placeholder text.
      String virtualCoinType = objectOrder.optString(VIRTUALCOINTYPE);
      // The fourteen order keys handled as typed fields; the loop below copies any other order
      // key, with its raw JSON value, into the bean's extras.
      String[] basicTags = new String[14];
      basicTags[0] = ORDERID;
      basicTags[1] = PRODUCTID;
      basicTags[2] = PRODUCTNAME;
      basicTags[3] = MONEY;
      basicTags[4] = COUNT;
      basicTags[5] = COINTYPE;
      basicTags[6] = OEXINFO;
      basicTags[7] = SHOW_COIN;
      basicTags[8] = GAME_EX_INFO;
      basicTags[9] = PRODUCTDES;
      basicTags[10] = CHANNELPRODUCTID;
      basicTags[11] = PAYWAY;
      basicTags[12] = TYPE;
      basicTags[13] = VIRTUALCOINTYPE;
      Iterator<String> iterator = objectOrder.keys();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (!Arrays.asList(basicTags).contains(key)) {
          Object value = objectOrder.get(key);
          param.put(key, value);
        }
      }
      // The user JSON is parsed only after the order extras are copied, so a malformed userMsg
      // still leaves those extras on the bean.
      JSONObject objectUser = new JSONObject(userMsg);
      String platformServerId = "platformServerId is null";
      String serverId = "serverId is null";
      String serverName = "serverName is null";
      String roleId = "roleId is null";
      String roleName = "roleName is null";
      String roleLevel = "roleLevel is null";
      String rExInfo = "rExInfo is null";
      if (objectUser.has(PLATFORMSERVERID)) {
        platformServerId = objectUser.getString(PLATFORMSERVERID);
      }
      if (objectUser.has(SERVERID)) {
        serverId = objectUser.getString(SERVERID);
      }
      if (objectUser.has(SERVERNAME)) {
        serverName = objectUser.getString(SERVERNAME);
      }
      if (objectUser.has(ROLEID)) {
        roleId = objectUser.getString(ROLEID);
      }
      if (objectUser.has(ROLENAME)) {
        roleName = objectUser.getString(ROLENAME);
      }
      if (objectUser.has(ROLELEVEL)) {
        roleLevel = objectUser.getString(ROLELEVEL);
      }
      if (objectUser.has(REXINFO)) {
        rExInfo = objectUser.getString(REXINFO);
      }
      // vipLevel uses optInt, so an absent or non-numeric value becomes 0 rather than aborting the
      // parse like a failing getString.
      int vipLevel = objectUser.optInt(VIPLEVEL);
      // Listing createTime keeps it out of the extras even though no field reads it. User extras
      // are put after the order extras, into the same bean.
      String[] userTags = new String[] { PLATFORMSERVERID, SERVERID, SERVERNAME, ROLEID, ROLENAME, ROLELEVEL, CREATETIME, REXINFO, VIPLEVEL };
      Iterator<String> userIterator = objectUser.keys();
      while (userIterator.hasNext())
      {
        String key = userIterator.next();
        if (!Arrays.asList(userTags).contains(key)) {
          Object value = objectUser.get(key);
          param.put(key, value);
        }
      }
      // Every typed field is set only here, after both JSON objects have been read and filtered.
      param.setPayWay(payWay);
      param.setOrderId(orderId);
      param.setProductId(productId);
      param.setProductName(productName);
      param.setProductDesc(productDesc);
      param.setChannelProductId(channelProductId);
      param.setMoney(money);
      param.setCount(count);
      param.setCoinType(coinType);
      param.setVirtualCoinType(virtualCoinType);
      param.setoExInfo(oExInfo);
      param.setShowCoin(showCoin);
      param.setGameExInfo(gameExInfo);
      param.getRoleParams().setPlatformServerId(platformServerId);
      param.getRoleParams().setServerId(serverId);
      param.getRoleParams().setServerName(serverName);
      param.getRoleParams().setRoleId(roleId);
      param.getRoleParams().setRoleName(roleName);
      param.getRoleParams().setRoleLevel(roleLevel);
      param.getRoleParams().setrExInfo(rExInfo);
      param.getRoleParams().setVipLevel(vipLevel);
    }
    catch (Exception e)
    {
      // Any Exception is caught here, not only JSONException, and the partly built bean is
      // returned as is.
      LogUtil.e("解析支付参数错误");
    }
    return param;
  }
  
  /**
   * Logs only the role fields at error level; code and exInfo are not included.
   */
  private void logParams(SubmitExtraDataParams param)
  {
    LogUtil.e("getServerId == " + param.getRoleParams().getServerId() + "\n" + "getServerName == " + param.getRoleParams().getServerName() + "\n" + "getRoleId == " + param.getRoleParams().getRoleId() + "\n" + "getRoleName == " + param.getRoleParams().getRoleName() + "\n" + "getRoleLevel == " + param.getRoleParams().getRoleLevel() + "\n" + "getrExInfo == " + param.getRoleParams().getrExInfo() + "\n");
  }
  
  /**
   * Writes the main order and role fields as one error-level entry; productDesc, channelProductId,
   * showCoin, gameExInfo and platformServerId are not part of it.
   */
  private void logParams(PayParams param)
  {
    LogUtil.e("getOrderId == " + param.getOrderId() + "\n" + "getProductId == " + param.getProductId() + "\n" + "getProductName == " + param.getProductName() + "\n" + "getMoney == " + param.getMoney() + "\n" + "getCount == " + param.getCount() + "\n" + "getCoinType == " + param.getCoinType() + "\n" + "getoExInfo == " + param.getoExInfo() + "\n" + "getServerId == " + param.getRoleParams().getServerId() + "\n" + "getServerName == " + param.getRoleParams().getServerName() + "\n" + "getRoleId == " + param.getRoleParams().getRoleId() + "\n" + "getRoleName == " + param.getRoleParams().getRoleName() + "\n" + "getRoleLevel == " + param.getRoleParams().getRoleLevel() + "\n" + "getrExInfo == " + param.getRoleParams().getrExInfo() + "\n" + "payWay == " + param.getPayWay() + "\n" + "vipLevel == " + param.getRoleParams().getVipLevel() + "\n" + "virtualCoinType == " + param.getVirtualCoinType());
  }
}
