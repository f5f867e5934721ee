/*
 * Binds a third-party sign-in to an account. The third-party user info comes in through the
 * starting intent and is handed to the quick-login fragment embedded in the layout, and the user's
 * avatar is shown. When the fragment reports success through onSuccess4quick, the screen asks for
 * member ad data, returns RESULT_OK to its caller and closes.
 */
package com.garneno.userinfo.login.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.basemodule.BaseActivity;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.model.Other_userInfo;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginPresenter;
import com.garneno.widgetmodule.widget.CircleImageView;

public class AccountBindingActivity extends BaseActivity implements QuickLoginPresenter.QuickLoginResult{
	private CircleImageView circleImageView;
	private QuickLoginFragment quickLoginFragments;
	private Other_userInfo other_userInfo;

	@Override
	protected void initData() throws NullPointerException {
		Intent I = getIntent();
		// Without this extra, other_userInfo stays null, so the fragment receives null and
		// initImageView clears the avatar.
		if (I.hasExtra("KEY_OtherUser_Info")) {
			other_userInfo = (Other_userInfo) I.getSerializableExtra("KEY_OtherUser_Info");
		}
		tag = "200040";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.act_accoutbinding;
	}

	@Override
	protected void initView() {
		circleImageView  = (CircleImageView)findViewById(R.id.circleImageView);
		// The fragment comes from the layout and is found by id. It is then given the user info,
		// and this screen becomes the listener that receives its success callback.
		quickLoginFragments = (QuickLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fg_qk_login);
		quickLoginFragments.init4BindingAc(other_userInfo);
		quickLoginFragments.setQuickLoginResult(this);
		initTitle(2, -1);
		dividerLine.setVisibility(View.GONE);
		initImageView();
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initPresenter() {

	}

	private void initImageView()   {
		if (other_userInfo != null) {
			if(!TextUtils.isEmpty(other_userInfo.getHeadimgurl())) {
				// Glide loads the remote head image as a Bitmap and sets it only once it is ready.
				// With no URL, the icon falls back to one chosen by the login type.
				Glide.with(AccountBindingActivity.this).load(other_userInfo.getHeadimgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						circleImageView.setImageBitmap(resource);
					}
				});
			}else{
				setOriImage(other_userInfo.getType());
			}
		}else{
			circleImageView.setImageBitmap(null);
		}
	}

	private void setOriImage(int type) {
		switch (type){
			// Type 1 gets the bundled cir_weixin_icon drawable; any other type shows no image.
			case 1:
				circleImageView.setImageResource(R.drawable.cir_weixin_icon);
				break;
			default:
				circleImageView.setImageBitmap(null);
		}
	}

	@Override
	public void onSuccess4quick() {
		//请求广告数据
		new NewMemberAdUtil(this).getMemberAdData();

		setResult(RESULT_OK);
		finish();

	}
}
