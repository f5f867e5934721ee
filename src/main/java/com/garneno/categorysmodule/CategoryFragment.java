/*
 * Shows a three-level category browser. A left list holds the first-level categories and a right
 * list shows the selected one, with a search box, a sticky section title and a placeholder for
 * loading, empty and error states. The presenter loads cached or fetched data and calls hasData
 * and initAdapter, and clicks in the adapters come back through FirstClick, secondClick and
 * thirdClick. The selected first-level index lives in currentPosition. onDestroyView copies it
 * from the first adapter and initAdapter hands it to new adapters, so a recreated view keeps the
 * selection. Third-level clicks and search focus leave the screen through router intents.
 */
package com.garneno.categorysmodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.BitmapUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.Arrays;

public class CategoryFragment extends BaseFragment<BaseActivity> implements
        FirstAdapter.FirstCallback, CategoryContract.View, SecondGridAdapter.SecondCallback, ThirdAdapter.ThirdCallback {

    private RecyclerView rvFirst;
    private FirstAdapter firstAdapter;
    private SecondAdapter secondAdapter;
    private TextView tvTitle;
    private TextView tvTotal;
    private RelativeLayout rlTitle;
    private EditText etSearch;
    private RecyclerView rvSecond;
    private CategoryContract.Presenter mPresenter;
    private DefaultLayout dlError;
    private LinearLayout mllBar;
    /**
     * Selected first-level index; also the first index used for sticky title lookups in the scroll
     * listener.
     */
    private int currentPosition = 0;
    /**
     * Hint passed to the search screen as the hintText extra; read from settings in
     * initSearchData.
     */
    private String hintText;
    private String homeTag;

    @Override
    protected void initPresenter() {
        // startToLoad can call hasData and initAdapter synchronously when a cached copy exists, so
        // dlError and both lists must already be bound when this runs.
        mPresenter = new CategoryPresenter(this);
        mPresenter.startToLoad();
        tag = "200002";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_category;
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseAct().setImmersiveStatusBar(true);
        // Refreshes the search hint only while the fragment is shown; a hidden one is refreshed
        // later by onHiddenChanged.
        if (isVisible()) {
            initSearchData();
        }
        // Focus on the search box is what opens the search screen, so clearing it here lets the
        // next tap gain focus and fire the listener again.
        etSearch.clearFocus();
    }


    /**
     * Sets the top bar background from the downloaded image when it is on disk, otherwise from the
     * stored colour string if one is set. The image is scaled inside post so the bar has been laid
     * out and its width and height are no longer zero. A malformed colour string makes parseColor
     * throw, and the try in initView ignores that.
     */
    private void initRes()  {
        final File top = new File(getBaseAct().getExternalCacheDir().getPath() + "/mainres/unZip/" + "tBg@3x.png");
        if (top.exists()) {
            try {
                mllBar.post(new Runnable() {
                    @Override
                    public void run() {
                        mllBar.setBackground(BitmapUtils.getBitDrawable(top.getPath(), mllBar.getWidth(), mllBar.getHeight(), getResources()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!((String) MLSPUtil.get("melralia", "main_res_res_color_new", "")).equals("")) {
                mllBar.setBackgroundColor(Color.parseColor((String) MLSPUtil.get("melralia", "main_res_res_color_new", "")));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the search hint each time the fragment becomes visible again.
        if (!hidden) {
            initSearchData();
        }
    }

    private void initSearchData() {
        hintText = SettingsManager.getInstance().getSearchContent();
        homeTag = SettingsManager.getInstance().getSearchTip();
        setSearchView(homeTag);
    }

    /**
     * A null or empty tip falls back to the built-in hint text.
     */
    private void setSearchView(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            etSearch.setHint(tag);
        } else {
            etSearch.setHint("请输入药品名称、症状");
        }
    }

    @Override
    protected void initListener() {
        etSearch.clearFocus();
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus does not start typing here; it records a tracking event and opens
                // the search screen, passing the current hintText.
                if (hasFocus) {
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击搜索框",
                                Arrays.asList("来源页面名称"),
                                Arrays.asList("分类"));
                    }
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/search")).putExtra("hintText", hintText));
                }
            }
        });

        tvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toTop();
            }
        });
        rvSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // Adapter position 0 of the right list is not a second-level section, so
                    // positions are shifted by one, matching secondClick which scrolls to position
                    // + 1. Example: first visible item 3 shows the name of second-level index 2 in
                    // the sticky title; item 0 gives -1 and hides the title.
                    int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition() - 1;
                    if (first >= 0) {
                        rlTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(mPresenter.getPModelImpl().getSecondCategoryName(currentPosition, first));
                    } else {
                        rlTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The retry button reloads, which re-renders any cache and starts a new request.
        dlError.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                mPresenter.startToLoad();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    protected void initView(View pParentView) {
        // On KitKat and later the status bar is made translucent and the root view gets top
        // padding so content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getBaseAct().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getBaseAct().setImmersiveStatusBar(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(getViewSelf(), pParentView);
        }
        etSearch = pParentView.findViewById(R.id.et_search);
        rvFirst = pParentView.findViewById(R.id.rv_first);
        rvFirst.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // 1-pixel divider lines between first-level rows, including one after the last row.
        rvFirst.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(1, 1)
                .showLastDivider().build());

        rvSecond = pParentView.findViewById(R.id.rv_second);
        rvSecond.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // White 30-pixel gaps between right-list items, with none after the last.
        rvSecond.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.white))
                .size(30)
                .margin(1, 1)
                .build());
        rlTitle = pParentView.findViewById(R.id.rl_title);
        tvTitle = pParentView.findViewById(R.id.tv_title);
        tvTotal = pParentView.findViewById(R.id.tv_total);
        mllBar = pParentView.findViewById(R.id.ll_bar);
        dlError = pParentView.findViewById(R.id.dl_error);
        try {
            // The downloaded top-bar art is used only when the check on the stored begin and end
            // times passes. Both times default to 0 when unset, and any exception from the check
            // or from initRes is ignored so the view still opens.
            if (TimeUtils.needToGetResFromDisk((Long) MLSPUtil.get("melralia", "main_res_begin_time", 0L), (Long) MLSPUtil.get("melralia", "main_res_end_time", 0L))) {
                initRes();
            }
        } catch (Exception ignored) {
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void hasData(boolean has, int type) {
        // Codes sent by the presenter: 1 empty data, 2 network failure, 3 server error, 50 loading
        // while no cache exists. Any other code with has false shows the placeholder without
        // changing its type.
        if (!has) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1://无数据
                    dlError.setType(DefaultLayout.EMPTY);
                    break;
                case 2://断网
                    dlError.setType(DefaultLayout.NET_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            mPresenter.startToLoad();
                        }
                    });
                    break;
                case 3:

                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            mPresenter.startToLoad();
                        }
                    });
                    break;
                case 50:
                    dlError.showDefaultLayout(DefaultLayout.LOADING, true);
                    break;
            }
        } else {
            // Data is present, so the placeholder is hidden.
            dlError.showDefaultLayout(-1, false);
        }
    }

    /**
     * Called after every model update, so both adapters are rebuilt each time. The second adapter
     * gets currentPosition directly. The first starts at index 0 and is moved only when a
     * different index was saved, for example after the view was recreated with index 2 selected.
     */
    @Override
    public void initAdapter(CategoryContract.Model impl) {
        firstAdapter = new FirstAdapter(this, (CategoryModelImpl) impl);
        rvFirst.setAdapter(firstAdapter);
        secondAdapter = new SecondAdapter(this, (CategoryModelImpl) impl, currentPosition);
        rvSecond.setAdapter(secondAdapter);
        if (currentPosition != 0) {
            firstAdapter.refreshData(currentPosition);
        }
    }

    @Override
    public void toTop() {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击全部", null, null);
        }
        ((LinearLayoutManager) rvSecond.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        // Action 3 is MotionEvent.ACTION_CANCEL; dispatching it ends any touch gesture still in
        // progress on the list after the jump to the top.
        rvSecond.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0, 0, 0));
    }


    @Override
    public void FirstClick(CategoryModelImpl impl, int position) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击一级分类",
                    Arrays.asList("分类名称"),
                    Arrays.asList(impl.getFirstCategoryName(position)));
        }
        // The stored index is updated first so the scroll listener looks up names under the new
        // first-level category; then the highlight is redrawn, the right list refilled and
        // returned to the top.
        currentPosition = position;
        firstAdapter.refreshData(position);
        secondAdapter.refreshData(position);
        toTop();
    }

    /**
     * Scrolls the right list so second-level index position sits at the top; the +1 skips the
     * leading item at adapter position 0.
     */
    @Override
    public void secondClick(String name, int position) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击二级分类",
                    Arrays.asList("分类名称"),
                    Arrays.asList(name));
        }
        ((LinearLayoutManager) rvSecond.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
    }

    @Override
    public void thirdClick(int position, int Cid, String name, int secondIndex) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击三级分类",
                    Arrays.asList("分类名称"),
                    Arrays.asList(name));
            ZhugeUtils.getInstance().eventTrack("进入分类列表页_分类页",
                    Arrays.asList("分类名称"),
                    Arrays.asList(name));
        }
        // Opens the search results screen with the third-level category id as cid and its name as
        // categoryName; position and secondIndex are not used here.
        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult")).putExtra("cid", Cid).putExtra("categoryName", name));
    }


    @Override
    public BaseActivity getBaseAct() {
        // Null when the fragment is not attached; the presenter checks this before dismissing its
        // dialog.
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // Cancels any pending request through the presenter and then drops the reference.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's pending request when detached; the reference itself is kept.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (firstAdapter != null) {
            // Saves the highlighted first-level index before the views go, so initAdapter can
            // restore it when the view is rebuilt.
            currentPosition = firstAdapter.getCurrentPosition();
        }

    }
}
