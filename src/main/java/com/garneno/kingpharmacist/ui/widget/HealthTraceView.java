/*
 * Builds the lower part of the health record page: a tab row and a ViewPager of
 * HealthTraceFragment pages under an app bar, an add button, and a bottom dialog for choosing
 * inspection items. The constructor inflates and binds the layout and creates the dialog. initTab
 * must then run with a patient id: it makes one tab and one page per examination, links tabs and
 * pager both ways, and loads the dialog data. getFragment serves pages to the adapter by position
 * from examinationList. The app bar listener stores the collapse state, which PullRefreshHealth
 * reads through getAppBarState. The context is cast to both FragmentActivity and
 * HealthTraceActivity, so it must be both.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jk.libbase.listener.OnBeanCallback;
import com.jk.libbase.utils.DsUtils;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.AppBarStateChangeListener;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.HealthTraceEntity;
import com.garneno.kingpharmacist.models.QueryExaminationItemEntity;
import com.garneno.kingpharmacist.models.StandardExaminationItemEntity;
import com.garneno.kingpharmacist.models.TraceTypeEntity;
import com.garneno.kingpharmacist.ui.activity.tracking.HealthTraceActivity;
import com.garneno.kingpharmacist.ui.adapter.CommonTabPagerAdapter;
import com.garneno.kingpharmacist.ui.dialog.CreateInspectionDialog;
import com.garneno.kingpharmacist.ui.fragments.HealthTraceFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案页面底部
 */
public class HealthTraceView extends FrameLayout implements CommonTabPagerAdapter.TabPagerListener {
    private View contentView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    /**
     * Patient id parsed in initTab; it is 0 until then and is used by getFragment and by the
     * recommended items request.
     */
    public int id;
    CommonTabPagerAdapter adapter;
    /**
     * Custom tab views in tab order, kept so the app bar listener can hand them to the adapter.
     */
    private List<SocialContactTab> tabs = new ArrayList<>();
    private AppBarStateChangeListener offsetChangedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener;
    /**
     * Last app bar state; it stays null until the listener first reports, so getAppBarState can
     * return null.
     */
    private AppBarStateChangeListener.State mState;
    Context mContext;
    CreateInspectionDialog createInspectionDialog;

    /**
     * Kept in the same order as the tabs, so getFragment can index it by pager position.
     */
    public List<TraceTypeEntity.Examination> examinationList;

    public HealthTraceView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflating with a null parent drops the root's XML layout parameters, so MATCH_PARENT is
        // set by hand before the view is added.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_health_trace, null);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(contentView);
        ButterKnife.bind(this, contentView);
        createInspectionDialog = new CreateInspectionDialog(getContext(), Gravity.BOTTOM);
        // When the dialog reports a chosen item, the whole page is reloaded through the activity;
        // this cast fails unless the context is a HealthTraceActivity.
        createInspectionDialog.setOnBeanCallback(new OnBeanCallback<StandardExaminationItemEntity>() {
            @Override
            public void onClick(StandardExaminationItemEntity standardExaminationItemEntity) {
                //刷新数据
                ((HealthTraceActivity) mContext).setDataToView();
            }
        });
    }

    //初始化弹窗数据
    private void getDialogData() {
        // The two filter flags are sent as given; the reply fills the dialog's category list.
        TraceTypeEntity.ExaminationParam param = new TraceTypeEntity.ExaminationParam();
        param.examinationType = 1;
        param.isEnable = 1;
        ApiFactory.BASIC_API_SERVICE.getInspectionPrimaryDirectory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<List<TraceTypeEntity.Examination>>() {
                    @Override
                    public void onSuccess(List<TraceTypeEntity.Examination> examinations) {
                        super.onSuccess(examinations);
                        // With no list, the dialog is left as it was and the recommended items
                        // request is not made.
                        if (NotNull.isNotNull(examinations)) {
                            // A local "推荐" entry is put first and checked, so the dialog opens on
                            // it: a reply of [A, B] becomes [推荐, A, B], and the received list is
                            // changed in place.
                            TraceTypeEntity.Examination recommend = new TraceTypeEntity.Examination();
                            recommend.examinationName = "推荐";
                            examinations.add(0, recommend);
                            examinations.get(0).isChecked = true;
                            createInspectionDialog.setExaminationList(examinations);
                            // This request is nested so it runs only after the category list has
                            // arrived; it asks for the first 20 recommended items for the patient
                            // set in initTab.
                            TraceTypeEntity.ExaminationParam param = new TraceTypeEntity.ExaminationParam();
                            param.page = 1;
                            param.size = 20;
                            param.patientId = HealthTraceView.this.id;
                            ApiFactory.BASIC_API_SERVICE.getRecommendItem(param)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpResponse<QueryExaminationItemEntity>() {
                                        @Override
                                        public void onSuccess(QueryExaminationItemEntity queryExaminationItemEntity) {
                                            super.onSuccess(queryExaminationItemEntity);
                                            createInspectionDialog.setExaminationItemList(queryExaminationItemEntity.pageData);
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            super.onError(msg);
                                            // On failure the dialog keeps its categories but gets
                                            // no items.
                                            ToastUtil.showToast(HealthTraceView.this.getContext(), "请求失败");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtil.showToast(HealthTraceView.this.getContext(), "请求失败");
                    }
                });

    }

    /**
     * Rebuilds the panel for one patient and may be called again. The tabs are already cleared
     * when Integer.parseInt runs, and it throws NumberFormatException for a patientsId that is not
     * a decimal int.
     */
    public void initTab(String patientsId, TraceTypeEntity traceTypeEntity, List<HealthTraceEntity> healthRecordEntitiesList) {
        tabLayout.removeAllTabs();
        tabs.clear();
        id = Integer.parseInt(patientsId);
        createInspectionDialog.id = Integer.parseInt(patientsId);
        // Without examinations, no tab, page or add handler is set, but the dialog data is still
        // loaded at the end.
        if (NotNull.isNotNull(traceTypeEntity.examinations)) {
            examinationList = traceTypeEntity.examinations;
            //TabLayout设置适配器和tab
            for (TraceTypeEntity.Examination grade : traceTypeEntity.examinations) {
                SocialContactTab articleTab = new SocialContactTab(mContext);
                articleTab.setTabTextStyle(true);
                articleTab.setTabName(grade.examinationName);
                // Every tab shows the same count, the size of the whole record list: with 3
                // records, each tab reads "共3项".
                articleTab.setBottomNum("共" + healthRecordEntitiesList.size() + "项", true, null);
                tabs.add(articleTab);
                tabLayout.addTab(tabLayout.newTab().setCustomView(articleTab));
            }
            tvTitle1.setText("当前已录入 " + healthRecordEntitiesList.size() + " 项");
            // A new adapter with one page per examination replaces the old one; the cast needs a
            // FragmentActivity context.
            adapter = new CommonTabPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), 1, examinationList.size(), mContext);
            adapter.setListener(this);
            viewpager.setAdapter(adapter);

            //对应用户滑动TabLayout、联动切换viewPager
            if (pageChangeListener != null) {
                viewpager.removeOnPageChangeListener(pageChangeListener);
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewpager);
            viewpager.addOnPageChangeListener(pageChangeListener);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            viewpager.setCurrentItem(0);
            // Adds the app bar listener only on the first call.
            initListener();
            addBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured list is the one passed to this call, so the limit uses its
                    // size: 50 or more records shows a toast, while 49 opens the web page for
                    // adding a record.
                    if (healthRecordEntitiesList.size()>= 50) {
                        ToastUtil.showCenterToast("添加失败，开启项最多50个");
                    } else {
                        Intent en = new Intent(getContext(), BrowserActivity.class);
                        en.putExtra("url", DsUtils.getHealthIndexH5UrlAddRecord(patientsId + ""));
                        getContext().startActivity(en);
                    }
                }
            });
        }
        getDialogData();

    }

    /**
     * The guard means only one app bar listener is ever added; its callback reads the adapter
     * field, so it reaches the adapter set by the latest initTab.
     */
    private void initListener() {
        if (offsetChangedListener != null) {
            return;
        }
        offsetChangedListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mState = state;
                // Tabs get true when the app bar is fully expanded and false for any other state.
                adapter.setTabStates(tabs, (mState == State.EXPANDED));
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    public AppBarStateChangeListener.State getAppBarState() {
        return mState;
    }

    @Override
    public Fragment getFragment(int position) {
        // A new fragment is made for each request, from the current patient id and the examination
        // code at that position.
        return new HealthTraceFragment(id,examinationList.get(position).examinationCode);
    }
}
