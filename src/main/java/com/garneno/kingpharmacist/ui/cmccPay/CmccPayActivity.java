/*
 * Confirms a payment in mobile points. onCreate reads the phone number, a GetMobilePointVO, an
 * order id and a coupon id from the intent, shows the points to deduct against the points
 * available, and makes the one button either pay or go back. Paying runs DeductMobilePointTask.
 * Its result then decides between reporting the order through PaySuccCallBackTask, returning
 * RESULT_OK for a coupon, or only showing the server message.
 */
package com.garneno.kingpharmacist.ui.cmccPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeductMobilePointVO;
import com.garneno.kingpharmacist.data.GetMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.DeductMobilePointTask;
import com.garneno.kingpharmacist.ui.alipay.PaySuccCallBackTask;
import com.garneno.kingpharmacist.ui.order.OrderSuccActivity;

public class CmccPayActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_phone;
	private Button btn_pay;
	private GetMobilePointVO getMobilePointVO;
	private TextView tv_points_cost;
	private TextView tv_points_total;
	/**
	 * Set once in onCreate from the point comparison; onClick reads it to choose between deducting
	 * and closing.
	 */
	private boolean isCanPay = false;
	private String mobile;
	private String orderId;
	private	String couponId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cmcc_pay);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		tv_points_cost = (TextView) findViewById(R.id.tv_points_cost);
		tv_points_total = (TextView) findViewById(R.id.tv_points_total);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		btn_pay.setOnClickListener(this);
		setTitle("确认积分支付");

		if(getIntent()!= null ){
			mobile = getIntent().getStringExtra("mobile");
			getMobilePointVO = (GetMobilePointVO) getIntent().getSerializableExtra("data");
			orderId=getIntent().getStringExtra("orderId");
			couponId=getIntent().getStringExtra("couponId");
		}
		tv_phone.setText(mobile);

		// Both scores arrive as strings and are parsed as decimal ints. A value that is not a
		// valid int makes parseInt throw NumberFormatException during onCreate.
		int cost_points_num = Integer.parseInt(getMobilePointVO.getDeductionScore());
		int total_points_num = Integer.parseInt(getMobilePointVO.getSurplusScore());
		tv_points_cost.setText(cost_points_num + "");
		tv_points_total.setText(total_points_num + "");
		// Equal counts still allow payment. For example, a cost of 500 against 300 available gives
		// false, so the button reads 返  回 and a tap only closes the screen.
		isCanPay = cost_points_num <= total_points_num;
		btn_pay.setText(isCanPay ? "支  付" : "返  回");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pay:
				if(isCanPay){
					deductMobilePoint(mobile,getMobilePointVO.getVerifyCode(),getMobilePointVO.getDeductionScore(),orderId,couponId);
				}else{
					finish();
				}

				break;

			default:
				break;
		}
	}

	private void deductMobilePoint(String mobile, String mobileCode, String deductionScore, final String orderId, final String couponId) {
		new DeductMobilePointTask(this,mobile,mobileCode,deductionScore,orderId,couponId) {
			@Override
			protected void onSuccess(ObjectResult<DeductMobilePointVO> result) throws Exception {
				super.onSuccess(result);
				if(result !=null){
					// Status 0 counts as a successful deduction; any other status takes the else
					// branch below.
					if(result.getStatus() == 0){
						Toast.makeText(CmccPayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						// An order id takes precedence over a coupon id. With neither set, only
						// the toast is shown and the screen stays open.
						if(!TextUtils.isEmpty(orderId)){
							if (result.getData()!= null){
								DeductMobilePointVO data = result.getData();
								// Flag 1 with an empty string reports the paid order.
								// OrderSuccActivity opens only if this callback also returns
								// status 0, and this activity then finishes so Back does not land
								// on it.
								new PaySuccCallBackTask(CmccPayActivity.this,orderId,1,""){
									@Override
									protected void onSuccess(ObjectResult<OrderSucc> result) throws Exception {
										super.onSuccess(result);
										if(result !=null){
											if (result.getStatus() == 0) {
												Intent intent = new Intent(CmccPayActivity.this, OrderSuccActivity.class);
												intent.putExtra("PAYMENT_ORDER_SUCCESS", result.getData());
												intent.putExtra("PAYMENT_TYPE", true);
												CmccPayActivity.this.startActivity(intent);
												CmccPayActivity.this.finish();
											}else{
												Toaster.showShort(CmccPayActivity.this, result.getMsg());
											}
										}
									}
								}.start();
							}
						}else if (!TextUtils.isEmpty(couponId)){
							// RESULT_OK tells an activity that started this one for a result that
							// the coupon deduction went through.
							CmccPayActivity.this.setResult(RESULT_OK);
							CmccPayActivity.this.finish();
						}

					}else {
						Toast.makeText(CmccPayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						if(!TextUtils.isEmpty(orderId)){
							// Flag 0 reports the failed deduction for the order; its result is not
							// acted on here.
							new PaySuccCallBackTask(CmccPayActivity.this,orderId,0,""){

							}.start();
						}

					}
				}
			}
		}.start();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
