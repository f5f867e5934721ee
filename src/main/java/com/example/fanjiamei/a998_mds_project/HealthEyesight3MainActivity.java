/*
 * Runs one eye's pass of the eyesight test. Each round shows a target character and three choices,
 * and every tap is stored in lists as 1 (matches the target), 2 (does not match) or 3 (cannot see
 * clearly). healthResult walks that history and does one of two things: it shrinks or enlarges the
 * target and deals a new round, or it reaches a verdict. A verdict goes through eye_Activity,
 * which writes two string resources into the HealthEyeBean loaded from shared preferences and
 * saves it back as JSON under HEALHT_EYE. The LEFT_EYE extra picks which eye's fields are filled
 * and which screen follows.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garneno.a998game.HealthEyeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 健康 视力 测试
 */

public class HealthEyesight3MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_guess_num;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    /**
     * Holds the current round from HealthTestUtils.getRadomChar. Indexes 0 to 2 go to the three
     * choice views and index 3 is the target, so a tap counts as correct when its text equals
     * index 3.
     */
    private ArrayList<String> radomChars;
    private TextView tv_look_unclear;
    /**
     * Answer history for this pass, oldest first, one code per tap. healthResult reads it from
     * index 0 on every tap, so the order of answers decides the result.
     */
    private ArrayList<Integer> lists = new ArrayList();
    /**
     * Current target size. It changes in 0.5 steps and is clamped to textSizeMin..textSizeMax by
     * the two setTextSize methods.
     */
    private float textSizeValue;
    /**
     * Taken from the LEFT_EYE extra: false means this pass records the left eye, true means the
     * right eye.
     */
    private Boolean left_eye;
    private HealthEyeBean healthEyeBean;
    private Gson gson = new Gson();
    /**
     * Shared-preferences key for the HealthEyeBean JSON; HealthEyesightResultActivity reads the
     * same key.
     */
    private String HEALHT_EYE = "HEALHT_EYE";
    /**
     * Starting size. With 0.5 steps the target can shrink 8 times to 4.5 or grow 14 times to 15.5.
     */
    private float textSizeNomal = 8.5f;
    private float textSizeMin = 4.5f;
    private float textSizeMax = 15.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_eyesight3);
        setTitle("视力测试");

        // Starts from the saved bean when one exists, so the right-eye pass keeps the left-eye
        // values written by the earlier pass. Otherwise it begins with an empty bean.
        String getHealthStr = HealthTestUtils.sharedPreferencesRead(this, HEALHT_EYE);
        if (HealthTestUtils.isEmpty(getHealthStr)) {
            healthEyeBean = new HealthEyeBean();
        } else {
            healthEyeBean = gson.fromJson(getHealthStr, new TypeToken<HealthEyeBean>() {
            }.getType());
        }

        // getBoolean falls back to false when the key is missing, which treats the pass as the
        // left eye.
        left_eye = getIntent().getExtras().getBoolean("LEFT_EYE", false);

        tv_guess_num = ((TextView) findViewById(R.id.tv_guess_num));
        tv_1 = ((TextView) findViewById(R.id.tv_1));
        tv_2 = ((TextView) findViewById(R.id.tv_2));
        tv_3 = ((TextView) findViewById(R.id.tv_3));
        tv_look_unclear = (TextView) findViewById(R.id.tv_look_unclear);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_look_unclear.setOnClickListener(this);
        // The first round uses the normal size, and textSizeValue must match it because every
        // later size step starts from textSizeValue.
        HealthTestUtils.changeTextSize(this, tv_guess_num, textSizeNomal);
        textSizeValue = textSizeNomal;
        initText();
    }

    @Override
    public void onClick(View view) {
        // Each choice view compares its own index with the target at index 3. For example, tapping
        // tv_2 while radomChars holds [A, B, C, B] records 1. Every tap then re-evaluates the
        // whole history.
        int id = view.getId();
        if (id == R.id.tv_1) {
            if (radomChars.get(3).equals(radomChars.get(0))) {
                lists.add(1);
            } else {
                lists.add(2);
            }
            healthResult();
        } else if (id == R.id.tv_2) {
            if (radomChars.get(3).equals(radomChars.get(1))) {
                lists.add(1);
            } else {
                lists.add(2);
            }
            healthResult();
        } else if (id == R.id.tv_3) {
            if (radomChars.get(3).equals(radomChars.get(2))) {
                lists.add(1);
            } else {
                lists.add(2);
            }
            healthResult();
        } else if (id == R.id.tv_look_unclear) {
            // Cannot-see-clearly is recorded as 3, and healthResult and result_1 treat it exactly
            // like a wrong answer at every step.
            lists.add(3);
            healthResult();
        }
    }

    /**
     * Deals a new round: fresh characters on the three choices and the target, shown at whatever
     * size was last applied.
     */
    private void initText() {
        radomChars = HealthTestUtils.getRadomChar();
        tv_1.setText(radomChars.get(0));
        tv_2.setText(radomChars.get(1));
        tv_3.setText(radomChars.get(2));
        tv_guess_num.setText(radomChars.get(3));
    }

    // 每次作答：1 选对，2 选错，3 看不清
    private void healthResult() {
        // Decision tree over the history. If it starts with a correct answer, each further correct
        // answer shrinks the target, and the first miss ends the pass at a result that depends on
        // depth. For example, 1,2 gives near_eye with sidianliu, and six correct answers followed
        // by any seventh give long_eye with wudianer. If it starts with a miss, each further miss
        // enlarges the target and the first correct answer ends the pass. Five misses in a row
        // hand over to result_1.
        switch (lists.get(0)) {
            case 1:
                if (lists.size() > 1) {
                    switch (lists.get(1)) {
                        case 1:
                            if (lists.size() > 2) {
                                switch (lists.get(2)) {
                                    case 1:
                                        if (lists.size() > 3) {
                                            switch (lists.get(3)) {
                                                case 1:
                                                    if (lists.size() > 4) {
                                                        switch (lists.get(4)) {
                                                            case 1:
                                                                if (lists.size() > 5) {
                                                                    switch (lists.get(5)) {
                                                                        case 1:
                                                                            if (lists.size() > 6) {
                                                                                switch (lists.get(6)) {
                                                                                    case 1:
                                                                                    case 2:
                                                                                    case 3:
                                                                                        // A seventh answer after six correct ones always
                                                                                        // ends the pass; its value no longer matters.
                                                                                        eye_Activity(R.string.long_eye, R.string.wudianer);

                                                                                        break;
                                                                                }


                                                                            } else {
                                                                                // Six correct answers so far, so the target shrinks
                                                                                // once more for a final round.
                                                                                choise_Up_Down(false);
                                                                            }
                                                                            break;
                                                                        case 2:
                                                                        case 3:
                                                                            // A miss after five correct answers gives normal_eye
                                                                            // with wudianling, the same as a miss after four.
                                                                            eye_Activity(R.string.normal_eye, R.string.wudianling);
                                                                            break;
                                                                    }
                                                                } else {
                                                                    choise_Up_Down(false);
                                                                    break;
                                                                }
                                                                break;
                                                            case 2:
                                                            case 3:
                                                                eye_Activity(R.string.normal_eye, R.string.wudianling);

                                                                break;
                                                        }
                                                    } else {
                                                        choise_Up_Down(false);
                                                        break;
                                                    }
                                                    break;
                                                case 2:
                                                case 3:
                                                    // A miss after three correct answers gives near_eye
                                                    // with sidianba, the same as a miss after two.
                                                    eye_Activity(R.string.near_eye, R.string.sidianba);

                                                    break;
                                            }
                                        } else {
                                            choise_Up_Down(false);
                                            break;
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                        eye_Activity(R.string.near_eye, R.string.sidianba);
                                        break;
                                }
                            } else {
                                choise_Up_Down(false);
                                break;
                            }
                            break;
                        case 2:
                        case 3:
                            // A miss right after the first correct answer gives near_eye with
                            // sidianliu.
                            eye_Activity(R.string.near_eye, R.string.sidianliu);

                            break;
                    }
                } else {
                    // Only one correct answer so far, so shrink and deal again; the same holds at
                    // each deeper level below.
                    choise_Up_Down(false);
                    break;
                }
                break;
            case 2:
            case 3:

                if (lists.size() > 1) {
                    switch (lists.get(1)) {
                        case 1:

                            // A correct answer right after the first miss gives near_eye with
                            // sidianliu, the same as the reverse order 1,2.
                            eye_Activity(R.string.near_eye, R.string.sidianliu);
                            break;
                        case 2:
                        case 3:

                            if (lists.size() > 2) {
                                switch (lists.get(2)) {
                                    case 1:

                                        // A first correct answer after two, three or four misses
                                        // always gives near_eye with sidiansi.
                                        eye_Activity(R.string.near_eye, R.string.sidiansi);
                                        break;
                                    case 2:
                                    case 3:

                                        if (lists.size() > 3) {
                                            switch (lists.get(3)) {
                                                case 1:

                                                    eye_Activity(R.string.near_eye, R.string.sidiansi);
                                                    break;
                                                case 2:
                                                case 3:
                                                    if (lists.size() > 4) {
                                                        switch (lists.get(4)) {
                                                            case 1:

                                                                eye_Activity(R.string.near_eye, R.string.sidiansi);
                                                                break;
                                                            case 2:
                                                            case 3:
                                                                // Five misses in a row. Indexes 0 to 4 no longer
                                                                // change, so every later tap also lands here and
                                                                // result_1 decides.
                                                                result_1();
                                                                break;
                                                        }
                                                    } else {
                                                        choise_Up_Down(true);
                                                        break;
                                                    }
                                                    break;
                                            }
                                        } else {
                                            choise_Up_Down(true);
                                            break;
                                        }
                                        break;

                                }

                            } else {
                                choise_Up_Down(true);
                                break;
                            }
                            break;
                    }
                } else {
                    // After one miss with no further answers, enlarge the target and deal again;
                    // the deeper branches do the same.
                    choise_Up_Down(true);
                    break;
                }
                break;


        }
    }

    /**
     * Ends this pass. msg and eyeNum are string resource ids whose text is stored as the eye's
     * category and value. The bean is saved before navigating so the next screen can read it back
     * from preferences.
     */
    private void eye_Activity(int msg, int eyeNum) {
        if (!left_eye) {
            healthEyeBean.setLeft_eye(getStr(eyeNum));
            healthEyeBean.setLeft_eye_msg(getStr(msg));
            String strJson = gson.toJson(healthEyeBean);
            HealthTestUtils.sharedPreferencesSaveOrUpdate(HealthEyesight3MainActivity.this, HEALHT_EYE, strJson);
            Intent intent = new Intent(HealthEyesight3MainActivity.this, HealthEyesight2MainActivity.class);
            // With CLEAR_TOP, if HealthEyesight2MainActivity is already in the task, the
            // activities above it are closed instead of a second copy being pushed on top.
            // LEFT_EYE true makes the next pass record the right eye.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LEFT_EYE", true);
            startActivity(intent);
            finish();
        } else {
            healthEyeBean.setRight_eye(getStr(eyeNum));
            healthEyeBean.setRight_eye_msg(getStr(msg));
            String strJson = gson.toJson(healthEyeBean);
            HealthTestUtils.sharedPreferencesSaveOrUpdate(HealthEyesight3MainActivity.this, HEALHT_EYE, strJson);
            startActivity(new Intent(HealthEyesight3MainActivity.this, HealthEyesightResultActivity.class));
            finish();
        }
    }


    /**
     * Shrinks the target by 0.5 unless it is already at or below textSizeMin. For example, 8.5
     * becomes 8.0, and 4.5 stays 4.5.
     */
    private void setTextSize_Down() {
        textSizeValue = (textSizeValue <= textSizeMin ? textSizeMin : textSizeValue - 0.5f);
        HealthTestUtils.changeTextSize(this, tv_guess_num, textSizeValue);

    }

    /**
     * Enlarges the target by 0.5 up to textSizeMax. For example, 15.0 becomes 15.5, and it then
     * stays at 15.5.
     */
    private void setTextSize_Up() {
        textSizeValue = (textSizeValue >= textSizeMax ? textSizeMax : textSizeValue + 0.5f);
        HealthTestUtils.changeTextSize(this, tv_guess_num, textSizeValue);
    }

    /**
     * Handles histories that start with five misses. With five or fewer answers it enlarges.
     * Otherwise it scans from index 5: a correct answer there, or a history of 18 answers, ends at
     * near_eye with sidianling. If the scan reaches the last answer with neither, it enlarges and
     * deals again. Example: [2,2,2,2,2,3] enlarges, then a 1 as the seventh answer ends the pass.
     */
    private void result_1() {


        if (lists.size() > 5) {
            for (int i = 5; i < lists.size(); i++) {
                if (lists.get(i) == 1) {
                    eye_Activity(R.string.near_eye, R.string.sidianling);
                    break;
                }
                if (lists.size() == 18) {
                    eye_Activity(R.string.near_eye, R.string.sidianling);
                    break;
                }
                if (i == lists.size() - 1) {
                    choise_Up_Down(true);
                }
            }
        } else {
            choise_Up_Down(true);

        }


    }


    /**
     * Step between rounds: resizes the target (true enlarges, false shrinks), then deals new
     * characters so the new round appears at the new size.
     */
    private void choise_Up_Down(boolean isTure) {
        if (isTure) {//true 向上
            setTextSize_Up();
        } else {
            setTextSize_Down();
        }
        initText();
    }

    /**
     * Resolves a string resource id to its text for the current configuration.
     */
    public String getStr(int resId) {
        return getResources().getString(resId);
    }


}
