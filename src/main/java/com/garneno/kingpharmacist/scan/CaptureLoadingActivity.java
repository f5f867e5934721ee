/*
 * Shows a one-second "starting" splash with an animated label, then opens ProxyScannerActivity and
 * closes itself. A Timer thread advances index every 200 ms and setText posts each label change to
 * the UI thread. A main-thread handler calls start after 1000 ms, which cancels the timer so no
 * more ticks arrive once the screen is gone.
 */
package com.garneno.kingpharmacist.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.garneno.kingpharmacist.ProxyScannerActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CaptureLoadingActivity extends BaseActivity {
	private int index = 0;
	private TextView text;
	private Timer timer = new Timer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture_loading);
        text = (TextView) findViewById(R.id.text);
        // The first tick comes after 1 ms and then every 200 ms on the Timer's own thread, so
        // index%3 cycles 0, 1, 2 and the dots go one, two, three.
        timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				setText(index%3);
				index++;
			}
		}, 1, 200);
        
        setTitle("扫一扫");
        Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				start();
			}
		}, 1000);
    }
    
	/**
	 * The Timer thread calls this, so the TextView change must be posted to the UI thread.
	 */
	public void setText(final int index){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switch (index) {
				case 0:
					text.setText("正在启动.");
					break;
				case 1:
					text.setText("正在启动..");
					break;
				case 2:
					text.setText("正在启动...");
					break;

				default:
					break;
				}
			}
		});
	}

	public void start(){
		startActivity(new Intent(this, ProxyScannerActivity.class));
		timer.cancel();
		finish();
		overridePendingTransition(R.anim.guide_in,R.anim.guide_out);
	}
}
