package com.garneno.kingpharmacist.ui.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享回调Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
