/*
 * Shows the logistics tracks of one order's packages. It reads the order id from the launching
 * Intent and builds a LogisticsPresenter in initPresenter, which fetches the data at once and
 * reports back through the LogisticsContract.View callbacks. On success, setPageAdapter hides the
 * single-content area, shows the scrolling multi-package area and adds one LogisticsListFragment
 * per package into fixed containers. On an empty or failed load, hasData shows the DefaultLayout
 * state view, whose retry click repeats the request with the same orderId.
 */
package com.garneno.logisticsmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.logisticsmodule.pages.LogisticsListFragment;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.List;

public class LogisticsActivity extends BaseActivity implements LogisticsContract.View {

    private DefaultLayout dlError;
    private LogisticsPresenter iPresenter;
    private ViewGroup fl_logistics_tab;
    private View sv_content_more;
    private View ll_content;
    private LinearLayout ll_content_more;

    private SmartTabLayout stl_logistics;
    private ViewPager vp_logistics_pager;
    private FragmentPagerItemAdapter mAdapter;
    private String orderId = "";
    private boolean isPackages;
    private int packageNum = 1;

    //在这里接受，显示界面之前的请求数据
    @Override
    protected void initData() throws NullPointerException {
        // orderId is null when the Intent has no "orderId" extra; it is then passed unchanged to
        // the request and to pageId.
        orderId = getIntent().getStringExtra("orderId");
        // tag and pageId are inherited from BaseActivity; this screen fills them with a fixed code
        // and the order id.
        tag = "200056";
        pageId = orderId;
    }
    // 可视的主界面布局R文件赋值
    @Override
    protected int setContentLayout() {
        return R.layout.activity_logistics;
    }


    @Override
    protected void initView() {

        initTitle(2, R.string.title_LogisticsMoreActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View view) {
            }
        });
        sv_content_more=findViewById(R.id.sv_content_more);
        ll_content_more=(LinearLayout)findViewById(R.id.ll_content_more);
        ll_content=findViewById(R.id.ll_content);
        fl_logistics_tab = (ViewGroup)findViewById(R.id.fl_logistics_tab);
        vp_logistics_pager=(ViewPager)findViewById(R.id.vp_logistics_pager);
        // The tab strip is inflated with attachToRoot false and then added by hand, so
        // stl_logistics can only be found after addView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_stl_logistics, fl_logistics_tab, false);
        fl_logistics_tab.addView(view);
        stl_logistics = (SmartTabLayout) findViewById(R.id.stl_logistics);
        // 初始化状态界面
        dlError = (DefaultLayout) findViewById(R.id.dl_error);

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initPresenter() {
        // Creating the presenter starts the first load immediately, so orderId must already have
        // been set by initData.
        iPresenter = new LogisticsPresenter(this);
        iPresenter.startToloadData(orderId);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
    }



    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Clears the presenter reference; the retry handlers set in hasData call iPresenter, so
        // they rely on it still being non-null.
        iPresenter.onRelease();
        iPresenter = null;

    }

    @Override
    protected void onDestroy() {
        // 释放Presenter
        super.onDestroy();
        // The presenter is released only after super.onDestroy has run.
        onRelease();
    }



    /**
     * Reflects state set by setPageAdapter: before any data arrives, isPackages is false and
     * packageNum is 1.
     */
    public boolean isPackages() {
        return isPackages;
    }

    public int packageNum() {
        return packageNum;
    }

    @Override
    public void setPageAdapter(List<LogisticsBean.DataBean> content) {
        // packageNum becomes the number of packages returned; for example, a response with 3
        // packages gives 3.
        packageNum = content.size();
        if(content.size()<=1) {
        }
        isPackages = true;
        // For every non-empty result, the multi-package scroll area replaces ll_content.
        ll_content.setVisibility(View.GONE);
        sv_content_more.setVisibility(View.VISIBLE);

        // 每个包裹一个Fragment，最多六个
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each package goes into its own Bundle under "logistics_content", with its 1-based number
        // as a String under "packageNum"; index 0 gives "1".
        for (int i = 0; i < content.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("logistics_content", content.get(i));
            bundle.putSerializable("packageNum", (i + 1) + "");
            LogisticsListFragment fragment = new LogisticsListFragment();
            fragment.setArguments(bundle);
            // Containers ll_log_1 to ll_log_6 match indexes 0 to 5; an index of 6 or more matches
            // no case, so that fragment is created but never added.
            switch (i) {
                case 0:
                    transaction.add(R.id.ll_log_1, fragment);
                    break;
                case 1:
                    transaction.add(R.id.ll_log_2, fragment);
                    break;
                case 2:
                    transaction.add(R.id.ll_log_3, fragment);
                    break;
                case 3:
                    transaction.add(R.id.ll_log_4, fragment);
                    break;
                case 4:
                    transaction.add(R.id.ll_log_5, fragment);
                    break;
                case 5:
                    transaction.add(R.id.ll_log_6, fragment);
                    break;
            }
        }
        // A single commit adds all the package fragments together.
        transaction.commit();

    }


    @Override
    public void hasData(boolean hasData, int operation) {
        // operation selects the state: 1 shows the empty result, 2 the network error and 3 the
        // server error; any other value only makes dlError visible.
        if (hasData == false) {
            dlError.setVisibility(View.VISIBLE);

            switch (operation) {
                case 1:
                    dlError.showDefaultLayout(DefaultLayout.RESULT_EMPTY, true);
                    break;
                case 2: {
                    dlError.setType(DefaultLayout.NET_ERROR);
                    // The retry click reloads through the current presenter with the same orderId.
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            iPresenter.startToloadData(orderId);
                        }
                    });
                }
                break;
                case 3: {
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            iPresenter.startToloadData(orderId);
                        }
                    });
                }
                break;
                default:
                    break;
            }

        } else {
            // When data is present, the state view is hidden whatever operation holds.
            dlError.setVisibility(View.GONE);
        }


    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {

        // The presenter calls this with DefaultLayout.LOADING before each request; it also sets
        // the state view's background color.
        dlError.showDefaultLayout(type, isShow);
        dlError.setBackgroundColor(Color.parseColor("#f4f5f9"));
    }
}
