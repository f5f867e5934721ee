/*
 * Runs the test for one eye. A large target character and three choice characters come from
 * StringUtils.getRadomChar, and each tap records an outcome in lists: 1 for a match, 2 for a
 * mismatch or 3 for "cannot see". A match shrinks the target text, any other outcome enlarges it,
 * and each tap brings a fresh set of characters. After seven taps the number of matches maps to a
 * score and a message, which are written into the stored HealthEyeBean JSON. The first eye then
 * returns result 111 to the caller, and the second opens the report screen.
 */
package com.garneno.a998game;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;

public class HealthEyeNextActivity extends BaseActivity {
    private TextView tvGuessNum;// 中间大号文字
    private TextView tvChoiceOne;// 选项一
    private TextView tvChoiceTwo;// 选项二
    private TextView tvChoiceThree;// 选项三
    private TextView tvInvisible;// 看不清楚
    private ArrayList<String> radomChars;// test chars
    /**
     * Outcome codes in tap order; only the count of 1 values affects the score.
     */
    private ArrayList<Integer> lists = new ArrayList<>();// 状态集合
    private boolean leftEye;// 当前为标识是否测试完左边眼睛
    private float textSizeNomal = 8.5f;// 初始设置的字体大小值
    private float textSizeMin = 4.5f;// 字体值的最小值
    private float textSizeMax = 15.5f;// 字体值的最大值
    /**
     * Current target size in dp, changed in steps of 0.5.
     */
    private float textSizeValue;// 字体值
    private Gson gson = new Gson();
    private String HEALHT_EYE = "HEALHT_EYE";
    private HealthEyeBean healthEyeBean;
    private int testCount = 0;

    @Override
    protected void initData() throws NullPointerException {
        // Loads any earlier record so the first eye's result is kept when the second eye is
        // written; an empty value starts a fresh bean.
        String getHealthStr = "" + MLSPUtil.get("melralia", HEALHT_EYE, "");
        if (TextUtils.isEmpty(getHealthStr)) {
            healthEyeBean = new HealthEyeBean();
        } else {
            healthEyeBean = gson.fromJson(getHealthStr, new TypeToken<HealthEyeBean>() {
            }.getType());
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_eyesight3;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        setTitleText("视力测试");
        // getExtras must not be null, so this screen has to be started with an extras bundle such
        // as the LEFT_EYE one from HealthEyeActivity.
        leftEye = getIntent().getExtras().getBoolean("LEFT_EYE", false);
        tvGuessNum = (TextView) findViewById(R.id.tv_guess_num);
        tvChoiceOne = (TextView) findViewById(R.id.tv_1);
        tvChoiceTwo = (TextView) findViewById(R.id.tv_2);
        tvChoiceThree = (TextView) findViewById(R.id.tv_3);
        tvInvisible = (TextView) findViewById(R.id.tv_look_unclear);

        tvChoiceOne.setOnClickListener(this);
        tvChoiceTwo.setOnClickListener(this);
        tvChoiceThree.setOnClickListener(this);
        tvInvisible.setOnClickListener(this);

        tvGuessNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(textSizeNomal));
        textSizeValue = textSizeNomal;
        initText();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View v) {
        final int MAX_COUNT = 7;
        // 测试7次后得到结果
        if (testCount == MAX_COUNT) {
            healthResult();
        } else {
            // The counter advances before the answer is recorded, so the seventh tap both records
            // its outcome and reaches the check below.
            testCount++;
            int id = v.getId();
            if (id == R.id.tv_1) {
                answerStatus(0);
            } else if (id == R.id.tv_2) {
                answerStatus(1);
            } else if (id == R.id.tv_3) {
                answerStatus(2);
            } else if (id == R.id.tv_look_unclear) {
                lists.add(3);

                changeSize(true);
            }
            if (testCount == MAX_COUNT) {
                healthResult();
            }
        }
    }

    // 是否与所猜的结果一致
    private boolean answerStatus(int pos) {
        // Index 3 holds the target character, and indexes 0 to 2 hold the choices.
        if (radomChars.get(3).equals(radomChars.get(pos))) {
            lists.add(1);

            changeSize(false);
            return true;
        } else {
            lists.add(2);

            changeSize(true);
            return false;
        }
    }

    // 初始化字串
    private void initText() {
        // The list needs at least four entries, since indexes 0 to 3 are read.
        radomChars = StringUtils.getRadomChar();
        tvChoiceOne.setText(radomChars.get(0));
        tvChoiceTwo.setText(radomChars.get(1));
        tvChoiceThree.setText(radomChars.get(2));
        tvGuessNum.setText(radomChars.get(3));
    }

    // 测试结果
    private void healthResult() {
        int correct = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i) == 1) {
                correct++;
            }
        }
        // Over seven taps, 6–7 matches, 4–5, 2–3, 1 and 0 each pick a result; e.g. five matches
        // picks normal_eye with wudianling.
        if (correct >= 6) {
            testResults(R.string.long_eye, R.string.wudianer);
        } else if (correct >= 4) {
            testResults(R.string.normal_eye, R.string.wudianling);
        } else if (correct >= 2) {
            testResults(R.string.near_eye, R.string.sidianba);
        } else if (correct >= 1) {
            testResults(R.string.near_eye, R.string.sidianliu);
        } else {
            testResults(R.string.near_eye, R.string.sidianling);
        }
    }

    // 保存测试数据到sp 并返回
    private void testResults(int msg, int eyeNum) {
        // leftEye false means the left eye is being tested, so its fields are written and result
        // 111 tells HealthEyeActivity to start the second round; otherwise the right eye's fields
        // are written and the report opens.
        if (!leftEye) {
            healthEyeBean.setLeft_eye(getString(eyeNum));
            healthEyeBean.setLeft_eye_msg(getString(msg));
            String strJson = gson.toJson(healthEyeBean);
            MLSPUtil.put("melralia", HEALHT_EYE, strJson);
            setResult(111);
            finish();

        } else {
            healthEyeBean.setRight_eye(getString(eyeNum));
            healthEyeBean.setRight_eye_msg(getString(msg));
            String strJson = gson.toJson(healthEyeBean);
            MLSPUtil.put("melralia", HEALHT_EYE, strJson);
            startActivity(new Intent(HealthEyeNextActivity.this, HealthEyesightResultActivity.class));
            finish();
        }

    }

    // 答对后缩小字号,不小于最小值
    private void setTextSizeDown() {
        // Shrinks by 0.5 for each match and clamps to 4.5 once at or below the minimum; seven
        // matches from 8.5 reach 5.0.
        textSizeValue = textSizeValue <= textSizeMin ? textSizeMin : textSizeValue - 0.5f;
        tvGuessNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(textSizeValue));
    }

    // 答错或看不清时放大字号
    private void setTextSizeUp() {
        // Grows by 0.5 for each miss while not above 15.5; seven misses from 8.5 reach 12.0.
        textSizeValue = textSizeMax >= textSizeValue ? textSizeValue + 0.5f : textSizeMax;
        tvGuessNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(textSizeValue));
    }

    private void changeSize(boolean isTure) {
        if (isTure) {
            setTextSizeUp();
        } else {
            setTextSizeDown();
        }
        // Every answer draws a new set of characters after the size change.
        initText();
    }
}
