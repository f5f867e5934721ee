// Stand-in for the NIM UIKit module's robot-picker screen (started with the "robot" extra). The UIKit
// screens are not part of this build: it is a plain, empty Activity.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;

public class SelectIconActivity extends Activity {
}
