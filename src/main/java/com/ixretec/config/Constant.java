/*
 * Gathers public static final values shared across the code: small int flags for requests and
 * message sources, string keys, broadcast action names and one directory path. The int and string
 * literals are compile-time constants that Java copies into every class that reads them, so
 * changing one means recompiling those classes. saveDir is the exception: it is computed once,
 * when this class is first loaded.
 */
package com.ixretec.config;

import android.os.Environment;

/**
 * Holds only static members and no state that changes at run time.
 */
public class Constant {

	/**
	 * 请求的类型
	 */
	public static final int REQUEST_SERVER = 2;
	/**
	 * 系统发过来的消息的标志位
	 */
	public static final int MSG_FROM_CLIENT = 0;
	/**
	 * 服务器发过来的消息的标志位
	 */
	public static final int MSG_FROM_SERVER = 1;

	/**
	 * Built from the external storage root when the class loads, so it keeps the path seen at that
	 * moment. The trailing slash lets callers append a file name directly, giving
	 * <root>/stepTemp/name.
	 */
	public static final String saveDir = Environment.getExternalStorageDirectory()
			.getPath() + "/stepTemp/";

	/**
	 * 服务器出错
	 */
	public static final String MSG_IN_EXCEPTION = "网络异常";
	/**
	 * 用户头像
	 */
	public static final String STEP_HEAD = "step_head";
	
	public static final String STEP_SIMPLE_HEAD = "step_simple_head";
	/**
	 * 用户名字
	 */
	public static final String STEP_NAME = "step_name";
	/**
	 * 用户性别
	 */
	public static final String STEP_SEX = "step_sex";
	/**
	 * 用户生日
	 */
	public static final String STEP_AGE = "STEP_AGE";
	/**
	 * 用户体重
	 */
	public static final String STEP_WEIGHT = "step_weight";
	/**
	 * 计步用户上传步数是否成功
	 */
	public static final String STEP_IS_FROM_STEP = "step_is_from_step";

	public static final String STEP_NET_TIME = "step_net_time";
	/**
	 * 用于更新权值的一级页面的广播
	 */
	public static final String BROADACTION_STEP_CHANGE="refreshStep";
	
	/**
	 * 用于记录计步数总和
	 */
	public static final String STEP_COUNT = "sp_step_count";
	// 用于停止计步通知的广播
	public static final String BROADACTION_STEP_STOP_NOTI = "broadaction_step_stop_noti";
	// 用于启动计步通知的广播
	public static final String BROADACTION_STEP_DONOTI = "broadaction_step_donoti";
	// 从界面更新步数
	public static final String BROADACTION_STEP_RFRESHSTEP_COUNT = "broadaction_step_rfreshstep_count";
	
	// STEP_RANK_LIST广播标志
	public static final String BROADACTION_STEP_TIME = "broadaction_step_time";
	// 记录启动通知的标志位
	public static final String SP_NOTI_SWITCH = "sp_noti_switch";
	// 从外部更新步数
	public static final String BROADACTION_STEP_FROM_OUTSIDE = "broadaction_step_from_outside";
	// 退出登陆清空计数数据
	public static final String BROADACTION_STEP_LOGOUT = "BROADACTION_STEP_LOGOUT";
	// 关闭计步的广播
	public static final int STEP_SETTING_CLOSE = 873;
	// 关闭社区的广播
	public static final int STEP_SHOP_CLOSE = 872;
	// 活动退出的广播
	public static final String BROADACTION_ACTIVITY_OUT = "BROADACTION_ACTIVITY_OUT";
	// 日期改变的广播
	public static final String BROADACTION_DATE_CHANGE = "BROADACTION_DATE_CHANGE";
	//传递参数常量
	/**
	 * 用户ID
	 */
	public static final String INTENT_STEP_MEMBERID = "intent_step_memberid";
	
	/**
	 * 开始时间
	 */
	public static final String INTENT_STEP_TIME = "intent_step_time";
	
}
