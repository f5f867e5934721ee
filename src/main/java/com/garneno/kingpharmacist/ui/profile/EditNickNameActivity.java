/*
 * Edits the user's nickname: the current value arrives in the PARAM_NICK_NAME extra, typing is
 * capped by a weighted length filter, and submit sends the text through UpdateNickNameTask. On an
 * ok reply the name is cached in AccountManager and returned to the caller under the same extra
 * with RESULT_OK. Otherwise the server message is shown.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class EditNickNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText mNickNameEt;
    private View submit, back;
    /**
     * Budget in weight units: 20 ASCII characters or 10 non-ASCII ones.
     */
    final int maxLen=20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nickName = getIntent().getStringExtra("PARAM_NICK_NAME");
        setContentView(R.layout.legacys_edit_nick_name);
        mNickNameEt = (EditText) findViewById(R.id.name);
        mNickNameEt.setText(nickName);
        submit = findViewById(R.id.submit);
        back = findViewById(R.id.back);
        submit.setOnClickListener(this);
        back.setOnClickListener(this);
        // The filter is installed after setText, so a preloaded nickname is not trimmed; only
        // later edits are weighed.
        mNickNameEt.setFilters(new InputFilter[]{filter});
    }
    // Limits the nickname length, counting non-ASCII characters as two units
    private InputFilter filter = new InputFilter()
    {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            int dindex = 0;
            int count = 0;

            // Weighs dest first, skipping any range being replaced. The loop stops as soon
            // as the count passes maxLen.
            while (count <= maxLen && dindex < dest.length())
            {
                char c = dest.charAt(dindex++);
                // dindex has already been incremented, so this skips positions dstart to dend - 1,
                // the text the edit replaces.
                if (dindex > dstart && dindex <= dend)
                {
                    continue;
                }
                if (c < 128)
                {
                    count = count + 1;
                }
                else
                {
                    count = count + 2;
                }
            }

            if (count > maxLen)
            {
                // If the existing text is already over budget, any insertion is rejected.
                return "";
            }

            int sindex = 0;
            // For example, 19 ASCII characters in dest plus a typed non-ASCII character gives 21,
            // while a typed ASCII character gives exactly 20 and is kept.
            while (count <= maxLen && sindex < source.length())
            {
                char c = source.charAt(sindex++);
                if (c < 128)
                {
                    count = count + 1;
                }
                else
                {
                    count = count + 2;
                }
            }

            if (count > maxLen)
            {
                // Drops the character that pushed the count over, keeping only the prefix that
                // fits; in the example above that returns an empty string and the input is
                // refused.
                sindex--;
            }

            return source.subSequence(0, sindex);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submitNewName();
                break;
            default:
                break;
        }
    }

    public void submitNewName() {
        // Whitespace-only names are refused, but the untrimmed text is what gets sent and cached.
        if (TextUtils.isEmpty(mNickNameEt.getEditableText().toString().trim())) {
            Toaster.showShort(this, "呢称不能为空");
        } else {
            UpdateNickNameTask task = new UpdateNickNameTask(this, mNickNameEt.getEditableText().toString()) {

                @Override
                protected void onSuccess(BaseResult resp) throws Exception {
                    super.onSuccess(resp);
                    if (null != resp) {
                        if (resp.ok()) {
                            AccountManager.getInstance().setCachedNickName(
                                    mNickNameEt.getEditableText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("PARAM_NICK_NAME", mNickNameEt
                                    .getEditableText().toString());
                            EditNickNameActivity.this.setResult(RESULT_OK, intent);
                            EditNickNameActivity.this.finish();
                        } else {
                            Toaster.showLong(EditNickNameActivity.this, resp.getMsg());
                        }
                    }
                }

            };
            task.start();
        }

    }
}
