/*
 * Hosts a web page in a bridge WebView, wrapped in a native title bar with back, close, refresh,
 * share, customer-service and download buttons. initData reads the page address and display flags
 * from the launching intent. initView reads those fields, so it must run after initData: it sets
 * up the bar, WebView settings, user agent and sid cookie, then loads the page; PDFs are shown
 * through a local asset viewer. initWebView installs the link, title, progress, geolocation,
 * file-chooser and key handlers, and is installed again after each navigation. firstPageNum and
 * titleList are shared by the link handler and goBack to track how deep the user has gone from
 * firstUrl, which decides the back behaviour and whether close is shown. Subclasses supply
 * registerJsFunctions, which runs after every page finish and on refresh.
 */
package com.garneno.webviewjsmodule.raltemex;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.IJztInterceptor;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.webjs.WJBridgeWebView;
import com.garneno.support.webjs.WJWebLoader;
import com.garneno.utilsmodule.AppTools;
import com.garneno.webviewjsmodule.R;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class JsWebViewActivity extends BaseActivity implements ConstantsValue, UMShareListener {
    protected long couponId;//红包id
    protected String cartString;//判断是否是购物车
    protected WJBridgeWebView mWebView;
    protected ProgressBar bar;//加载进度条

    protected TextView titleView;   //标题
    protected ImageView refreshButton,   //刷新按钮
            back,    //返回按钮
            ivShare, //分享按钮
            iv_service,//客服
            close; //关闭按钮
    /**
     * Title bar container; on KitKat and later it gets top padding equal to the status bar, so the
     * bar is not drawn under the translucent status bar.
     */
    private View ll_view;

    protected double lat = 0D;//纬度
    protected double lon = 0D;//经度

    /**
     * Stays at 0 while links go to pages containing firstUrl and rises by one for any other http
     * link; goBack only acts while it is non-zero, and it also controls whether the close button
     * is shown.
     */
    protected int firstPageNum = 0; //当前网页几级页面
    /**
     * Page address without its query string, used to recognise when navigation has returned to the
     * first page.
     */
    protected String firstUrl;//首页

    protected boolean isConsult = false;//是否是药师咨询界面
    protected boolean isBzzl = false;//是否是用药指导-病种专栏
    protected boolean isShareShow = true;//是否显示分享按钮
    protected boolean isChangeTitle = true;//是否改变标题
    protected boolean hideRightBtn = false;//是否隐藏右边刷新按钮
    protected boolean hideLeftBtn = false;//是否隐藏左侧分享按钮
    protected boolean isDownloadShow = false;
    protected String defaultTitle;
    protected String url;

    protected String titleTemp;//保存标题
    /**
     * goBack reads the second-to-last entry as the title to restore and removes the last entry on
     * each step back.
     */
    protected ArrayList<String> titleList;//标题集合
    protected String activityIds;//活动id 分享传递
    public String sTitle;//接收H5传来的标题

    /**
     * File-chooser callbacks waiting for the picker result; onActivityResult feeds the non-null
     * one, and it is then cleared so the WebView can open a new chooser.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Fallback upload value used when the picker reports success with no result intent, and the
     * target of the media-scan broadcast.
     */
    private final Uri imageUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/stepTemp/");

    @Override
    protected void initData() throws NullPointerException {
        // A missing boolean extra takes its default: share shown, refresh shown, left button
        // shown, title follows the page, download hidden. The left-button flag is read from the
        // key "hideLfteBtn" exactly as written.
        url = getIntent().getStringExtra("url");
        isShareShow = getIntent().getBooleanExtra("isPopShareView", true);
        hideRightBtn = getIntent().getBooleanExtra("hideRightBtn", false);
        hideLeftBtn = getIntent().getBooleanExtra("hideLfteBtn", false);
        isChangeTitle = getIntent().getBooleanExtra("isChangeTitle", true);
        defaultTitle = getIntent().getStringExtra("title");
        isDownloadShow = getIntent().getBooleanExtra("showDownloadBtn", false);
        // With no url, firstUrl stays null and isBzzl stays false; the link handler checks
        // firstUrl for null.
        if(url == null || url.equals("")){
            return;
        }
        String[] str = url.split("[?]");
        firstUrl = str[0];
        tag = "";
        // Disease-column pages always get the share button and no refresh button, whatever the
        // extras say; initView also shows close for them from the start.
        isBzzl = url.contains("/disease");
        if(isBzzl){
            hideLeftBtn = false;
            hideRightBtn = true;
        }

    }
    private Button btn_download;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ll_view = findViewById(R.id.ll_share_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if(Build.VERSION.SDK_INT>=19) {
            AppTools.setStatusPadding(this, ll_view);
        }

        btn_download = (Button) findViewById(R.id.btn_download);
        // Sends a request for the agreement PDF and saves it to external storage; see getFile.
        btn_download.setVisibility(isDownloadShow?View.VISIBLE:View.GONE);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("开始下载");
                getFile();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_web_title);
        refreshButton = (ImageView) findViewById(R.id.iv_web_refresh);
        // Reloads the page and records a tracking event with the current page title as its source.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebView();
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("刷新_网页", Arrays.asList("来源界面"), Arrays.asList(mWebView.getTitle()));
                }
            }
        });



        back = (ImageView) findViewById(R.id.iv_web_back);
        // On ordinary pages, steps back with the depth-aware goBack and closes when that declines.
        // On rxthinking and disease pages it follows plain WebView history and closes only when
        // there is no history.
        back.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                //rxthinking页面或病症专栏直接按WebView历史返回
                if (!url.contains("rxthinking/app.html")&&!isBzzl) {
                    if (!goBack()) {
                        finish();
                    }
                } else {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();//返回上一页面
                    } else {
                        finish();
                    }
                }
            }
        });



        // Close is shown at first only on disease pages; after that the link handler and goBack
        // set it from the navigation depth.
        close = (ImageView) findViewById(R.id.iv_web_close);
        if(isBzzl){
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a dialog showing a bundled QR image; a long press saves that drawable to the
        // gallery. Returning false does not consume the long click.
        iv_service = (ImageView) findViewById(R.id.iv_service);//售后服务
        iv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPlus dialogPlus = DialogPlus.newDialog(JsWebViewActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_sale_fx))
                        .setGravity(Gravity.CENTER)
                        .setContentBackgroundResource(R.drawable.bg_rect_radius)
                        .setCancelable(true)
                        .setMargin(DensityUtil.dip2px(40), 0, DensityUtil.dip2px(40), 0)
                        .create();

                View dialogView = dialogPlus.getHolderView();
                View iv_close = dialogView.findViewById(R.id.iv_close);
                View iv_code = dialogView.findViewById(R.id.iv_code);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialogPlus.isShowing()){
                            dialogPlus.dismiss();
                        }
                    }
                });

                iv_code.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        GlideHelper.saveImageToGallery(JsWebViewActivity.this,BitmapFactory.decodeResource(getResources(),R.drawable.iv_code_fx));
                        ToastUtil.showToast("保存成功，请在相册查看");
                        return false;
                    }
                });
                dialogPlus.show();
            }
        });

        // Created here, before initWebView or goBack can read it.
        titleList = new ArrayList<String>();
        mWebView = (WJBridgeWebView) findViewById(R.id.detail_webview);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().initWeb(mWebView);
        }

        // Later setText calls win. A consult URL fixes the title, and isConsult stops onPageFinish
        // from replacing it. A PDF gets a fixed title that cannot change. Otherwise the intent
        // title is used when it is fixed, and two named titles also lock it.
        if (url != null && url.contains("qumaiyao.com/#/consult-index")) {
            refreshButton.setVisibility(View.GONE);// 隐藏刷新按钮
            titleView.setText("药师咨询");
            isConsult = true;
        } else if(url != null && url.contains(".pdf")){
            refreshButton.setVisibility(View.GONE);// 隐藏刷新按钮
            titleView.setText("发票预览");
            isChangeTitle = false;//标题不能改变
        }else {
            if(defaultTitle != null && !isChangeTitle) {
                titleView.setText(defaultTitle);
            }
            if(defaultTitle!= null && defaultTitle.equals("用户使用协议")){
                titleView.setText(defaultTitle);
                isChangeTitle = false;//标题不能改变
            }
            if(defaultTitle!= null && defaultTitle.equals("分销赚钱")){
                titleView.setText(defaultTitle);
                iv_service.setVisibility(View.VISIBLE);
                isChangeTitle = false;//标题不能改变
            }
        }
        // sTitle is public, so it can be non-empty here only if it was set before initView ran.
        if (!TextUtils.isEmpty(sTitle) ){
            titleView.setText(sTitle);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(!TextUtils.isEmpty(url) && url.contains(".pdf"));
        }

        //5.0以上Https页面可加载Http图片，不加载Http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置session storage跟踪
        mWebView.addJavascriptInterface(new SessionStorageTracker(this), "sessionStorageTracker");
        ivShare = (ImageView) findViewById(R.id.iv_web_share_redbag);
        // The user agent and sid cookie are set before loadUrl, so the first request already
        // carries both.
        setTitleBtn();//设置标题按钮
        setUserAgent();
        initSyncSid();//同步Cookies


        if (!TextUtils.isEmpty(url) && url.contains(".pdf")){//是pdf文件
            mWebView.loadUrl("file:///android_asset/pdf.html?" + url);
            ivShare.setVisibility(View.GONE);
        }else {
            mWebView.loadUrl(url);
        }
        //初始化js注入函数
        initWebView();
    }

    /**
     * 设置标题栏按钮的显示
     **/
    private void setTitleBtn() {
        // Only hides buttons; it never makes a hidden button visible again.
        if (hideLeftBtn) {
            ivShare.setVisibility(View.GONE);
        }
        if (hideRightBtn) {
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置UserAgent
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    protected void setUserAgent() {
        //UA添加 App名称+版本号 供H5调用
        StringBuffer userAgentStringBuffer = new StringBuffer();
        // Appends a suffix to the WebView's current user agent, giving "<current UA>
        // melralia-android/<versionName>" for pages to detect the app.
        userAgentStringBuffer.append(mWebView.getSettings().getUserAgentString());
        userAgentStringBuffer.append(" ");
        userAgentStringBuffer.append("melralia-android/");
        userAgentStringBuffer.append(AppManager.getInstance().getVersionName());
        mWebView.getSettings().setUserAgentString(userAgentStringBuffer.toString());
        PrintLog.e(TAG, "setUserAgentString => " + userAgentStringBuffer.toString());
    }

    /**
     * 刷新页面
     */
    public void refreshWebView() {
        // After the reload it reapplies the user agent, handlers and subclass JS functions.
        mWebView.reload();
        setUserAgent();
        initWebView();
        registerJsFunctions();
    }


    /**
     * 将sid同步到Cookie
     */
    protected void initSyncSid() {
        // Clears session cookies, then writes sid=<account sid> for the web domain root. The sync
        // call flushes it on older WebView versions that still use CookieSyncManager.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(Urls.WEB_DOMAIN + "/", "sid=" + AccountManager.getInstance().getSid());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 初始化所有配置信息
     */
    public void initWebView() {
        // On every page finish, the title follows the page title only if the title is not empty,
        // has fewer than 20 characters, may change, and this is not the consult page. The subclass
        // JS functions are then registered again.
        mWebView.setLoadProcess(new WJBridgeWebView.LoadProcesss() {
            @Override
            public void onPageFinish() {
                if (!isConsult) {//不是药师咨询界面，则加载后就设置标题，因为可能存在过程中重定向
                    if (!TextUtils.isEmpty(mWebView.getTitle()) && mWebView.getTitle().length() < 20 && isChangeTitle) {
                        titleView.setText(mWebView.getTitle());
                        titleTemp = mWebView.getTitle();
                    }
                }
                //注册js函数
                registerJsFunctions();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WJWebLoader view, String url) {
                // Bridge messages starting with wvjbscheme skip every branch and return false.
                if (!url.startsWith("wvjbscheme")) { // 不是js桥的消息

                    // Returning true stops the WebView from trying to load the alipays scheme
                    // itself. If no app handles it, the exception is logged and nothing else
                    // happens.
                    if (url.startsWith("alipays:")) {//跳转支付宝支付
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            mWebView.getContext().startActivity(intent);
                        } catch (Exception e) { //防止没有安装的情况
                            PrintLog.e("Alipay","跳转本地支付宝支付失败!");
                        }
                        return true;
                    }
                    else if (url.startsWith("tel:")) {
                        // Keeps the text after the last ':', so "tel:4001234567" opens the dialler
                        // with 4001234567 filled in; ACTION_DIAL does not place the call.
                        final String mobile = url.substring(url.lastIndexOf(":") + 1);
                        Uri uri = Uri.parse("tel:" + mobile);
                        Intent intent = new Intent(Intent.ACTION_DIAL,uri);
                        mWebView.getContext().startActivity(intent);
                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {//http跳转
                        if (firstUrl != null && url.contains(firstUrl)) {//页面没有增加
                            firstPageNum = 0;
                            //设置关闭按钮隐藏
                            close.setVisibility(View.GONE);
                        } else {
                            //页面增加
                            firstPageNum++;
                            if (firstPageNum > 0) {
                                close.setVisibility(View.VISIBLE);
                            }
                        }
                        initWebView();
                    } else {
                        try {
                            Intent in = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast("返回链接格式异常");
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//网页加载标题
                super.onReceivedTitle(view, title);
                // A page title is shown only if it is non-empty and contains no "http". It must
                // also be a disease page or arrive while the bar is still empty, so titles set in
                // initView are kept elsewhere.
                if ( !TextUtils.isEmpty(title) && !title.contains("http") && (isBzzl||TextUtils.isEmpty(titleView.getText()))){
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it again and updates its
                // progress.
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

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // The dialog cannot be dismissed without a choice. The third argument false means
                // the decision is not kept, so the origin is asked again next time.
                new AlertDialog.Builder(JsWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }


            //For Android  >= 4.1  
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadCallbackBelow = valueCallback;
                takePhoto();
            }

            // For Android >= 5.0  
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }

        });
        //WebView的回退事件
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key only when goBack steps back; otherwise it returns false
                // and onKeyDown sees the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {//手机的返回键
                    PrintLog.e("mWebView", "goBack()");
                    if (goBack()) {
                        return true;
                    }
                }
                return false;
            }
        });


        // Only on the distribution page, a long press on an image or image link downloads the
        // image whose address is in getExtra.
        if (!TextUtils.isEmpty(defaultTitle) && defaultTitle.contains("分销赚钱")) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                    // 如果是图片类型或者是带有图片链接的类型
                    if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // 获取图片的路径
                        String saveImgUrl = hitTestResult.getExtra();
                        // 保存图片
                        GlideHelper.downloadImg(JsWebViewActivity.this, saveImgUrl);
                        return true;


                    }
                    return false;
                }
            });

        }

    }


    /**
     * Opens the system picker for any image with request code 100, which onActivityResult matches.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The older-API callback is checked first. If neither callback is waiting, an error toast
        // is shown.
        if (requestCode != 100) return;
        if (mUploadCallbackBelow != null) {
            chooseBelow(resultCode, data);
        } else if (mUploadCallbackAboveL != null) {
            chooseAbove(resultCode, data);
        } else {
            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success with a data URI sends that one URI. Success with a result intent but no URI sends
     * null. Success with no intent sends imageUri. Cancel sends null. The callback is always
     * cleared afterwards.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri uriData = data.getData();
                if (uriData != null) {
                    Uri[] results = new Uri[]{uriData};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // Asks the media scanner to index imageUri so new photos appear in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Uses the same result mapping as chooseAbove, but passes a single Uri to the older callback.
     */
    private void chooseBelow(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();// 更新相册否则刚拍的照片不会显示
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    mUploadCallbackBelow.onReceiveValue(uri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }


    /**
     * May run many times for one page, since it is called after each page finish and on refresh.
     */
    protected abstract void registerJsFunctions();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; mWebView must not be used after this.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first tries the depth-aware goBack; if that declines, default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//手机的返回键
            PrintLog.e("onKeyDown", "goBack()");
            if (goBack()) {//webview.goBack()
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView返回逻辑
     */
    protected boolean goBack() {
        PrintLog.e("goBack", "goBack()");
        boolean wentBack = false;
        WebView webView = mWebView;
        //如果webview存在，并能返回，并且不是第一页
        if (webView != null && webView.canGoBack() && firstPageNum != 0) {
            //返回上一页面
            webView.goBack();
            if (titleList.size() > 1 && isChangeTitle)//不能改变标题时不更新标题
                titleView.setText(titleList.get(titleList.size() - 2));
            //返回一页  更新标题
            if (titleList.size() - 1 >= 0)
                titleList.remove(titleList.size() - 1);
            firstPageNum--;
            if (firstPageNum == 0) {
                close.setVisibility(View.GONE);
            } else {
                close.setVisibility(View.VISIBLE);
            }
            initWebView();
            wentBack = true;
        }
        return wentBack;
    }

    public class SessionStorageTracker {
        private Context context;

        public SessionStorageTracker(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getTrackerTPAndTC(String tp, String tc) {
            if (TrackerUtils.getInstance() != null) {
                // An empty value is skipped, so a blank from the page does not overwrite an
                // earlier tracking value.
                if (!TextUtils.isEmpty(tp)) {
                    TrackerUtils.getInstance().setTrackerTPByString(tp);
                }
                if (!TextUtils.isEmpty(tc)) {
                    TrackerUtils.getInstance().setTrackerTCByString(tc);
                }
            }
        }
    }



    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }


    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Built when the activity object is created, so HttpUtils must already have its Retrofit
     * instance configured by then.
     */
    WebHttpApi api = HttpUtils.getInstance().getRetrofit().create(WebHttpApi.class);


    private void getFile(){
        // A relative path, resolved by the @Url parameter against the Retrofit base URL.
        String url = "cms/homepage/v1/getUserAgreement";
        Call<ResponseBody> call = api.getUserAgreement(url);
        call.enqueue(new JztNetCallback<ResponseBody>().setInterceptor(new IJztInterceptor() {
            @Override
            public void setCallback(JztNetExecute jztNetExecute, int successCode, String tag) {

            }



            @Override
            public void executeResponse(retrofit2.Callback callback, Call call, Response response, int flag, boolean toast) {
                try {

                    // Writes the raw body to MelraLia/agreement.pdf under external storage. The
                    // success toast appears only when the write reports true; an exception gives a
                    // write-error toast.
                    boolean writtenToDisk = HttpUtils.writeResponseBodyToDisk((ResponseBody) response.body(), Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MelraLia" + File.separator + "agreement.pdf");
                    if (writtenToDisk){
                        ToastUtil.showToast("下载完成，储存于MelraLia/agreement.pdf");
                    }
                }catch (Exception e){
                    ToastUtil.showToast("文件写入异常");
                }
            }

            @Override
            public void executeFailure(Call call, Throwable t, int FLAG_ACTION, boolean isFailureShowDialog) {
                // Network failures show the throwable's message after the failure prefix.
                ToastUtil.showToast("下载失败，"+t.getMessage());
            }
        }).build());
    }
}
