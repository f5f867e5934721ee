/*
 * Hosts the search screen: a search box with a search button on top and a content area whose
 * fragment changes with the search mode and the typed text. The mode comes from the
 * PARAM_SEARCH_TYPE extra and picks the keyword fragment and hint in refreshSearchType. In goods
 * mode each text change swaps the content between a suggestion fragment and the keyword fragment.
 * Every way of starting a search (keyboard action, button, or a term tapped in a child fragment
 * through OnKeywordsClickCallback) ends in doSearch, which opens the result screen, stores the
 * term in that mode's history and closes this activity.
 */
package com.garneno.kingpharmacist.ui.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

public class CommonKeywordsFetchingActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher, OnKeywordsClickCallback {
    private ImageView backView;
    private ImageView mClearImg;
    private EditText mSearchEt;
    private Button btn_search;
    private TextView mType;


    /**
     * Current search mode, GOODS or PHARMACY; doSearch, refreshSearchType and afterTextChanged all
     * branch on it.
     */
    private int type = GOODS;

    public static final int GOODS = 0;
    public static final int PHARMACY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_common_keywords_fetching);
        action = findViewById(R.id.action);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The search box and button are looked up inside the action view rather than the whole
        // window.
        mSearchEt = (EditText) action.findViewById(R.id.search_et);
        btn_search = (Button) action.findViewById(R.id.btn_search);
        btn_search.setVisibility(View.VISIBLE);


        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                final boolean isActioned;
                // IME_NULL covers the Enter key of a hardware keyboard, which arrives with a
                // KeyEvent instead of the search action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    isActioned = true;
                    // A hardware Enter press delivers both a key down and a key up; only the down
                    // event searches and the up event is just consumed, so one press runs doSearch
                    // once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return isActioned;
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The text is passed as typed, without the trim that the search button
                    // applies.
                    doSearch(v.getText().toString());
                } else {
                    isActioned = false;
                }
                return isActioned;
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                doSearch(mSearchEt.getText().toString().trim());
            }
        });
        // A missing extra falls back to GOODS; refreshSearchType runs after mSearchEt is bound
        // because it sets the box's hint.
        type = getIntent().getIntExtra("PARAM_SEARCH_TYPE", GOODS);
        refreshSearchType();
    }

    private PopupWindow mPopupWindow;
    private View mPopupContentView;

    private TextView mTypeGoods;
    private TextView mTypePharmacy;

    /**
     * Builds the mode chooser popup with one entry per mode, both reporting to this activity's
     * onClick. The transparent background drawable lets a touch outside the popup close it on
     * older platform versions.
     */
    @SuppressLint("InflateParams")
    private void initPopupWindow() {
        mPopupContentView = getLayoutInflater().inflate(
                R.layout.f_search_keywords_header_search_type, null);
        mTypeGoods = (TextView) mPopupContentView.findViewById(R.id.goods);
        mTypePharmacy = (TextView) mPopupContentView.findViewById(R.id.pharmacy);
        mPopupWindow = new PopupWindow(mPopupContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mTypeGoods.setOnClickListener(this);
        mTypePharmacy.setOnClickListener(this);
    }

    /**
     * Opens the result screen for the current mode with the term under that mode's bundle key,
     * adds the term to that mode's history, then finishes, so going back from the results skips
     * this screen. For a type other than GOODS or PHARMACY nothing happens and the activity stays
     * open.
     */
    public void doSearch(String keywords) {
        Bundle args;
        switch (type) {
            case PHARMACY:
                args = new Bundle();
                args.putString("PARAM_PHARMACY_KEYWORDS", keywords);
                RedirectUtils.jumpToPharmacySearchResult(this, args);
                KeywordsManager.getInstance().addPharmacyHistoryKeywords(keywords);
                finish();
                break;
            case GOODS:
                args = new Bundle();
                args.putString("PARAM_GOODS_KEYWORDS", keywords);
                RedirectUtils.jumpToGoodsSearchResult(this, args);
                KeywordsManager.getInstance().addHistoryKeywords(keywords);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handles the two popup entries; the content fragment is replaced only when the chosen
            // mode differs from the current one, so picking the active mode just closes the popup.
            case R.id.pharmacy:
                mPopupWindow.dismiss();
                if (type != PHARMACY) {
                    type = PHARMACY;
                    refreshSearchType();
                }
                break;
            case R.id.goods:
                mPopupWindow.dismiss();
                if (type != GOODS) {
                    type = GOODS;
                    refreshSearchType();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the hint and replaces the content fragment for the current mode: pharmacy mode gets the
     * history-only pharmacy fragment, and goods mode gets the goods keyword fragment built with
     * type 0, which fills the hot search grid.
     */
    private void refreshSearchType() {
        switch (type) {
            case PHARMACY:
                mSearchEt.setHint("请输入药店名称");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, CommonPharmacyKeywordsFetchingFragment.newInstance())
                        .commit();
                break;
            case GOODS:
                mSearchEt.setHint("请输入药品名称、症状");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, CommonGoodsKeywordsFetchingFragment.newInstance(0))
                        .commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only goods mode reacts to typing; in pharmacy mode the history fragment stays while the
        // user types. Non-empty text shows suggestions for the whole current text, and clearing
        // the box brings back a freshly created keyword fragment, which loads its hot terms and
        // history again.
        if (type == GOODS) {
            if (!TextUtils.isEmpty(s.toString())) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, SearchSuggesstionFragment.newInstance(s.toString()))
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, CommonGoodsKeywordsFetchingFragment.newInstance(0)).commit();
            }
        }
    }

    /**
     * Called by the child fragments when a hot or history term is tapped; the tapped text is
     * searched directly in the current mode.
     */
    @Override
    public void onClick(String keywords) {
        doSearch(keywords);
    }
}
