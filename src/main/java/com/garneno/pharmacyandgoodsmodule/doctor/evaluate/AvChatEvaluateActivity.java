/*
 * Screen where the user rates a doctor and writes a comment after a video call. initData reads the
 * doctor id, initListener wires the cancel and submit buttons and tracks the rating bar, and
 * submit passes the doctor id, member id, the whole-number star count and the text to the
 * presenter. Going back opens the video-doctor route with FLAG_ACTIVITY_CLEAR_TOP before the
 * screen closes.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;

public class AvChatEvaluateActivity extends BaseActivity implements AvChatEvaluateContract.View {
    private View btn_cancel;
    private View btn_submit_evaluate;
    private EditText et_evaluate_text;
    private RatingBar rb_evaluate;
    /**
     * Starts at 5 to match setStar(5f) in initView, so a submit without touching the bar sends 5
     * stars.
     */
    private float currRatingCount = 5.0f;
    private String doctorId = "";
    private AvChatEvaluateContract.Presenter iPresenter;

    @Override
    protected void initData() throws NullPointerException {
        doctorId = SettingsManager.getInstance().getDoctorId();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_evaluate;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_AvChatEvaluateActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit_evaluate = findViewById(R.id.btn_submit_evaluate);
        et_evaluate_text = findViewById(R.id.et_evaluate_text);
        rb_evaluate = findViewById(R.id.rb_evaluate);
        rb_evaluate.setStar(5f);
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the routed screen forward and
        // clears the activities above it.
        getViewSelf().startActivity(((Intent) Router.invoke(getViewSelf(), "melralia://jzt.jump.com/toVideoDoctor"))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        btn_cancel.setOnClickListener(this);
        btn_submit_evaluate.setOnClickListener(this);
        //星级评定监听
        rb_evaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                currRatingCount = RatingCount;
            }
        });
    }

    @Override
    protected void initPresenter() {
        iPresenter = new AvChatEvaluatePresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit_evaluate) {
            // The cast drops any fraction, so a rating of 3.5 is sent as 3.
            iPresenter.submitEvaluate(doctorId, AccountManager.getInstance().getMemberId() + "", (int) currRatingCount, et_evaluate_text.getText().toString());
        }
        if (id == R.id.btn_cancel) {
            // Cancel finishes directly and skips onBackPressed, so no route is opened.
            getViewSelf().finish();
        }
    }

    @Override
    public Activity getViewSelf() {
        return this;
    }

    /**
     * Clears the presenter reference after releasing it; onDestroy calls this after
     * super.onDestroy.
     */
    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }
}
