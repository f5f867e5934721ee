/*
 * Adds nothing to JPush's JCommonService; it exists only as a subclass.
 */
package com.garneno.basemodule.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
