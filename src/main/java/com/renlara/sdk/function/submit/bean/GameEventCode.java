package com.renlara.sdk.function.submit.bean;

/**
 * @function 游戏事件
 */
public class GameEventCode {

	/**
	 * 角色创建事件
	 */
	public static final int GAMEEVENT_CREATE_ROLE = 0;

	/**
	 * 角色登录事件(用户进入游戏)
	 */
	public static final int GAMEEVENT_ENTERGAME = 1;

	/**
	 * 角色升级事件
	 */
	public static final int GAMEEVENT_ROLE_LEVEL_UP = 2;

	/**
	 * 积分墙点击领取事件
	 */
	public static final int GAMEEVENT_LEAD = 7;

	/**
	 * 登录按钮事件
	 */
	public static final int INIT_EVENT = 10;

	/**
	 * 进入登录界面事件
	 */
	public static final int LOADING_EVENT = 9;

	/**
	 * 退出游戏(退回到首页)
	 */
	public static final int GAMEEVENT_QUIT = 11;

	/**
	 * 荧光视频广告--点击事件
	 */
	public static final int GAMEEVENT_REWARDVIDEO_CLICKED  = 8;

	/**
	 * 插屏广告点击事件
	 */
	public static final int GAMEEVENT_INTERSTIALAD_CLICKED = 6;

	/**
	 * 用户注册
	 */
	public static final int GAMEEVENT_REGISTER=101;

	/**
	 * 用户登录
	 */
	public static final int GAMEEVENT_LOGIN=102;

	/**
	 * 用户充值
	 */
	public static final int GAMEEVENT_PAY=103;

	/**
	 * 用户账号升级
	 */
	public static final int GAMEEVENT_ACCOUNT_UPGRADE=104;

}
