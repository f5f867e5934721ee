/*
 * Draws a 400×400 QR code for the app download URL followed by the "GEN_QRCODE_VIEW" extra, and
 * shows it in qrcode_img.
 */
package com.garneno.kingpharmacist.ui.marchActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ToolPicture;

/**
 * 生成二维码
 */
public class GenQRcodeActivity extends BaseActivity {

	private ImageView qr_image;
	private Bitmap qrImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_march_activity_gen_qrcode);

		String qRUrl = getIntent().getStringExtra("GEN_QRCODE_VIEW");
		qr_image = (ImageView) findViewById(R.id.qrcode_img);
		if (qrImage != null && !qrImage.isRecycled()) {
			qrImage.recycle();
			qrImage = null;
		}
		try {
			// The extra is appended directly to the URL. If encoding throws WriterException, the
			// stack trace is printed and the ImageView stays empty.
			qrImage = ToolPicture.makeQRImage(Urls.getAppDownloadUrl() + qRUrl, 400, 400);
			qr_image.setImageBitmap(qrImage);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		setTitle("我的二维码");

	}
}
