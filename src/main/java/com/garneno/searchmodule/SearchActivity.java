/*
 * Runs the search screen. It reads the launch extras, shows a default fragment while the search
 * box is empty and an input-words fragment once it has text, and opens the search-result screen.
 * Search history is one comma-joined string in shared preferences under "local_search_history".
 * onLoad reads it into cachedKeywords on every resume, getCachedKeywords splits it into a list,
 * and addHistoryKeywords writes it back with the searched word first. toSearch records the word in
 * history, builds the result intent through Router, forwards the launch extras and finishes this
 * activity.
 */
package com.garneno.searchmodule;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.searchmodule.defaults.SearchDefaultFragment;
import com.garneno.searchmodule.defaults.SearchHistoryAdapter;
import com.garneno.searchmodule.inputwords.SearchInputWordsFragment;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索视图
 */
public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.onHistoryNameCallback {

    private ImageView ivBack;
    protected ClearEditText etSearch;
    private Button btSearch;
    /**
     * Shown as the box's hint, and used as the search term when the button is pressed on an empty
     * box; initData may overwrite it with null when the "tip" extra is absent.
     */
    private String hintText = "";
    private String keywords = "";
    /**
     * Stays -1 when the launch intent carries no "pharmacyId" extra, and is forwarded unchanged to
     * the result screen.
     */
    private long pharmacyId = -1;
    private String pharmacyName;
    private Fragment fragment;
    private String couponId;
    private String activityId;
    private String couponText;
    /**
     * Raw comma-joined history as last read by onLoad; deleteHistoryKeywords sets it to null.
     */
    private String cachedKeywords;
    private String wordType;

    public String getEtSearchText() {
        return etSearch.getText().toString();
    }


    @Override
    protected void initData() throws NullPointerException {
        tag = "200024";
        // Any of these extras may be null; later checks use TextUtils.isEmpty, which accepts null.
        keywords = getIntent().getStringExtra("keyword");
        hintText = getIntent().getStringExtra("tip");
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        pharmacyName = getIntent().getStringExtra("pharmacyName");
        couponId = getIntent().getStringExtra("couponId");
        activityId = getIntent().getStringExtra("activityId");
        couponText = getIntent().getStringExtra("couponText");
        wordType = getIntent().getStringExtra("keyword_type");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        etSearch.setClearDrawable(R.drawable.clear_gray);
        btSearch = (Button) findViewById(R.id.bt_search);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.activity_search_result));
        }
        // No fragment exists yet here, so this adds the default fragment rather than replacing
        // one.
        showDefaultFragment();

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        btSearch.setOnClickListener(this);

        if (!TextUtils.isEmpty(hintText)) {
            etSearch.setHint(hintText);
        }

        // Every edit swaps fragments: an empty box shows a fresh default fragment, otherwise a
        // fresh input-words fragment, so each keystroke builds a new fragment instance.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showDefaultFragment();
                } else {
                    showInputFragment();
                }

            }
        });

        // This runs after the watcher is attached, so a prefilled keyword fires afterTextChanged
        // and opens the input-words fragment at once; the cursor is then put at the end of the
        // text.
        if (!TextUtils.isEmpty(keywords)) {
            etSearch.setText(keywords);
            etSearch.setSelection(keywords.length());
        }


    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_search) {//根据输入框内的字段搜索
            KeyBoardUtils.hideSoftInput(SearchActivity.this);
            // An empty box with a hint searches the hint; otherwise the typed text is searched;
            // with both empty the click does nothing beyond hiding the keyboard.
            if (!TextUtils.isEmpty(hintText) && TextUtils.isEmpty(etSearch.getText())) {//如果hint有值，直接走hint
                // The tracker singleton is checked for null before each event, here and elsewhere.
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("手动搜索关键词_搜索页", Arrays.asList("关键词"), Arrays.asList(hintText));
                toSearch(hintText);
            } else if (!TextUtils.isEmpty(etSearch.getText())) {
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("手动搜索关键词_搜索页", Arrays.asList("关键词"), Arrays.asList(etSearch.getText().toString()));
                toSearch(etSearch.getText().toString());
            }
        }
    }

    public void toSearch(String keywords) {
        addHistoryKeywords(keywords);
        // Router.invoke returns an Object that is cast to Intent; the extras received in initData
        // are passed on, with the searched word replacing the original keyword.
        Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/searchResult");
        intent.putExtra("activityId", activityId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("couponText", couponText);
        intent.putExtra("keyword", keywords);
        intent.putExtra("pharmacyId", pharmacyId);
        intent.putExtra("pharmacyName", pharmacyName);
        intent.putExtra("keyword_type", wordType);
        // Finishing after startActivity takes the search page off the back stack.
        startActivity(intent);
        finish();
    }

    public void showDefaultFragment() {
        // fragment always refers to the fragment currently added to search_content, so the next
        // swap can remove it.
        if (fragment == null) {//开始时并未显示过fragment，则直接add
            fragment = new SearchDefaultFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_content, fragment, "default").commit();
        } else {//动态替换使用过的fragment
            Fragment pFragment = new SearchDefaultFragment();
            getSupportFragmentManager().beginTransaction().remove(fragment).add(R.id.search_content, pFragment, "default").commit();
            fragment = pFragment;
        }
    }

    public void showInputFragment() {
        if (fragment == null) {
            fragment = new SearchInputWordsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_content, fragment, "input").commit();
        } else {
            Fragment pFragment = new SearchInputWordsFragment();
            getSupportFragmentManager().beginTransaction().remove(fragment).add(R.id.search_content, pFragment, "input").commit();
            fragment = pFragment;
        }
    }


    @Override
    public void onHistoryNameClick(String val) {
        toSearch(val);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoad();
    }

    /**
     * 获取缓存的历史记录
     *
     * @return
     */
    public List<String> getCachedKeywords() {
        // Returns null, not an empty list, when no history is cached.
        if (TextUtils.isEmpty(cachedKeywords)) {
            return null;
        }
        List<String> tmpList = new ArrayList<>();
        if (cachedKeywords.contains(",")) {//多个历史记录
            // Empty pieces are dropped below; for example "phone,,tea" splits into ["phone", "",
            // "tea"] and comes back as ["phone", "tea"].
            tmpList.addAll(Arrays.asList(cachedKeywords.split(",")));
        } else {//单个历史记录
            tmpList.add(cachedKeywords);
        }
        List<String> finalList = new ArrayList<>();
        for (String str : tmpList) {
            if (!TextUtils.isEmpty(str)) {
                finalList.add(str);
            }
        }
        return finalList;
    }

    public void onLoad() {
        Log.i("onLoad", "加载本地历史搜索记录！");
        cachedKeywords = (String) MLSPUtil.get("melralia", "local_search_history", "");
    }

    /**
     * 新加历史搜索
     *
     * @param keywords
     */
    public void addHistoryKeywords(String keywords) {
        // Moves or inserts the word at the front; for example, cached "a,b,c" and word "b" remove
        // "b," to give "a,c" and save "b,a,c", while word "c" has no "c," so it removes "c" to
        // give "a,b," and saves "c,a,b,"; the trailing comma is dropped later when
        // getCachedKeywords filters empty pieces.
        String data;
        if (cachedKeywords == null) {
            // After deleteHistoryKeywords the cache is null, so the word is stored alone until
            // onLoad reads the stored value again.
            data = keywords;
        } else if (cachedKeywords.contains(keywords)) {
            //把这个值挪到最前
            if (cachedKeywords.contains(keywords + ",")) {
                cachedKeywords = cachedKeywords.replace(keywords + ",", "");
            } else {
                cachedKeywords = cachedKeywords.replace(keywords, "");
            }
            data = keywords + "," + cachedKeywords;
        } else {
            data = keywords + "," + cachedKeywords;
        }
        MLSPUtil.put("melralia", "local_search_history", data);
    }

    /**
     * Clears both the in-memory copy and the stored preference.
     */
    public void deleteHistoryKeywords() {
        cachedKeywords = null;
        MLSPUtil.remove("melralia", "local_search_history");
    }
}
