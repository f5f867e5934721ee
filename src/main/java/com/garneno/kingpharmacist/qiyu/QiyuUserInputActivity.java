/*
 * Collects a user's name, phone, gender and age plus three tag groups of health answers, stores
 * them as JSON under the key "user" in the "qiyu" preferences, and on save validates them before
 * calling HlyjManager.toHlyjH5 and finishing. initView looks up the views, builds the tag
 * adapters, restores the stored record (or falls back to account defaults and "none" tags), and
 * only then attaches the TagSelect listeners. Gender and age are picked from option pickers rather
 * than typed. Tag answers round-trip as positions: one int each for the first two groups and a
 * comma-separated list for illness history.
 */
package com.garneno.kingpharmacist.qiyu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.PhoneFormatCheckUtils;
import com.garneno.utilsmodule.SharePreferenceUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QiyuUserInputActivity extends BaseActivity {

    private TextView qi_yu_user_input_name;
    private TextView qi_yu_user_input_phone;
    private TextView qi_yu_user_input_gender;
    private TextView qi_yu_user_input_age;

    private TagFlowLayout specified_people_tags;
    private TagFlowLayout medication_allergy_history_tags;
    private TagFlowLayout illness_history_tags;

    /**
     * Preference file name shared by the read in initView and the write in saveAndSend, so both
     * must stay equal for a saved record to come back.
     */
    private final String fPrefName = "qiyu";

    private Gson gson = new Gson();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qi_yu_user_input_layout;
    }

    @Override
    protected void initView() {

        qi_yu_user_input_name = findViewById(R.id.qi_yu_user_input_name);
        qi_yu_user_input_phone = findViewById(R.id.qi_yu_user_input_phone);
        qi_yu_user_input_gender = findViewById(R.id.qi_yu_user_input_gender);
        qi_yu_user_input_age = findViewById(R.id.qi_yu_user_input_age);

        specified_people_tags = findViewById(R.id.specified_people_tags);
        medication_allergy_history_tags = findViewById(R.id.medication_allergy_history_tags);
        illness_history_tags = findViewById(R.id.illness_history_tags);

        // Adapters must exist before restoreUser, which calls getAdapter().setSelectedList on
        // every group.
        initTags();

        String userData = SharePreferenceUtils.getInstance(this, fPrefName).getString("user", null);
        restoreUser(userData);

        // Listeners are attached after restoring because each TagSelect takes the current
        // selection as its starting previous set in its constructor.
        specified_people_tags.setOnSelectListener(new TagSelect(1, specified_people_tags));

        medication_allergy_history_tags.setOnSelectListener(new TagSelect(1, medication_allergy_history_tags));

        // Only illness history uses type 2, the multi-select rule where "none" and the other tags
        // exclude each other.
        illness_history_tags.setOnSelectListener(new TagSelect(2, illness_history_tags));

    }

    private void initTags() {
        specified_people_tags.setAdapter(new Adapter(new String[]{"无", "备孕", "孕妇", "哺乳期", "育儿期"}));
        medication_allergy_history_tags.setAdapter(new Adapter(new String[]{"无", "有"}));
        illness_history_tags.setAdapter(new Adapter(new String[]{"无", "心脏病", "高血压", "糖尿病", "高尿酸血症", "高血压", "肝肾功能不全"}));
    }

    /**
     * Default state when nothing usable is stored: every group selects position 0 ("无") and name
     * and phone are prefilled from the logged-in account; gender and age stay blank.
     */
    private void initOriginalData() {

        specified_people_tags.getAdapter().setSelectedList(0);
        medication_allergy_history_tags.getAdapter().setSelectedList(0);
        illness_history_tags.getAdapter().setSelectedList(0);

        String mobile = AccountManager.getInstance().getMobile();
        String name = AccountManager.getInstance().getName();
        qi_yu_user_input_name.setText(name);
        qi_yu_user_input_phone.setText(mobile);
    }

    /**
     * Null, empty or malformed JSON all end in initOriginalData; otherwise the stored text fields
     * and tag positions are pushed back into the views.
     */
    private void restoreUser(String userData) {
        if (TextUtils.isEmpty(userData)) {
            initOriginalData();
        } else {
            Type type = new TypeToken<QiyuUserInfo>() {
            }.getType();

            QiyuUserInfo user = null;
            try {
                user = gson.fromJson(userData, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (user == null) {
                initOriginalData();
            } else {
                qi_yu_user_input_name.setText(user.name);
                qi_yu_user_input_phone.setText(user.phone);
                qi_yu_user_input_gender.setText(user.gender);
                qi_yu_user_input_age.setText(user.age);

                specified_people_tags.getAdapter().setSelectedList(user.specifiedPeople);
                medication_allergy_history_tags.getAdapter().setSelectedList(user.medicantionAllergyHistory);

                // If the illness string is empty, no illness tag is selected here, unlike the
                // other two groups.
                if (!TextUtils.isEmpty(user.illnesHistory)) {
                    String[] history = user.illnesHistory.split(",");
                    if (history != null) {
                        Set<Integer> list = new HashSet<>();
                        for (String se : history) {
                            // -1 marks a piece that failed to parse, so pieces like "a" are
                            // skipped; e.g. "1,x,3" restores positions {1, 3}.
                            int i = -1;
                            try {
                                i = Integer.parseInt(se);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (i != -1) {
                                list.add(i);
                            }
                        }

                        // When every piece was invalid the group falls back to "none" so it is
                        // never left with an empty selection.
                        if (list.size() > 0) {
                            illness_history_tags.getAdapter().setSelectedList(list);
                        } else {
                            illness_history_tags.getAdapter().setSelectedList(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_base_left).setOnClickListener(this);
        findViewById(R.id.tv_base_right).setOnClickListener(this);

        qi_yu_user_input_gender.setOnClickListener(this);
        qi_yu_user_input_age.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon leaves without saving; the right title button runs saveAndSend; the gender
        // and age fields open pickers instead of accepting typed text.
        switch (v.getId()) {
            case R.id.iv_base_left:
                onBackPressed();
                break;
            case R.id.tv_base_right:
                saveAndSend();
                break;
            case R.id.qi_yu_user_input_gender:
                showGenderPickView(qi_yu_user_input_gender.getText().toString());
                break;
            case R.id.qi_yu_user_input_age:
                // A blank or non-numeric age leaves 0, which showAgePickView treats as out of
                // range.
                int age = 0;
                try {
                    age = Integer.parseInt(qi_yu_user_input_age.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                showAgePickView(age);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    private void showGenderPickView(String gender) {

        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");

        OptionsPickerView pvGender = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                qi_yu_user_input_gender.setText(genders.get(options1));
            }
        })
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        pvGender.setPicker(genders);
        // Only "女" preselects index 1; any other text, including blank, leaves the picker at its
        // starting option.
        if ("女".equals(gender)) {
            pvGender.setSelectOptions(1);
        }
        pvGender.show();
    }

    private void showAgePickView(int age) {
        // Picker index i holds age i + 1, covering ages 1 to 100.
        ArrayList<Integer> ages = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            ages.add(i);
        }

        OptionsPickerView pvAge = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                qi_yu_user_input_age.setText(ages.get(options1) + "");
            }
        })
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();

        // Index 17 is age 18, the default when the current age is outside 1..100; e.g. age 35 maps
        // to index 34.
        int selectId = 17;
        if (age >= 1 && age <= 100) {
            selectId = age - 1;
        }

        pvAge.setPicker(ages);
        pvAge.setSelectOptions(selectId);
        pvAge.show();
    }


    /**
     * Joins the label text of each selected position with commas in the set's iteration order,
     * e.g. illness positions 1 and 3 give "心脏病,糖尿病". The type picks which adapter supplies the
     * labels; a type other than 1 to 3 adds empty labels, and a null layout returns null.
     */
    private String getInfo(int type, TagFlowLayout tags) {

        if (tags == null) {
            return null;
        }
        String labels = "";

        int num = 0;
        for (int po : tags.getSelectedList()) {
            if (num > 0) {
                labels += ",";
            }

            String data = "";
            switch (type) {
                case 1:
                    data = (String) specified_people_tags.getAdapter().getItem(po);
                    break;
                case 2:
                    data = (String) medication_allergy_history_tags.getAdapter().getItem(po);
                    break;
                case 3:
                    data = (String) illness_history_tags.getAdapter().getItem(po);
                    break;
            }

            labels += data;
            num++;
        }

        return labels;
    }


    /**
     * Builds a four-line "label：value" block from the current field text, blank fields included.
     */
    private String getTitleInfo() {
        String title = "姓名：" + qi_yu_user_input_name.getText().toString() +
                "\n电话：" + qi_yu_user_input_phone.getText().toString() +
                "\n性别：" + qi_yu_user_input_gender.getText().toString() +
                "\n年龄：" + qi_yu_user_input_age.getText().toString();

        return title;
    }

    /**
     * Uses getInfo's types 1 to 3 to turn each group's selected positions into readable labels,
     * one line per group.
     */
    private String getHistoryInfo() {

        String specified_people = getInfo(1, specified_people_tags);

        String medication_allergy_history = getInfo(2, medication_allergy_history_tags);

        String illness_history = getInfo(3, illness_history_tags);

        String title = "特殊人群：" + specified_people + "\n药物过敏史：" + medication_allergy_history + "\n病史：" + illness_history;

        return title;
    }


    /**
     * Stores positions, not labels, as a comma-separated string such as "1,3", which restoreUser
     * parses back into a set.
     */
    private String saveIllnessHistory() {
        StringBuilder illness = new StringBuilder();


        int num = 0;
        for (Integer se : illness_history_tags.getSelectedList()) {
            if (num > 0) {
                illness.append(",");
            }
            illness.append(se);
            num++;
        }

        return illness.toString();
    }

    /**
     * The record is written to preferences before any check, so invalid input is still restored
     * next time; validation then stops at the first failure with a toast, and only a fully valid
     * form calls toHlyjH5 and finishes.
     */
    private void saveAndSend() {
        QiyuUserInfo user = new QiyuUserInfo();
        user.name = qi_yu_user_input_name.getText().toString();
        user.phone = qi_yu_user_input_phone.getText().toString();
        user.gender = qi_yu_user_input_gender.getText().toString();
        user.age = qi_yu_user_input_age.getText().toString();
        // Takes the first selected position; each single-choice group is expected to hold at least
        // one selection because TagSelect and restoreUser fall back to position 0.
        user.specifiedPeople = specified_people_tags.getSelectedList().iterator().next();
        user.medicantionAllergyHistory = medication_allergy_history_tags.getSelectedList().iterator().next();
        user.illnesHistory = saveIllnessHistory();

        Type type = new TypeToken<QiyuUserInfo>() {
        }.getType();
        String json = gson.toJson(user, type);
        SharePreferenceUtils.getInstance(QiyuUserInputActivity.this, fPrefName).putString("user", json, true);

        // Only the lower bound is checked here: names shorter than 2 characters, or empty, are
        // rejected and the name field gets focus.
        if (TextUtils.isEmpty(user.name) || user.name.length() < 2) {
            ToastUtil.showToast("请输入2-10字范围以内姓名");
            qi_yu_user_input_name.requestFocus();
            return;
        }

        if (!PhoneFormatCheckUtils.isChinaPhoneLegal(user.phone)) {
            ToastUtil.showToast("请输入11位有效电话号码");
            qi_yu_user_input_phone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(user.gender)) {
            ToastUtil.showToast("请输入性别");
            return;
        }

        if (TextUtils.isEmpty(user.age)) {
            ToastUtil.showToast("请输入年龄");
            return;
        }

        HlyjManager.getInstance().toHlyjH5(QiyuUserInputActivity.this);
        finish();

    }

    /**
     * Joins the personal block and the health block into one multi-line text, separated by a
     * newline.
     */
    private String generateProduct() {

        String title = getTitleInfo();

        String desc = getHistoryInfo();

        return title + "\n" + desc;
    }

    /**
     * Keeps each tag group from ending with no selection and, for type 2, keeps "none" exclusive
     * by comparing the new selection with the previous one stored in oldSelectPosSet.
     */
    private class TagSelect implements TagFlowLayout.OnSelectListener {
        private Set<Integer> oldSelectPosSet;

        private int type;

        private TagFlowLayout tagFlowLayout;

        public TagSelect(int index, TagFlowLayout tagFlowLayout) {
            this.oldSelectPosSet = tagFlowLayout.getSelectedList();
            this.type = index;
            this.tagFlowLayout = tagFlowLayout;
        }

        // An empty selection falls back to "none" (position 0); for multi-select tags,
        // "none" excludes every other tag.
        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            boolean lastContainZero = false;

            // Whether "none" was selected before this tap decides which side of a conflict wins.
            if (oldSelectPosSet.contains(0)) {
                lastContainZero = true;
            }

            if (selectPosSet.isEmpty()) {
                initNone();
            } else {
                if (type == 2) {
                    // Example: previous {1,3}, user taps "无" giving {0,1,3}; "none" is new, so
                    // everything resets to {0}. Previous {0}, user taps position 2 giving {0,2};
                    // the new tag wins, 0 is removed and {2} is applied.
                    if (selectPosSet.size() > 1 && selectPosSet.contains(0)) {
                        if (lastContainZero == false) {
                            initNone();
                            return;
                        } else {
                            selectPosSet.remove(0);
                            tagFlowLayout.getAdapter().setSelectedList(selectPosSet);
                        }
                    }
                }
                // The set handed in becomes the previous state for the next tap, so the comparison
                // always uses the last accepted selection.
                oldSelectPosSet = selectPosSet;
            }
        }

        /**
         * Selects position 0 and records {0} as the previous state so the next tap is judged
         * against "none" being set.
         */
        private void initNone() {
            tagFlowLayout.getAdapter().setSelectedList(0);
            oldSelectPosSet = new HashSet<>(0);
            oldSelectPosSet.add(0);
        }
    }

    /**
     * Gson serializes these fields as they are named, so renaming one makes already stored records
     * come back with that field at its default.
     */
    private class QiyuUserInfo {
        String name;
        String phone;
        String gender;
        String age;
        /**
         * Tag positions, not labels, are stored for the two single-choice groups.
         */
        int specifiedPeople;
        int medicantionAllergyHistory;
        String illnesHistory;
    }

    private class Adapter extends TagAdapter<String> {

        public Adapter(List<String> strings) {
            super(strings);
        }

        public Adapter(String[] strings) {
            super(strings);
        }

        /**
         * Inflates one TextView per tag from chat_user_input_textview with no parent and sets the
         * label text.
         */
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            final TextView textView = (TextView) LayoutInflater.from(QiyuUserInputActivity.this).inflate(R.layout.chat_user_input_textview, null);

            textView.setText(s);

            return textView;
        }
    }


}
