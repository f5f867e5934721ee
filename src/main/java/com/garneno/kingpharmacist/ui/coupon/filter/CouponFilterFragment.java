/*
 * Runs the coupon filter drawer panel of MemberCouponReceiveListActivity, which lets the user pick
 * a product category and a pickup state ("全部" or "只显示未领取"). On the first successful load, the
 * pharmacy categories from CategoryManager are copied and "全部" is put in front of them. Each row
 * opens a CategoryFilterFragment over the R.id.filter container on the back stack, which calls
 * back into refreshCategory, refreshPickup or setMap. map keeps the text shown in each row under
 * "category" and "pickup", and each item's check flag keeps the selection. OK turns the checked
 * category and the pickup text into a parameter map and hands it to the host through
 * OnFilterChangeCallback.
 */
package com.garneno.kingpharmacist.ui.coupon.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.SearchResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.CategoryManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFilterFragment extends BaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<ObjectResult<SearchResult>>{
    private View mCategory;
    private View mPickUp;
    private TextView tv_category_content;
    private TextView tv_pickup_content;
    private Button btn_filter_cancel;
    private Button btn_filter_ok;
    private Button btn_filter_clear;

    /**
     * Set from the host in onAttach and cleared in onDetach; while it is null, OK does nothing.
     */
    private OnFilterChangeCallback mCallbacks;

    /**
     * Written only by OnToggleChanged.onToggle: 0 when the toggle is on and null when it is off.
     */
    private Integer isGet;
    private List<Category> category;
    private List<Category> pickup;
    private boolean loginStatus;
    private MemberCouponReceiveListActivity activity;
    /**
     * Only the first successful load result is applied.
     */
    private boolean isFirst = true;
    /**
     * Holds the text shown in each row; it is passed to CategoryFilterFragment so that screen's
     * back button can restore these labels.
     */
    private HashMap<String,String> map = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MemberCouponReceiveListActivity, or this cast throws
        // ClassCastException.
        activity = (MemberCouponReceiveListActivity) getActivity();
        // Two fixed options; getFilterParam and setPickUp match them by name.
        pickup = new ArrayList<>();
        Category category = new Category();
        category.setCategoryName("全部");
        pickup.add(category);
        Category pickCategory = new Category();
        pickCategory.setCategoryName("只显示未领取");
        pickup.add(pickCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.f_coupon_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCategory = view.findViewById(R.id.category);
        mPickUp = view.findViewById(R.id.pickup);
        view.findViewById(R.id.qmy_content_view).setOnClickListener(this);
        tv_category_content = (TextView) view.findViewById(R.id.tv_category_content);
        // The watcher is attached before any text is set, so every later setText also updates the
        // colour.
        onTextChangedColor(tv_category_content);
        tv_pickup_content = (TextView) view.findViewById(R.id.tv_pickup_content);
        onTextChangedColor(tv_pickup_content);
        btn_filter_cancel = (Button)view.findViewById(R.id.btn_filter_cancel);
        btn_filter_ok = (Button) view.findViewById(R.id.btn_filter_ok);
        btn_filter_clear = (Button) view.findViewById(R.id.btn_filter_clear);

        mPickUp.setOnClickListener(this);
        mCategory.setOnClickListener(this);
        btn_filter_cancel.setOnClickListener(this);
        btn_filter_ok.setOnClickListener(this);
        btn_filter_clear.setOnClickListener(this);

    }

    /**
     * After each change, the text "全部" is drawn in the subtitle colour and anything else in the
     * button colour, including the empty text left by a reset.
     */
    private void onTextChangedColor(final TextView tv){
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv.setTextColor(getResources().getColor("全部".equals(s.toString()) ? R.color.list_item_text_subtitle :
                        R.color.bbutton_text));
            }
        });
    }

    /**
     * Adding to the back stack lets CategoryFilterFragment return here with popBackStackImmediate.
     * commitAllowingStateLoss keeps the commit from throwing after the activity has saved its
     * state.
     */
    public void showNext(Fragment fragment,int id){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit,
                R.anim.close_enter, R.anim.close_exit);
        // 将Fragment放入id对应的View中
        fragmentTransaction.replace(id, fragment);
        // 加入回退栈
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter_cancel: //取消
                // Closes the drawer without applying the choice.
                activity.closeDrawerFilter();
                break;
            case R.id.btn_filter_ok:  //确定
                if (mCallbacks != null) {
                    final Map<String, Object> param = getFilterParam();
                    Log.e("CouponFilter", param.toString());
                    mCallbacks.onChange(param);
                }
                break;
            case R.id.category: //商品分类
                // category is null until onLoadFinished has filled it, so this row does nothing
                // before the load.
                if (category != null && category.size() > 0) {
                    showNext(CategoryFilterFragment.newInstance(category,map, CategoryFilterFragment.ARG_CATE_LIST), R.id.filter);
                }
                break;
            case R.id.pickup: //领取情况
                // Pickup state needs a login: the user is sent to LoginActivity with request 9531,
                // and a RESULT_OK there sets loginStatus in onActivityResult.
                loginStatus = AccountManager.getInstance().hasLogin();
                if (!loginStatus) {
                    final Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(toLoginIntent, 9531);
                    return;
                }
                if (pickup != null && pickup.size() > 0) {
                    showNext(CategoryFilterFragment.newInstance(pickup,map, CategoryFilterFragment.ARG_PICKUP_LIST), R.id.filter);
                }
                break;
            case R.id.btn_filter_clear: //全部重置
                // unCheckAll blanks both labels; the two refresh calls then rebuild them from
                // check flags that are now cleared.
                unCheckAll();
                refreshCategory();
                refreshPickup();
                break;
            default:
                break;

        }
    }

    public static interface OnFilterChangeCallback {
        public void onChange(Map<String, Object> param);

    }


    /**
     * Reads the login state once, when the listener is created; onToggle asks for a login if the
     * user was logged out at that moment.
     */
    private class OnToggleChanged implements
            ToggleButton.OnToggleChanged {

        public OnToggleChanged() {
            if (AccountManager.getInstance().hasLogin()) {
                loginStatus = true;
            } else {
                loginStatus = false;
            }
        }

        @Override
        public void onToggle(boolean on) {
            if (!loginStatus) {
                final Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(toLoginIntent, 9531);
                return;
            }
            if (on) {
                isGet = 0;
            } else {
                isGet = null;
            }
        }
    }

    /**
     * The category comes from its check flag, but the pickup state comes from the row text. For
     * example, a checked category with cid 12 and the pickup text "只显示未领取" give {categoryId=12,
     * isGet=0}. A checked "全部" or no checked category leaves categoryId out.
     */
    public Map<String, Object> getFilterParam() {
        Map<String, Object> param = new HashMap<String, Object>();
        Category c = getCheckCategory();
        if (c != null && !"全部".equals(c.getCategoryName())) {
            param.put("categoryId", c.getCid());
        }
        if ("只显示未领取".equals(tv_pickup_content.getText().toString())) {
            param.put("isGet", 0);
        }
        return param;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 loads the categories once the activity exists; onLoadFinished uses the
        // result.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ObjectResult<SearchResult>> onCreateLoader(int id, Bundle args) {
        // There is no starting data; loadData fetches the category list.
        return new ThrowableLoader<ObjectResult<SearchResult>>(getActivity(), null) {
            @Override
            public ObjectResult<SearchResult> loadData() throws Exception {
                return CategoryManager.getInstance().list();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ObjectResult<SearchResult>> loader,
            ObjectResult<SearchResult> result) {
        if (result != null && result.ok() && isFirst) {
            isFirst = false;
            SearchResult data = result.getData();
            if (data != null) {
                final List<Category> list = data.getListPharmacyCategory();
                // The copy lets "全部" be inserted at index 0 without changing the list held by the
                // search result.
                category = list == null ? null : new ArrayList<>(list);
                if (category != null && category.size() > 0) {
                    final Category c = new Category();
                    c.setCategoryName("全部");
                    category.add(0, c);
                } else {
                    // A null or empty category list hides the row; if the result has no data at
                    // all, the row stays visible.
                    mCategory.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectResult<SearchResult>> loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Replaces the whole list with the one returned under "PARAM_CATEGORY", then
                    // rebuilds the label from its checked item.
                    category = (List<Category>) data.getSerializableExtra("PARAM_CATEGORY");
                    refreshCategory();
                    break;
                case 9531: {
                    if (resultCode == Activity.RESULT_OK) {
                        loginStatus = true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     *  刷新文字
     * @param hashMap 要显示的文字
     */
    public void setMap(HashMap<String, String> hashMap) {
        // refreshCategory and refreshPickup pass map itself, so putAll adds nothing and only the
        // two labels are applied again. A missing key gives null, which sets null text and leaves
        // every item unchecked.
        map.putAll(hashMap);
        setCategory(map.get("category"));
        setPickUp(map.get("pickup"));
    }

    /**
     * Checks each entry whose name equals the text and unchecks the rest; it returns before that
     * when the categories have not loaded yet.
     */
    public void setCategory(String content){
        tv_category_content.setText(content);
        if (category == null) {
            return;
        }
        for (Category c : category){
            if (content != null && content.equals(c.getCategoryName())){
                c.setCheck(true);
            } else {
                c.setCheck(false);
            }
        }
    }
    
    public void setPickUp(String content){
        tv_pickup_content.setText(content);
        // pickup is built in onCreate, so unlike category it needs no null check.
        for (Category c : pickup){
            if (content != null && content.equals(c.getCategoryName())){
                c.setCheck(true);
            } else {
                c.setCheck(false);
            }
        }
    }

    /**
     * Returns the first checked entry, or null when nothing is checked or nothing has loaded.
     */
    private Category getCheckCategory() {
        if (category != null) {
            for (Category c: category) {
                if (c.isCheck()) {
                    return c;
                }
            }
        }
        return null;
    }

    private Category getCheckPickup() {
        if (pickup != null) {
            for (Category c : pickup) {
                if (c.isCheck()) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * 更新category 同时 更新map
     */
    public void refreshCategory() {
        // With nothing checked, the label becomes the empty string.
        Category c = getCheckCategory();
        if (c != null) {
            map.put("category", c.getCategoryName());
        } else {
            map.put("category", "");
        }
        setMap(map);
    }

    /**
     * 更新pickup同时更新map
     */
    public void refreshPickup() {
        final Category c = getCheckPickup();
        if (c != null) {
            map.put("pickup", c.getCategoryName());
        } else {
            map.put("pickup", "");
        }
        setMap(map);
    }

    /**
     * Clears the first checked item in each list, blanks both labels, and through setMap unchecks
     * every entry whose name does not equal the empty label.
     */
    private void unCheckAll() {
        Category currCategory = getCheckCategory();
        if (currCategory != null) {
            currCategory.setCheck(false);
        }
        currCategory = getCheckPickup();
        if (currCategory != null) {
            currCategory.setCheck(false);
        }
        map.put("category", "");
        map.put("pickup", "");
        setMap(map);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnFilterChangeCallback, or attaching throws ClassCastException.
        mCallbacks = (OnFilterChangeCallback)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }
}
