/*
 * Shows pharmacy search results by hosting the pharmacy list fragment tagged
 * "SearchNearPharmacyListFragment" and starting it with the intent's keywords. A search from the
 * soft keyboard reads the edit text and sends the new keywords to that fragment, which then
 * reloads itself. If the fragment is missing, a new one is added with the keywords.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.pharmacy.NearPharmacyListFragment;

public class SearchResultPharmacyListActivity extends BaseActivity{
    private String keywords;

    private View backView;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_search_result_pharmacy_list);

        action = findViewById(R.id.action);
        editText = (EditText) action.findViewById(R.id.search_et);
        editText.setTextColor(getResources().getColor(R.color.near_pharmacy_tag_gray));
        // Search or Enter (IME_NULL) hides the keyboard, takes the text as the new keywords and
        // reloads the list.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    }

                    keywords = v.getText().toString();

                    refreshContent();
                    handled = true;
                }
                return handled;
            }
        });

        keywords = getIntent().getStringExtra("PARAM_PHARMACY_KEYWORDS");
        // Uses commit, not commitAllowingStateLoss, since this runs in onCreate before any state
        // is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,NearPharmacyListFragment.newInstance(keywords),"SearchNearPharmacyListFragment").commit();
        editText.setText(keywords);
        // Puts the cursor after the prefilled keywords only when there is text.
        if (keywords != null&&keywords.length()>0) {
            editText.setSelection(keywords.length());
        }

        backView = action.findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Updates the existing fragment's public pharmacyKeywords field before calling changFragment,
     * so the new keywords must be set first.
     */
    private void refreshContent() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("SearchNearPharmacyListFragment");
        if (f != null && f instanceof NearPharmacyListFragment) {
            NearPharmacyListFragment fragment = (NearPharmacyListFragment) f;
            fragment.pharmacyKeywords = keywords;
            fragment.changFragment();
        } else {
            fm.beginTransaction().add(R.id.content, NearPharmacyListFragment.newInstance(keywords), "SearchNearPharmacyListFragment").commitAllowingStateLoss();
        }
    }
}
