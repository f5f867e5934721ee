/*
 * A vertical placeholder panel for error, empty and loading states, built in code as an image, a
 * hint line, a hidden login button and an action button. A type code passed to init fills the
 * image and text fields, and setView then creates the four children from those fields. setType
 * clears the children and rebuilds them, while showDefaultLayout keeps the existing children and
 * only swaps the image and text for the list-empty codes, handing any other code to setType. Both
 * buttons report clicks through the defaultClick callback with the clicked view's id. The text,
 * image and visibility setters need setView to have run first.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.widgetmodule.R;

/**
 * 此类实现了可以根据需求布局自己的界面，对于状态错误，数据为空，等页面实现了完成设置
 * 在type在内置type的基础上只需要传入图片，hint和按钮即可设置自定义
 * */
public class DefaultLayout extends LinearLayout {
    /**
     * 复用
     */
    public static final int EMPTY = 4;
    /**
     * DISMISS, SERVICE_ERROR, NET_ERROR, the _HEAD codes, EMPTY, CART_EMPTY, CART_EMPTY_RX,
     * ORDER_EMPTY, the COLLECT codes, GPS_ERROR and INVOICE_EMPTY are handled in init. Each _HEAD
     * code shows the same content as its base code but sets isCart, which gives 40 instead of 150
     * top padding.
     */
    public static final int DISMISS = 0;
    public static final int SERVICE_ERROR_HEAD = 101;
    public static final int NET_ERROR_HEAD = 102;

    /*
    * 空布局在这里添加
    * */
    public static final int FLASH_SALE_EMPTY = 8;//抢购列表为空
    /**
     * The codes from FLASH_SALE_EMPTY through RECHARGE_LIST_EMPTY are matched only in
     * showDefaultLayout. Passed to the constructor or setType, they fall into init's default
     * branch and build from whatever fields are already set, with setDefault filling any nulls.
     */
    public static final int COUPON_EMPTY = 41;//优惠券列表为空
    public static final int MSG_EMPTY = 42;//消息列表为空
    public static final int RESULT_EMPTY = 43;//搜索结果为空
    public static final int LOGISTICS_EMPTY = 44;//物流为空
    public static final int EVALUATE_CENTER_EMPTY = 59;//评价中心为空
    public static final int EVALUATE_EMPTY = 47;//评论为空
    //其他页面带有按钮的
    public static final int ADDRESS_EMPTY = 48;//地址为空
    public static final int USE_COUPON_EMPTY = 49;//可用优惠券为空
    /**
     * The LOADING branch casts the location_loading drawable to AnimationDrawable and starts it.
     */
    public static final int LOADING = 50;//显示loading动画
    public static final int GOODS_EMPTY = 51;//商品为空
    public static final int PHARMACY_EMPTY = 52;//比较价格药房为空
    public static final int PHARMACY_NO_LOCATION = 53;//比较价格药房无位置
    public static final int DEMAND_LIST_EMPTY = 54;//需求为空
    public static final int RECORD_EMPTY = 55;//问诊记录为空
    public static final int PRESCRIPTION_EMPTY = 56;//处方记录为空
    public static final int DOCTOR_EMPTY = 57;//无医生出诊
    public static final int RECHARGE_LIST_EMPTY = 58;//充值为空


    public static final int SERVICE_ERROR = 1;
    public static final int NET_ERROR = 2;//非正常网络错误
    public static final int CART_EMPTY = 16;
    public static final int CART_EMPTY_RX = 20;
    public static final int ORDER_EMPTY = 17;

    public static final int COLLECT_GOODS = 18;//收藏的商品

    public static final int COLLECT_INFORMATION = 19;//收藏的资讯
    public static final int INVOICE_EMPTY = 24;//发票空

    public static final int GPS_ERROR = 21;//自身gps有问题
    /**
     * generateViewId runs once when the class loads, so every instance gives its login button this
     * same id, and clients compare the vid passed to click against it.
     */
    public static final int LOGIN_BOTTOM_ID = generateViewId();//底部登录按钮

    /**
     * Sentinel passed to init by constructors that get no type; no case matches it, so the views
     * come from the defaults.
     */
    private final int DEFAULT_ALL = -1;//还未赋值状态
    /**
     * Set by the first setView. Orientation and the initial padding are applied only while it is
     * false, so later rebuilds keep them.
     */
    private boolean isInit;//判断setview是否执行过
    private final String DEFAULT_HINT = "数据加载困难\n可尝试点击屏幕重新加载";
    private final String DEFAULT_BTN_TEXT = "重新加载";
    private final String HINT_COLOR = "#999999";//提示文字的颜色字符串
    private final String BTN_COLOR = "#ff344d";//按钮字符串
    /**
     * The code last passed to init. setView checks it to decide whether the image opens system
     * settings.
     */
    private int errType;//错误类型
    private String hintText, btnText;//提示文字，按钮文字
    private String hintColor, btnColor;//提示颜色
    private Drawable errSrc, btnBg;//显示的图片，按钮的
    /**
     * Only showDefaultLayout updates this; setType and the constructors leave it at SERVICE_ERROR
     * or its last shown value.
     */
    private int currType = SERVICE_ERROR;//当前类型

    private TextView tvHint, tvButton, tvLoginButton;//人性化提示的TextView,按钮,登录按钮
    private ImageView ivHint;//错误图片
    private defaultClick click;//设置监听器
    /**
     * Chooses the top padding: 40 when true, 150 when false.
     */
    private boolean isCart;//是否是购物车的错误

    public DefaultLayout(Context context) {
        super(context);
        init(DEFAULT_ALL);
    }

    public DefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the errType attribute is present, it picks a built-in type. Otherwise the custom
        // image, hint, button text and button background attributes are read and built with the
        // default colors.
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.garneno.widgetmodule.R.styleable.DefaultLayout, 0, 0);
        errType = a.getInteger(R.styleable.DefaultLayout_errType, -1);
        if (errType != -1) {
            init(errType);
            // The TypedArray is recycled only after every attribute has been read from it.
            a.recycle();
        } else {
            errSrc = a.getDrawable(R.styleable.DefaultLayout_errSrc);
            hintText = a.getString(R.styleable.DefaultLayout_errHintText);
            btnText = a.getString(R.styleable.DefaultLayout_errBtnText);
            btnBg = a.getDrawable(R.styleable.DefaultLayout_errBtnBg);
            a.recycle();
            if (errType != EMPTY) {//空不加这个
                setView();
            }
        }
    }

    public DefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(DEFAULT_ALL);
    }

    public DefaultLayout(Context context, int type) {
        super(context);
        init(type);
    }

    /**
     * 设置图片Src
     *
     * @param errSrc
     */
    public void setErrSrc(Drawable errSrc) {
        // Read only by setView, so the image that is already shown does not change until setType
        // rebuilds the views.
        this.errSrc = errSrc;
    }

    /**
     * 设置按钮背景
     *
     * @param btnBg
     */
    public void setBtnBg(Drawable btnBg) {
        // Like setErrSrc, this takes effect only on the next rebuild.
        this.btnBg = btnBg;
    }

    public void setClick(defaultClick click) {
        this.click = click;
    }

    /**
     * 实现的接口，用于页面的
     */
    public interface defaultClick {
        /**
         * vid is the id of the clicked view: LOGIN_BOTTOM_ID for the login button, and the action
         * button's own id otherwise.
         */
        void click(int vid);
    }

    private void init(int type) {
        // isCart and both colors are reset on every call, but hintText, btnText and errSrc are
        // not. For example, setType(COLLECT_GOODS) followed by setType(999) shows the collection
        // text and image again.
        isCart = false;
        errType = type;
        hintColor = HINT_COLOR;
        btnColor = BTN_COLOR;
        switch (type) {
            case DISMISS://隐藏整个页面
                // DISMISS hides the whole layout but still reaches setView, so the children exist
                // and the setters keep working.
                setVisibility(View.GONE);
                break;
            case SERVICE_ERROR:
            case 3:
            case SERVICE_ERROR_HEAD:
                hintText = DEFAULT_HINT;
                btnText = DEFAULT_BTN_TEXT;
                errSrc = getResources().getDrawable(R.drawable.err_service);
                isCart = false;
                if (type == SERVICE_ERROR_HEAD) isCart = true;
                break;
            case NET_ERROR:
            case NET_ERROR_HEAD:
                hintText = "网络一边凉快去了~";
                btnText = "刷新页面";
                errSrc = getResources().getDrawable(R.drawable.not_net);
                isCart = false;
                if (type == NET_ERROR_HEAD) isCart = true;
                break;
            case EMPTY:
                // EMPTY hides the current children and skips setView. When it is reached through
                // setType, removeAllViews has already emptied the layout, and the view fields
                // still point at the detached children.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(View.GONE);
                }
                break;
            /**
             * 空状态的布局
             * */
            case CART_EMPTY:
                hintText = "购物车没有商品，您还可以";
                btnText = "去逛逛";
                errSrc = getResources().getDrawable(R.drawable.err_goods);
                isCart = true;
                break;
            case CART_EMPTY_RX:
                hintText = "需求清单没有商品，您还可以";
                btnText = "去逛逛";
                errSrc = getResources().getDrawable(R.drawable.err_goods);
                isCart = true;
                break;
            case ORDER_EMPTY:
                hintText = "您还没有订单，快去逛逛吧~";
                btnText = "去逛逛";
                errSrc = getResources().getDrawable(R.drawable.err_order);
                isCart = true;
                break;
            case COLLECT_GOODS:
                hintText = "您还没有收藏任何商品";
                btnText = "去逛逛";
                errSrc = getResources().getDrawable(R.drawable.err_collection);
                break;
            case COLLECT_INFORMATION:
                hintText = "您还没有任何浏览记录";
                btnText = "去逛逛";
                errSrc = getResources().getDrawable(R.drawable.err_history);
                break;
            case GPS_ERROR:
                hintText = "很抱歉,没有获取您的位置";
                btnText = "返回首页";
                errSrc = getResources().getDrawable(R.drawable.not_location);
                break;
            case INVOICE_EMPTY:
                hintText = "发票暂未开出~";
                // setDefault replaces only null, so this empty button text stays empty instead of
                // becoming the default.
                btnText = "";
                errSrc = getResources().getDrawable(R.drawable.err_order);
                isCart = false;
                break;
            default:
                //其他的情况
                break;
        }
        if (type != EMPTY) {
            setView();
        }
    }

    public void setType(int type) {
        // Clearing the children first stops setView from adding a second set of children under the
        // first.
        removeAllViews();
        init(type);
    }

    /**
     * 初始化默认值
     */
    private void setDefault() {
        // Only null fields get defaults; an empty string is kept as it is.
        if (null == hintText) hintText = DEFAULT_HINT;
        if (null == hintColor) hintColor = HINT_COLOR;
        if (null == btnText) btnText = DEFAULT_BTN_TEXT;
        if (null == btnColor) btnColor = BTN_COLOR;//按钮颜色
    }

    /**
     * 设置显示，把控件addview
     */
    private void setView() {
        setDefault();
        tvHint = new TextView(getContext());
        tvHint.setText(hintText);
        tvHint.setLineSpacing(0, 1.3f);
        tvHint.setTextSize(16);
        tvHint.setTextAppearance(getContext(), R.style.defaultlayoutString);
        try {
            // An unparsable hintColor falls back to the built-in grey. btnColor is parsed below
            // without a fallback.
            tvHint.setTextColor(Color.parseColor(hintColor));
        } catch (Exception e) {
            tvHint.setTextColor(Color.parseColor(HINT_COLOR));
        }

        tvHint.setPadding(0, DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10));
        tvHint.setGravity(Gravity.CENTER);

        tvButton = new TextView(getContext());
        tvButton.setText(btnText);
        tvButton.setTextAppearance(getContext(), R.style.defaultlayoutString);
        tvButton.setTextColor(Color.parseColor(btnColor));
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setTextSize(14);
        if (btnBg != null) {
            tvButton.setBackground(btnBg);
        } else {
            tvButton.setBackgroundResource(R.drawable.button_base_white_small);
        }

        // click is read when the tap happens, so setClick may be called before or after the views
        // are built.
        tvButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.click(v.getId());
            }
        });//设置监听器
        tvLoginButton = new TextView(getContext());
        tvLoginButton.setText("登录");
        tvLoginButton.setTextAppearance(getContext(), R.style.defaultlayoutString);
        tvLoginButton.setTextColor(Color.parseColor(btnColor));
        tvLoginButton.setGravity(Gravity.CENTER);
        tvLoginButton.setBackgroundResource(R.drawable.button_base_white_small);
        tvLoginButton.setVisibility(View.GONE);
        tvLoginButton.setId(LOGIN_BOTTOM_ID);
        tvLoginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.click(v.getId());
            }
        });//设置监听器


        // With no type image and no custom errSrc, the service-error image is used.
        if (errSrc == null)
            errSrc = getResources().getDrawable(R.drawable.err_service);

        ivHint = new ImageView(getContext());
        ivHint.setImageDrawable(errSrc);
        ivHint.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivHint.setMaxHeight(DensityUtil.dip2px(120));
        // Only the plain NET_ERROR code makes the image open system settings; NET_ERROR_HEAD does
        // not.
        if (NET_ERROR == errType) {//网络错误时点击图片跳转到系统设置页面
            ivHint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));//发送隐式intent
                }
            });
        }

        // The order of addView sets the vertical order: image, hint, login button, action button.
        addView(ivHint);
        addView(tvHint);
        addView(tvLoginButton);
        addView(tvButton);

        // setMargin and setButtonSize must come after addView, because they cast the LayoutParams
        // that addView gives each child; before addView a new view has no params.
        setMargin(tvLoginButton, 0, 0, 0, DensityUtil.dip2px(8));
        setMargin(tvHint, 0, 0, 0, DensityUtil.dip2px(20));

        setButtonSize(tvLoginButton, DensityUtil.dip2px(80), DensityUtil.dip2px(30));
        setButtonSize(tvButton, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(30));
        tvButton.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
        if (!isInit) {
            setOrientation(LinearLayout.VERTICAL);
            setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(50), DensityUtil.dip2px(10), 0);
        }
        isInit = true;
        setBackgroundColor(Color.WHITE);//设置整个的padding，保证居中
        // This replaces the padding set during the first build, so the top padding that takes
        // effect is always DensityUtil.dip2px(40) or DensityUtil.dip2px(150), chosen by isCart.
        setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(isCart ? 40 : 150), DensityUtil.dip2px(10), 0);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void setButtonSize(View v, int w, int h) {
        LinearLayout.LayoutParams linearParams;
        // The cast holds only for children of a LinearLayout, which every child of this layout is.
        linearParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        linearParams.width = w;
        linearParams.height = h;
        v.setLayoutParams(linearParams);
    }

    /**
     * 设置边际
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void setMargin(View view, int left, int top, int right, int bottom) {
        // The params object is changed in place, with no call to setLayoutParams.
        MarginLayoutParams layoutParams = (MarginLayoutParams) view
                .getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
    }

    /**
     * 设置viewId
     *
     * @param v
     * @param Id
     */
    public void setVId(View v, int Id) {
        v.setId(Id);
    }

    /**
     * 设置提示文字
     *
     * @param s
     */
    public void setHintText(String s) {
        // Needs a prior setView, which creates tvHint; after a construction that only ran the
        // EMPTY type, it is null.
        tvHint.setText(s);
    }

    /**
     * 设置按钮文字
     *
     * @param s
     */
    public void setBtnText(String s) {
        tvButton.setText(s);
    }

    /**
     * 设置按钮是否显示
     *
     * @param isVisible
     */
    public void setBtnTextVisible(boolean isVisible) {
        tvButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示文案是否显示
     *
     * @param isVisible
     */
    public void setHintTextVisible(boolean isVisible) {
        tvHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 登录按钮显示
     */
    public void setTvLoginButtonVisible(boolean visible) {
        tvLoginButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置图片原图
     *
     * @param s
     */
    public void setImgRes(int s) {
        // Only the ImageView changes. errSrc keeps its old value, so the next rebuild brings back
        // the earlier image.
        ivHint.setImageDrawable(getResources().getDrawable(s));
    }

    /**
     * 获取当前的布局样式
     *
     * @return
     */
    public int getCurrType() {
        return currType;
    }


    /**
     * 第二个参数代表是否需要显示
     *
     * @param type
     * @param isShow
     */
    public void showDefaultLayout(int type, boolean isShow) {
        // The padding is recomputed from the isCart left by the last init, so a _HEAD or cart type
        // keeps 40 here.
        setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(isCart ? 40 : 150), DensityUtil.dip2px(10), 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Visibility is applied before any content change. With isShow false, the type is recorded
        // but the children are left untouched.
        this.setVisibility(isShow ? VISIBLE : GONE);//先显示整个的visible，若具体的传递了true，再显示内部的文字按钮等
        this.currType = type;
        if (isShow) {//只需要再显示的时候修改类型和内容就好了

            switch (type) {
                case FLASH_SALE_EMPTY:
                    setImgRes(R.drawable.layout_empty_result);
                    setHintText("暂无抢购商品");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case COUPON_EMPTY:
                    setImgRes(R.drawable.layout_empty_coupon);
                    setHintText("暂无优惠券");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case MSG_EMPTY:
                    setImgRes(R.drawable.err_history);
                    setHintText("暂无消息");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case RESULT_EMPTY:
                    setImgRes(R.drawable.not_location);
                    setHintText("没有找到相关地址，切换城市试试");
                    setBtnText("");
                    setBtnTextVisible(false);
                    break;
                case LOGISTICS_EMPTY://物流空
                    setImgRes(R.drawable.layout_empty_result);
                    setHintText("暂无物流信息");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case EVALUATE_CENTER_EMPTY://评价中心空
                    setImgRes(R.drawable.layout_empty_evaluate);
                    setHintText("暂无待评价的商品");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case ADDRESS_EMPTY:
                    setImgRes(R.drawable.not_location);
                    setHintText("您还没有任何地址，看看其他的吧");
                    setBtnText("新建地址");
                    setBtnTextVisible(true);
                    break;
                case USE_COUPON_EMPTY:
                    setImgRes(R.drawable.layout_empty_coupon);
                    setHintText("暂无优惠券");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case LOADING://加载动画
                    // Loading centres its content both ways and removes all padding. This
                    // overrides the padding set at the top of this method.
                    setGravity(Gravity.CENTER);
                    setImgRes(R.drawable.location_loading);
                    AnimationDrawable anim = (AnimationDrawable) ivHint.getDrawable();
                    anim.start();
                    setHintText("");
                    setBtnText("");
                    setBtnTextVisible(false);
                    setPadding(0, 0, 0, 0);
                    break;
                case GOODS_EMPTY:
                    setImgRes(R.drawable.layout_empty_goods);
                    setHintText("暂无商品");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case PHARMACY_EMPTY:
                    setImgRes(R.drawable.not_location);
                    setHintText("抱歉，您当前所在位置暂未开通\n康源1小时购药服务");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case PHARMACY_NO_LOCATION:
                    setImgRes(R.drawable.not_location);
                    setHintText("很抱歉，没有获取到您的位置");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case DEMAND_LIST_EMPTY:
                    setImgRes(R.drawable.err_require);
                    setHintText("您还没有登记需求");
                    setBtnText("去浏览");
                    setBtnTextVisible(true);
                    break;
                case RECORD_EMPTY:
                    setImgRes(R.drawable.err_history);
                    setHintText("暂无问诊记录");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case PRESCRIPTION_EMPTY:
                    setImgRes(R.drawable.err_history);
                    setHintText("暂无处方");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case DOCTOR_EMPTY:
                    setImgRes(R.drawable.err_service);
                    setHintText("很抱歉，目前无医生出诊");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case RECHARGE_LIST_EMPTY:
                    setImgRes(R.drawable.err_order);
                    setHintText("暂无账单");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                case EVALUATE_EMPTY:
                    setImgRes(R.drawable.layout_empty_result);
                    setHintText("暂无评论");
                    setBtnText("点击重新加载");
                    setBtnTextVisible(false);
                    break;
                default:
                    // Any other code rebuilds everything. For example,
                    // showDefaultLayout(NET_ERROR, true) runs removeAllViews and then
                    // init(NET_ERROR).
                    setType(type);//其他类型交给init重新布局
                    break;
            }
        }

    }
}
