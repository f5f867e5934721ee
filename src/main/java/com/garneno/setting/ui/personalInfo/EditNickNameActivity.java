/*
 * Lets the user edit a nickname passed in the starting intent under "PARAM_NICK_NAME" and returns
 * the edited text under the same key. An input filter caps the field at 20 width units, counting
 * each ASCII character as one and any other character as two, and trims or rejects typed or pasted
 * text that would exceed that. The title's right button returns the text with RESULT_OK, while the
 * left button finishes with no result.
 */
package com.garneno.setting.ui.personalInfo;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;

/**
 * 修改昵称的界面
 */
public class EditNickNameActivity extends BaseActivity implements View.OnClickListener{
    private EditText mNickNameEt;
    private String nickName;
    /**
     * Limit in width units used by the filter, so 20 ASCII characters or 10 Chinese characters
     * fit.
     */
    final int maxLen = 20;
    private View back, submit;
    @Override
    protected void initData() throws NullPointerException {
        nickName = getIntent().getStringExtra("PARAM_NICK_NAME");
        tag="200046";
    }
    @Override
    protected int setContentLayout() {
        return R.layout.edit_nick_name;
    }

    @Override
    protected void initView() {
        mNickNameEt = findViewById(R.id.name);
        mNickNameEt.setText(nickName);
        // The filter field is initialised when the activity object is constructed, so it is
        // already set here even though it is declared further down.
        mNickNameEt.setFilters(new InputFilter[]{filter});
        initTitle(4, R.string.editname_title,
                new titleClick() {
                    @Override
                    public void leftClick() {
                        finish();
                    }

                    @Override
                    public void rightClick(View v) {
                        submitNewName();
                    }
                },R.string.save_editname);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Returns the longest prefix of source that still fits. For example, if dest holds 18 ASCII
     * characters and "你好" is typed, '你' brings the count to 20 and '好' to 22, so only "你" is
     * inserted.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence rtnStr;

            int dindex = 0;
            int count = 0;
            //对已有内容进行字节长度统计，非ASCII字符统计2个，ASCII字符1个，被替换的部分不计
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                // dindex has already been advanced, so this skips the characters at indices dstart
                // through dend-1, which are the ones the insertion replaces.
                if (dindex > dstart && dindex <= dend) {
                    continue;
                }
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            //已有内容已经超过最大限制，不再插入
            if (count > maxLen) {
                // The kept text alone is already over the limit, so the insertion is rejected
                // entirely.
                return "";
            }

            //对输入的部分进行字节长度统计，非ASCII字符统计2个，ASCII字符1个
            int sindex = 0;
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            //source可以保留一部分
            if (count > maxLen) {
                // The loop stopped just after counting the character that crossed the limit, so
                // stepping back drops that character.
                sindex--;
            }

            rtnStr = source.subSequence(0, sindex);
            return rtnStr;
        }
    };

    /**
     * Sends the current text back even when it is empty; the caller ignores empty names.
     */
    private void submitNewName() {
        Intent intent = new Intent();
        intent.putExtra("PARAM_NICK_NAME",mNickNameEt.getEditableText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }
}
