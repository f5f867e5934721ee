/*
 * Shows a health-information article in a bridge WebView and lets the user like, collect, comment
 * on and share it. initData reads the url and newsId from the Intent, initView configures the
 * WebView and comment input and loads the page, and initPresenter creates the presenter, requests
 * the details and, when logged in, the collection state. Replies come back through setDetailList
 * and setResult, where an int flag picks the branch: like (3), comment (4), collection status (5),
 * collect add (6) or collect delete (7). Boolean fields carry state between clicks, page reloads,
 * presenter replies and returns from the login screen.
 */
package com.garneno.healthinformationmodule.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.healthinformationmodule.R;
import com.garneno.healthinformationmodule.contract.HealthInformationDetailContract;
import com.garneno.healthinformationmodule.presenter.HealthInformationDetailPresenter;
import com.garneno.support.http.api.healthinfo_api.HealthInformationDetailModel;
import com.garneno.support.http.api.healthinfo_api.JK998BaseBean;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.webjs.WJBridgeWebView;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthInformationDetailActivity extends BaseActivity implements HealthInformationDetailContract.View, UMShareListener {
    private TextView tv_animation;

    private WJBridgeWebView mWebView;

    /**
     * Article address from the Intent: loaded at start, reloaded after a successful comment, and
     * used as the share link.
     */
    private String url;

    private String title;//标题

    private TextView information_detail_title;
    private ImageView information_detail_back;
    private ImageView information_detail_share;
    private ImageView information_detail_collect;
    private LinearLayout ll_pl;
    private LinearLayout ll_agree;
    private ImageView iv_agree;
    private TextView iv_agree_num;
    private TextView iv_comment_num;

    private HealthInformationDetailContract.Presenter mPresenter;

    /**
     * True means a collect tap sends an add request and false means it sends a delete.
     * runCollectArt flips it after each successful reply, and a status reply with code 1 sets it
     * false.
     */
    boolean isClickCollectFlag = true;//默认点击进入应该是收藏状态
    /**
     * Also set false at start when SettingsManager already records a like for this newsId.
     */
    private boolean isClickAgreeFlag = true;//true点赞可点击  false 点赞不可点击
    private boolean isMaoDianFlag = true;//点击评论一次跳转到下面,再次点击回到顶部

    /**
     * 0 when the Intent lacks the extra; used as the article id in every presenter request and as
     * pageId.
     */
    private int newsId;
    private ProgressBar bar;

    private RelativeLayout rl_content;
    private Button tv_send;
    private View rl_agree_col;
    private EditText et_content;
    private TextView tv_writer_pl;
    private View view_bg;
    /**
     * Set only by a non-empty setDetailList reply; its first element supplies the like and comment
     * counts and the share title.
     */
    List<HealthInformationDetailModel.DataBean> dataBeanList;
    /**
     * Set after a successful comment so that the reload's onPageFinished jumps to the comments;
     * cleared there or when a comment fails.
     */
    private boolean isCommentFlag = false;
    /**
     * Start value of the count animation, so a like shows one more, e.g. 12 becomes 13.
     */
    private int oldAgreeNum;//保存初始点赞数
    /**
     * Set when typing while logged out opens the login screen; onResume consumes it once.
     */
    boolean isLogin = false;//跳转登录后返回时刷新收藏状态
    /**
     * Keeps setInformationDetailLook to one call per instance, even though each successful comment
     * reruns initPresenter and so delivers setDetailList again.
     */
    private boolean isLookReported = false;

    @Override
    protected void initData() throws NullPointerException {
        url = getIntent().getStringExtra("url");
        newsId = getIntent().getIntExtra("newsId", 0);
        tag = "";
        // The inherited pageId gets the article id as text, e.g. "0" when the extra is missing.
        pageId = newsId + "";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_health_information_detail;
    }

    @Override
    protected void initView() {
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWebView = (WJBridgeWebView) findViewById(R.id.ww_webview);
        // setAllowUniversalAccessFromFileURLs exists only from API 16, hence the guard; false
        // keeps file-scheme pages from reading content of any origin.
        if (Build.VERSION.SDK_INT >= 16) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Mixed-content modes exist from API 21; compatibility mode lets the platform decide which
        // insecure subresources an HTTPS page may load.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only after a reload caused by a successful comment: the page's hash() script
                // runs two seconds later to jump to the comments, and the next comments tap is set
                // to scroll back to the top.
                if (isCommentFlag) {
                    isCommentFlag = false;
                    isMaoDianFlag = false;
                    mWebView.loadUrl("javascript:setTimeout(hash,2000)");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) //证书错误时不继续加载
            {
                // Any certificate error stops the load; the default super handling also cancels.
                handler.cancel();

                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if hidden and sets its
                // level.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        rl_agree_col = findViewById(R.id.rl_agree_col);
        // The like/collect bar starts hidden and is only made visible by hideComment.
        rl_agree_col.setVisibility(View.GONE);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        information_detail_back = (ImageView) findViewById(R.id.information_detail_back);
        information_detail_share = (ImageView) findViewById(R.id.information_detail_share);
        information_detail_collect = (ImageView) findViewById(R.id.information_detail_collect);
        iv_agree_num = (TextView) findViewById(R.id.iv_agree_num);
        information_detail_title = (TextView) findViewById(R.id.information_detail_title);
        ll_pl = (LinearLayout) findViewById(R.id.ll_pl);
        iv_comment_num = (TextView) findViewById(R.id.iv_comment_num);


        tv_writer_pl = (TextView) findViewById(R.id.tv_writer_pl);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        et_content = (EditText) findViewById(R.id.et_content);

        tv_send = (Button) findViewById(R.id.tv_send);
        tv_animation = (TextView) findViewById(R.id.animation);
        view_bg = findViewById(R.id.view_bg);
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change while logged out opens the login route and sets isLogin so
                // onResume refreshes the collection state; the send button is left as it is.
                if (!AccountManager.getInstance().hasLogin()) {
                    isLogin = true;
                    startActivity((Intent) Router.invoke(HealthInformationDetailActivity.this, "melralia://jzt.jump.com/toLogin"));
                } else {
                    // Send is enabled only for non-blank text, e.g. three spaces trim to length 0
                    // and keep it disabled.
                    if (et_content.getText().toString().trim().length() > 0) {
                        tv_send.setEnabled(true);
                        tv_send.setFocusableInTouchMode(false);
                        tv_send.setTextColor(getResources().getColor(R.color.app_bg_green));
                    } else {

                        tv_send.setEnabled(false);
                        tv_send.setTextColor(getResources().getColor(R.color.base_color_edit_hint_text));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the comment panel and brings back the like/collect bar.
                if (!hasFocus) {
                    hideComment();
                }
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;
                // Only the Go action sends, without the blank-text check; returning true consumes
                // it, and any other action goes to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    runSendComment();
                    flag = true;
                }
                return flag;

            }
        });

        // Falls back to a fixed Chinese heading when title is empty or null.
        information_detail_title.setText(TextUtils.isEmpty(title) ? "资讯详情" : title);
        mWebView.loadUrl(url);
        // A locally stored like for this article shows the liked icon and colour and blocks
        // further like requests.
        if (SettingsManager.getInstance().hasGiveUpByNewsId(newsId)) {
            isClickAgreeFlag = false;
            iv_agree.setBackgroundResource(R.drawable.zx_dz);
            iv_agree_num.setTextColor(getResources().getColor(R.color.coral2));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when returning from a login opened by typing, and refreshes the collection
        // state if the user is now logged in.
        if (isLogin) {
            isLogin = false;
            if (AccountManager.getInstance().hasLogin()) {
                mPresenter.getInformationDetailCollection(AccountManager.getInstance().getMemberId() + "", newsId);
            }
        }
    }

    /**
     * Undoes the comment-panel opening in onClick: hides the dimming view, the keyboard and the
     * input row, and shows the like/collect bar.
     */
    private void hideComment() {
        view_bg.setVisibility(View.GONE);
        KeyBoardUtils.hideSoftInput(this);
        rl_agree_col.setVisibility(View.VISIBLE);
        rl_content.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {


        // Every click lands in onClick, which dispatches on the view id.
        ll_agree.setOnClickListener(this);
        information_detail_share.setOnClickListener(this);
        information_detail_back.setOnClickListener(this);
        information_detail_collect.setOnClickListener(this);
        ll_pl.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_writer_pl.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

        // Also rerun by setResult after a successful comment, which builds a fresh presenter and
        // refetches the details and collection state.
        mPresenter = new HealthInformationDetailPresenter(this);
        mPresenter.getInformationDetail(newsId);
        if (AccountManager.getInstance().hasLogin())
            mPresenter.getInformationDetailCollection(AccountManager.getInstance().getMemberId() + "", newsId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_agree) {
            // A like request goes out only while liking is allowed; otherwise a toast reports that
            // the article was already liked.
            if (isClickAgreeFlag) {
                mPresenter.setInformationDetailGiveUp(newsId);
            } else {
                ToastUtil.showToast(getString(R.string.hi_been_agree), Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.ll_pl) {
            // Taps alternate: the first runs the page's hash() script to jump to the comments, and
            // the next scrolls the WebView back to the top.
            if (isMaoDianFlag) {
                isMaoDianFlag = false;
                mWebView.loadUrl("javascript:hash()");

            } else {
                isMaoDianFlag = true;
                mWebView.scrollTo(0, 0);

            }
        } else if (id == R.id.information_detail_collect) {
            toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    // isClickCollectFlag changes only when the reply arrives in setResult, so this
                    // choice reflects the last confirmed state.
                    if (isClickCollectFlag) {

                        mPresenter.setInformationDetailCollectionAdd(AccountManager.getInstance().getMemberId() + "", newsId);
                    } else {
                        mPresenter.setInformationDetailCollectionDel(AccountManager.getInstance().getMemberId() + "", newsId + "");

                    }
                }
            });
        } else if (id == R.id.information_detail_back) {
            finish();
        } else if (id == R.id.information_detail_share) {
            showPopupWindows(view);
        } else if (id == R.id.tv_writer_pl) {
            // Syncs the send button with any text left in the box before the panel opens.
            tv_send.setEnabled(et_content.getText().toString().trim().length() > 0);
            toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {

                    rl_agree_col.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showKeyBoard(et_content);
                    view_bg.setVisibility(View.VISIBLE);

                }
            });
        } else if (id == R.id.tv_send) {
            // Stays disabled until the comment reply (flag 4) enables it again, so repeated taps
            // cannot send the same text twice.
            tv_send.setEnabled(false);
            runSendComment();
        }
    }

    /**
     * Plays a 300 ms scale-up of the collect icon and flips the icon and isClickCollectFlag; it is
     * called only after a successful add or delete reply.
     */
    private void runCollectArt() {
        // Scales from 20% to full size, pivoting on the icon centre in pixels; e.g. a 48 px icon
        // pivots at 24 px.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, information_detail_collect.getWidth() / 2, information_detail_collect.getHeight() / 2);
        scaleAnimation.setDuration(300);
        information_detail_collect.startAnimation(scaleAnimation);

        if (isClickCollectFlag) {
            information_detail_collect.setImageResource(R.drawable.zx_sc);
            isClickCollectFlag = false;
            ToastUtil.showToast(getString(R.string.search_collect_add_success));
        } else {
            information_detail_collect.setImageResource(R.drawable.zx_sc1);
            isClickCollectFlag = true;
            ToastUtil.showToast(getString(R.string.search_collect_add_cancel));

        }
    }

    /**
     * Lets the floating applause text play only after the first like animation of this instance.
     */
    boolean animationFlag = true;

    private void runClickAgree() {
        // Stores the like before animating, so hasGiveUpByNewsId in initView reports it for this
        // newsId later.
        SettingsManager.getInstance().setGiveUpByNewsId(newsId);

        isClickAgreeFlag = false;
        ScaleAnimation sa = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, iv_agree.getWidth() / 2, iv_agree.getHeight() / 2);
        sa.setDuration(300);
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The applause text appears when the icon's scale animation ends.
                if (animationFlag) {
                    tv_animation.setVisibility(View.VISIBLE);
                    tv_animation.startAnimation(AnimationUtils.loadAnimation(HealthInformationDetailActivity.this, R.anim.applaud_animation));

                    // Hides the floating text 400 ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tv_animation.setVisibility(View.GONE);
                        }
                    }, 400);
                    animationFlag = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_agree.startAnimation(sa);

        // Counts from the loaded number to one more in 200 ms, e.g. 12 to 13; it starts from 0 if
        // the details never loaded.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(oldAgreeNum, oldAgreeNum + 1);
        valueAnimator.setDuration(200);
        valueAnimator.setTarget(iv_agree_num);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iv_agree_num.setText(animation.getAnimatedValue() + "");
            }
        });
        valueAnimator.start();

        iv_agree.setBackgroundResource(R.drawable.zx_dz);
        iv_agree_num.setTextColor(getResources().getColor(R.color.coral2));
    }

    private void runSendComment() {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", newsId + "");
        // The comment text is sent as typed, without trimming; the ids are sent as decimal
        // strings.
        map.put("comment", et_content.getText().toString());
        map.put("memberId", AccountManager.getInstance().getMemberId() + "");
        mPresenter.setInformationDetailComment(map);
    }

    public void showPopupWindows(View v) {
        // Uses the page's favicon when the WebView has one; otherwise the share has no image.
        UMImage umImage = null;
        if (mWebView.getIcon() != null) {
            umImage = new UMImage(this, mWebView.getIcon());
        }
        String title = "资讯详情";
        // The title prefers the first detail item's title, else a fixed heading; the text prefers
        // the page description, else a fixed promotional line.
        if (null != dataBeanList && dataBeanList.size() >= 1) {
            if (!TextUtils.isEmpty(dataBeanList.get(0).getTitle())) {
                title = dataBeanList.get(0).getTitle();
            }
        }
        String shareText = "好药师App，24小时送药，1小时必达，点击查看详情好药师App";
        if (mWebView.getDescription() != null) {
            shareText = mWebView.getDescription();
        }
        ShareFactory sf = ShareFactory.getShareFactory().setActContext(this).getShareModel(true).setShareTitle(title).setShareText(shareText).setShareUrl(url).setShareMedia(umImage);

        SharePop.getInstance().startShare(sf, this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMShareAPI so that share platforms can finish their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功", Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The toast shows the platform name followed directly by the error message.
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享取消", Toast.LENGTH_LONG);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Releases the presenter once and drops the reference, so later calls to onRelease do
        // nothing.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void hasData(boolean hasData, int type) {

    }

    @Override
    public void setDetailList(List<HealthInformationDetailModel.DataBean> data) {
        // A null or empty reply leaves the counts and dataBeanList unchanged.
        if (null != data && data.size() > 0) {
            dataBeanList = data;
            iv_agree_num.setText(dataBeanList.get(0).getLikeNum() + "");
            oldAgreeNum = dataBeanList.get(0).getLikeNum();
            iv_comment_num.setText(dataBeanList.get(0).getCommentNum() + "");
            // The view is reported only after the details first load.
            if (!isLookReported) {
                isLookReported = true;
                mPresenter.setInformationDetailLook(newsId);
            }
        }
    }

    @Override
    public void setResult(int flag, JK998BaseBean bean) {
        // Flag 3 is the like reply: success runs the like animation and toast, and failure shows
        // the server message if there is one.
        if (flag == 3) {
            if (bean != null) {
                if (bean.isSuccess()) {
                    runClickAgree();
                    ToastUtil.showToast("点赞成功!");
                } else {
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
            }
        } else if (flag == 4) {
            // Send is enabled again whatever the reply.
            tv_send.setEnabled(true);
            if (bean != null) {
                if (bean.isSuccess()) {
                    // Reloads the page with isCommentFlag set so that onPageFinished jumps to the
                    // comments, and reruns initPresenter to refresh the counts.
                    isCommentFlag = true;
                    mWebView.loadUrl(url);
                    initPresenter();
                    et_content.setText("");
                    hideComment();
                    ToastUtil.showToast("评论成功!");
                } else {
                    isCommentFlag = false;
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
            }
            tv_send.setEnabled(true);
        } else if (flag == 5) {
            if (bean != null) {
                // The collection-status reply signals "collected" by code 1 rather than by
                // isSuccess; any other code keeps the add state.
                if (bean.getCode() == 1) {
                    information_detail_collect.setImageResource(R.drawable.zx_sc);
                    isClickCollectFlag = false;
                }
            }
        } else if (flag == 6) {
            // Flag 6 is the collect-add reply; runCollectArt flips the flag so the next tap
            // deletes.
            if (bean != null) {
                if (bean.isSuccess()) {
                    runCollectArt();

                    ToastUtil.showToast("收藏成功!");
                } else {
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
            }
        } else if (flag == 7) {
            // Flag 7 is the collect-delete reply; runCollectArt flips the flag back so the next
            // tap adds.
            if (bean != null) {
                if (bean.isSuccess()) {
                    runCollectArt();
                    ToastUtil.showToast("取消收藏!");
                } else {
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
            }
        }
    }


}
