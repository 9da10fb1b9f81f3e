/*
 * Shared result codes, keys and base URLs. SERVERIP ends in a slash so relative paths can be
 * appended directly.
 */
package com.yu.info;

import com.yu.utils.MyApplication;

public class Constants {

	public static final int CODE_OK = 1;     //成功
	public static final int CODE_ERROR = 2;  //失败
	public static final int CODE_NONET = 3;  //无网络
	
	public static final String APPINFO = "appinfo";

	public static final String WXID="YOUR_WECHAT_APP_ID";

	//分享路径
	public static final String SHAEAR_URL = "http://www.app.example/web/share/share.html";
	/*************************************内部参数***********************************/
	public final static String LOAD_DRA = "android.resource://"+MyApplication.getContext()
			.getPackageName()+"/drawable/";

	/**
	 * Prefixed to relative paths such as the video and cover values read in VideoFragment.
	 */
	public final static String SERVERIP = "http://203.0.113.10:8088/travel_hy/";
}
