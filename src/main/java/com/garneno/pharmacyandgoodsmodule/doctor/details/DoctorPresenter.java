/*
 * Loads a doctor's profile header and the doctor's user reviews page by page into a list.
 * startToGetComment builds the adapters through initLayout and requests page one with flag 1.
 * onSuccess fills the adapter, stores the total page count and calls initLayout again, which wraps
 * the list in a load-more wrapper when there is more than one page. Scrolling to the end calls
 * loadMoreData, which requests the next page with flag 2, and a failed flag 2 request rolls
 * currPage back. The request map is shared by both calls, while toUser fetches the member's user
 * list to pick the next screen.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.details;

import android.os.Handler;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.constants.PaginationBean;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.CommentListBean;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DoctorPresenter extends DoctorContract.Presenter implements JztNetExecute<CommentListBean> {

    private RatingBar rbDoctor;
    private TextView tvName;
    private TextView tvGoodAt;
    private TextView tvGoodAtMore;
    private TextView tvAttr;
    private TextView tvCommentNum;
    private TextView tvStatus;
    private ImageView ivHead;
    private View headerView;
    /**
     * Whether the full expertise text is showing; the more button flips it on every click.
     */
    private boolean showMore;
    private DoctorListBean.Data doctorListBean;
    private DoctorDetailAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;

    private int callTime = 0;
    private String dcId;
    /**
     * currPage and totalPage both start at 1, so the first initLayout call sets the plain header
     * adapter until the first response reports the real page count.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Guards against a second load-more request while one is in flight; the flag 2 branches of
     * onSuccess, onFailure and onSpecial clear it.
     */
    private boolean loadingMore;
    private static final int ROWS = 10;
    /**
     * Reused for every comment request; put overwrites the same keys, so the latest page number
     * replaces the previous one.
     */
    private HashMap<String, String> map;
    private DoctorHttpApi api;
    private List<CommentListBean.Data> commentList;
    private PaginationBean pBean;

    DoctorPresenter(DoctorContract.View pBaseView, String dcId) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
        this.dcId = dcId;
        map = new HashMap<>();
        commentList = new ArrayList<>();
    }

    void setDoctorListBean(DoctorListBean.Data doctorListBean) {
        this.doctorListBean = doctorListBean;
    }

    /**
     * Called twice, once before the first request and again after it returns; the header, footer
     * and adapter are built only on the first call, while the load-more wrapper is created
     * whenever totalPage exceeds 1.
     */
    private void initLayout() {
        if (mHeaderAndFooterWrapper == null) {
            initHeadView();
            mAdapter = new DoctorDetailAdapter(getPView().getViewSelf(), commentList);
            LinearLayout footView = new LinearLayout(getPView().getViewSelf());
            // An empty 30-pixel-high row under the list, used as bottom spacing.
            footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
            mHeaderAndFooterWrapper.addHeaderView(headerView);
            mHeaderAndFooterWrapper.addFootView(footView);
        }
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Scroll events can fire repeatedly at the list end, so only one request runs
                    // at a time.
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    // With totalPage 3, pages 2 and 3 are requested; at currPage 3 the else branch
                    // removes the loading row after 2000 ms and shows a toast. loadingMore stays
                    // true there, so later scrolls return early.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                ToastUtil.showToast("没有更多啦");
                            }
                        }, 2000);
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            getPView().setAdapter(mHeaderAndFooterWrapper);
        }
    }

    private void initHeadView() {
        // Inflated without a parent because the header wrapper adds it to the list itself.
        headerView = LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.item_doctor, null);
        tvName = headerView.findViewById(R.id.tv_doctor_details_name);
        tvAttr = headerView.findViewById(R.id.tv_doctor_details_attr);
        tvGoodAt = headerView.findViewById(R.id.tv_doctor_details_good_at);
        tvCommentNum = headerView.findViewById(R.id.tv_doctor_details_comment_num);
        tvStatus = headerView.findViewById(R.id.tv_doctor_details_status);
        tvGoodAtMore = headerView.findViewById(R.id.tv_doctor_details_show_more);
        ivHead = headerView.findViewById(R.id.iv_doctor_details_head);
        rbDoctor = headerView.findViewById(R.id.rb_doctor_details_rBar);
        //设置文字
        if (doctorListBean != null) {
            GlideHelper.setImageBj(ivHead, doctorListBean.getHEAD());
            rbDoctor.setStar(doctorListBean.getStars());
            setTextStatus(tvGoodAt, tvGoodAtMore, doctorListBean.getGOODAT());
            tvName.setText(doctorListBean.getDOCTORNAME());
            tvCommentNum.setText("用户评价(" + doctorListBean.getCommentNum() + "个)");
            //状态为3时显示状态标签
            tvStatus.setVisibility(doctorListBean.getStatus().equals("3") ? View.VISIBLE : View.GONE);
            // Job title on the first line, then hospital and department separated by a tab.
            tvAttr.setText(String.format("%s\n%s\t%s",
                    doctorListBean.getJOBTITLE(),
                    doctorListBean.getSHOPITALNAME(),
                    doctorListBean.getDEPARTMENTNAME()));
        }
    }

    /**
     * 设置适当的文字状态
     *
     * @param textView 文本控件
     * @param moreView 更多按钮
     * @param text     内容
     */
    private void setTextStatus(final TextView textView, final TextView moreView, final String text) {
        // A one-element array lets the posted Runnable write the shortened text.
        final String[] cut = {""};
        textView.setText(text);
        //这里暂时只做超过2行出现展开的操作
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                if (textView.getLineCount() > 2) {
                    //截取前两行并去掉末尾5个字符
                    cut[0] = text.substring(layout.getLineStart(0), layout.getLineEnd(1));
                    // If the first two lines hold 40 characters, 35 are kept and "..." is
                    // appended, leaving room for the ellipsis.
                    cut[0] = cut[0].substring(0, cut[0].length() - 5);
                    textView.setText(cut[0]+"...");
                    moreView.setVisibility(View.VISIBLE);
                }
                // When the text fits in two lines, cut stays empty and the more button's
                // visibility is left as the layout sets it.
                final String finalCut = cut[0];
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showMore) {
                            moreView.setText("展开");
                            textView.setText(finalCut + "...");
                        } else {
                            moreView.setText("收起");
                            textView.setText(text);
                        }
                        showMore = !showMore;
                    }
                });
            }
        });
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // Incremented before the request; onFailure and onSpecial decrement it so the next scroll
        // asks for the same page again.
        currPage++;
        map.put("page", "" + currPage);
        map.put("rows", ROWS + "");
        map.put("docId", dcId);
        PublicHeaderParamsUtils.addCommenParams(map);
        Call<CommentListBean> call = api.getCommentList(map);
        // Flag 2 sends the response to the append branch of onSuccess instead of the replace
        // branch.
        call.enqueue(new JztNetCallback<CommentListBean>().setJztNetExecute(this).setHideToast(true).setFlag(2).build());
    }

    @Override
    void startToGetComment() {
        // initLayout runs first so that mAdapter and the header views exist when the response
        // arrives.
        initLayout();
        map.put("docId", dcId);
        map.put("page", currPage + "");
        map.put("rows", ROWS + "");
        PublicHeaderParamsUtils.addCommenParams(map);
        Call<CommentListBean> call = api.getCommentList(map);
        call.enqueue(new JztNetCallback<CommentListBean>().setJztNetExecute(this).setHideToast(true).setFlag(1).build());
    }

    @Override
    public void onSuccess(Call call, Response<CommentListBean> response, int flag) throws Exception {
        switch (flag) {
            case 1:
                // Page one replaces the adapter's data; later pages are appended in case 2.
                mAdapter.setData(response.body().getData());
                // The full label is stored on the bean and then shown below, replacing the count
                // from the passed-in bean.
                doctorListBean.setCommentNum("用户评价(" + response.body().getTotal() + "个)");
                // initLayout must come after totalPage is set, since it reads totalPage to decide
                // whether to add the load-more wrapper.
                totalPage = response.body().getPagination().getTotalPage();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                initLayout();
                rbDoctor.setStar(doctorListBean.getStars());
                tvCommentNum.setText(doctorListBean.getCommentNum());
                break;
            case 2:
                mAdapter.addData(response.body().getData());
                loadingMore = false;
                // mLoadMoreWrapper exists here because loadMoreData is only reached from its
                // listener.
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only page requests roll back; a failed first load just shows the error message.
        if (flag == 2) {
            currPage--;
            loadingMore = false;
        }
        ToastUtil.showToast(t.getMessage());
    }

    @Override
    public void onSpecial(Response<CommentListBean> response, int type, int flag) {
        if (flag == 2) {
            currPage--;
            loadingMore = false;
        }
        ToastUtil.showToast(response.body().getMsg());
    }

    @Override
    void toUser() {
        // A fresh map, so these parameters never mix with the shared comment request map.
        HashMap<String, String> params = new HashMap<String, String>();
        PublicHeaderParamsUtils.addCommenParams(params);
        params.put("ucneterId", SettingsManager.getInstance().getUcenterMemeberId());
        retrofit2.Call<UserListBean> call = api.getUserList(params);
        call.enqueue(new JztNetCallback<UserListBean>().setJztNetExecute(new JztNetExecute<UserListBean>() {
            @Override
            public void onSuccess(Call call, Response<UserListBean> response, int flag) {
                ((BaseActivity) getPView().getViewSelf()).delDialog();
                // No users yet leads to the user attribute screen; otherwise the returned list is
                // handed to the view.
                if (response.body().getData().size() == 0) {
                    getPView().toUserAttr();
                } else {
                    getPView().toUserList(response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                ((BaseActivity) getPView().getViewSelf()).delDialog();
            }

            @Override
            public void onSpecial(Response<UserListBean> response, int type, int flag) {
                ((BaseActivity) getPView().getViewSelf()).delDialog();
                ToastUtil.showToast(response.body().getMsg());
            }
        }).build());
    }
}
