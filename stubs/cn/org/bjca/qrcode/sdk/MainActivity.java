// Stand-in for the BJCA (Beijing CA) QR-code signing SDK's screen. The SDK is not part of this build:
// a plain, empty Activity.
package cn.org.bjca.qrcode.sdk;

import android.app.Activity;

public class MainActivity extends Activity {
}
