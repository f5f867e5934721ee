/*
 * Shows the goods-detail coupons in a bottom DialogPlus sheet through one shared instance, which
 * keeps the presenter, fragment, dialog and coupon lists between calls. showCoupons copies the
 * presenter model's can-get and can-use coupons into GivingCouponModel.DataBean items for a
 * CouponSectionAdapter. show passes the raw coupons to the inner CouponAdapter, which adds a title
 * row before each non-empty group. Both paths put can-get coupons first and can-use coupons after,
 * and the two notifyDataChangedAfterLogin overloads rebuild each path's list in that same order.
 * Taps either request a coupon through the presenter or open the search result screen through
 * Router with the coupon id.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.shopping.cart.CouponCallback;
import com.garneno.shopping.cart.CouponSectionAdapter;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lazily created singleton; presenter and fragment are kept from the last show or showCoupons
 * call, so every other public method assumes one of those ran first.
 */
public class CouponShowUtils {
    private static CouponShowUtils instance;
    /**
     * Dialog currently built by show or showCoupons; the showCoupons dismiss listener and close
     * button reset it to null so the next showCoupons call builds a fresh one.
     */
    private DialogPlus dialogPlus;
    private GoodsDetailFragment fragment;
    private GoodsDetailContract.Presenter presenter;
    /**
     * Static, like couponSectionAdapter, so it outlives clear(), which only drops the instance
     * reference.
     */
    private static CouponAdapter couponAdapter;
    /**
     * Backing list for CouponAdapter: the can-get coupons followed by the can-use coupons, so its
     * size must equal canGetSize + canUseSize for the adapter's row math to hold.
     */
    private List<GoodsPmtModel.DataBean.Coupon> data;
    /**
     * Index in data of the coupon whose get button was last tapped; -1 until a tap happens.
     */
    private int getCouponIndex = -1;
    /**
     * 可以领取的优惠券数量
     */
    private int canGetSize = 0;
    /**
     * 可以使用的优惠券数量
     */
    private int canUseSize = 0;

    /**
     * Not synchronized, so it relies on being called from one thread such as the UI thread.
     */
    public static CouponShowUtils getInstance() {
        if (instance == null) {
            instance = new CouponShowUtils();
        }
        return instance;
    }

    /**
     * After this, getInstance builds a new instance with null lists and zero counts; the static
     * adapters are not reset.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Only triggers a reload through the presenter stored by show or showCoupons; it does not
     * touch either list itself.
     */
    public void notifyDataChanged() {
        presenter.startLoadGoodsActivities(false);
    }

    /**
     * Refills data in the same get-then-use order as show. couponAdapter must already exist, so
     * show must have run first. canGetSize and canUseSize are refreshed from the model here.
     */
    public void notifyDataChangedAfterLogin(GoodsDetailModelImpl model) {
        // Sizes are taken before the refill and must match it, since getItemCount and
        // getItemViewType read them to place the title rows.
        if (data != null) {
            canGetSize = model.getCanGetCoupons().size();
            canUseSize = model.getCanUseCoupons().size();
            data.clear();
            data.addAll(model.getCanGetCoupons());
            data.addAll(model.getCanUseCoupons());
        }
        // Runs even when data is null, so the adapter's count falls back to the freshly stored
        // sizes only if data was filled.
        couponAdapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds the showCoupons list from the presenter's current model, can-get coupons first and
     * can-use coupons after; does nothing until showCoupons has created list.
     */
    public void notifyDataChangedAfterLogin() {
        if (list != null) {
            list.clear();
            // Unlike showCoupons, neither coupon list is null-checked here, so the model must
            // already hold both lists.
            for (GoodsPmtModel.DataBean.Coupon coupon : presenter.getPModelImpl().getCanGetCoupons()) {
                GivingCouponModel.DataBean data = new GivingCouponModel.DataBean();
                data.setCouponUnit(coupon.getCouponUnit());
                data.setCouponTime(coupon.getCouponTime());
                data.setCouponName(coupon.getCouponName());
                data.setCouponTypeString(coupon.getCouponTypeString());
                data.setCouponType(coupon.getCouponType());
                data.setCouponRemark(coupon.getCouponRemark());
                data.setCouponDesc(coupon.getCouponDesc());
                data.setIsGet(coupon.getIsGet());
                data.setCouponNum(coupon.getCouponNum());
                data.setCouponId(coupon.getCouponId());
                data.setType(coupon.getType());
                data.setCouponLogo(coupon.getCouponLogo());
                data.setCouponDetailType(coupon.getCouponDetailType());
                data.setRoleLogo(coupon.getRoleLogo());
                data.setRoleDoc(coupon.getRoleDoc());
                list.add(data);
            }
            for (GoodsPmtModel.DataBean.Coupon coupon : presenter.getPModelImpl().getCanUseCoupons()) {
                GivingCouponModel.DataBean data = new GivingCouponModel.DataBean();
                data.setCouponUnit(coupon.getCouponUnit());
                data.setCouponTime(coupon.getCouponTime());
                data.setCouponName(coupon.getCouponName());
                data.setCouponTypeString(coupon.getCouponTypeString());
                data.setCouponType(coupon.getCouponType());
                data.setCouponRemark(coupon.getCouponRemark());
                data.setCouponDesc(coupon.getCouponDesc());
                data.setIsGet(coupon.getIsGet());
                data.setCouponNum(coupon.getCouponNum());
                data.setCouponId(coupon.getCouponId());
                data.setType(coupon.getType());
                data.setCouponLogo(coupon.getCouponLogo());
                data.setCouponDetailType(coupon.getCouponDetailType());
                data.setRoleLogo(coupon.getRoleLogo());
                data.setRoleDoc(coupon.getRoleDoc());
                list.add(data);
            }
            // The section adapter is static and is replaced on every showCoupons call, so this
            // updates whichever one was built last.
            if (couponSectionAdapter != null) {
                couponSectionAdapter.updateCouponList(list);
                couponSectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Safe to call with no dialog; the field is left as is, and only the showCoupons dialog's
     * dismiss listener clears it.
     */
    public void dismissDialog() {
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }
    }

    public boolean isShowing() {
        return dialogPlus != null && dialogPlus.isShowing();
    }

    private static CouponSectionAdapter couponSectionAdapter;
    private List<GivingCouponModel.DataBean> list;

    /**
     * A null p or f keeps the previously stored presenter or fragment, but f is still dereferenced
     * below, so f must not be null here.
     */
    public void showCoupons(GoodsDetailContract.Presenter p, GoodsDetailFragment f) {
        if (p != null) {
            presenter = p;
        }
        if (f != null) {
            fragment = f;
        }
        // The list object is reused across calls, so adapters built earlier on it see the clear
        // and refill.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        // Each model coupon is copied field by field into a new DataBean; a null or empty can-get
        // list just adds nothing.
        if (p != null && p.getPModelImpl() != null && p.getPModelImpl().getCanGetCoupons() != null && p.getPModelImpl().getCanGetCoupons().size() > 0) {

            for (GoodsPmtModel.DataBean.Coupon coupon : p.getPModelImpl().getCanGetCoupons()) {
                GivingCouponModel.DataBean data = new GivingCouponModel.DataBean();
                data.setCouponUnit(coupon.getCouponUnit());
                data.setCouponTime(coupon.getCouponTime());
                data.setCouponName(coupon.getCouponName());
                data.setCouponTypeString(coupon.getCouponTypeString());
                data.setCouponType(coupon.getCouponType());
                data.setCouponRemark(coupon.getCouponRemark());
                data.setCouponDesc(coupon.getCouponDesc());
                data.setIsGet(coupon.getIsGet());
                data.setCouponNum(coupon.getCouponNum());
                data.setCouponId(coupon.getCouponId());
                data.setType(coupon.getType());
                data.setCouponLogo(coupon.getCouponLogo());
                data.setCouponDetailType(coupon.getCouponDetailType());
                data.setRoleLogo(coupon.getRoleLogo());
                data.setRoleDoc(coupon.getRoleDoc());

                list.add(data);
            }
        }

        // Can-use coupons are appended after the can-get ones, keeping the same order the
        // no-argument notifyDataChangedAfterLogin uses.
        if (p != null && p.getPModelImpl() != null && p.getPModelImpl().getCanUseCoupons() != null && p.getPModelImpl().getCanUseCoupons().size() > 0) {
            for (GoodsPmtModel.DataBean.Coupon coupon : p.getPModelImpl().getCanUseCoupons()) {
                GivingCouponModel.DataBean data = new GivingCouponModel.DataBean();
                data.setCouponUnit(coupon.getCouponUnit());
                data.setCouponTime(coupon.getCouponTime());
                data.setCouponName(coupon.getCouponName());
                data.setCouponTypeString(coupon.getCouponTypeString());
                data.setCouponType(coupon.getCouponType());
                data.setCouponRemark(coupon.getCouponRemark());
                data.setCouponDesc(coupon.getCouponDesc());
                data.setIsGet(coupon.getIsGet());
                data.setCouponNum(coupon.getCouponNum());
                data.setCouponId(coupon.getCouponId());
                data.setType(coupon.getType());
                data.setCouponLogo(coupon.getCouponLogo());
                data.setCouponDetailType(coupon.getCouponDetailType());
                data.setRoleLogo(coupon.getRoleLogo());
                data.setRoleDoc(coupon.getRoleDoc());
                list.add(data);
            }
        }
        // The dialog is reused while it exists; it is rebuilt only after a dismiss has nulled the
        // field.
        if (dialogPlus == null) {
            dialogPlus = DialogPlus.newDialog(f.getBaseAct())
                    .setContentHolder(new ViewHolder(R.layout.dialog_show_conpon))
                    .setGravity(Gravity.BOTTOM).setCancelable(true)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Clearing the field on dismiss forces the next showCoupons call to
                            // create a new dialog with a fresh holder view.
                            dialogPlus = null;
                        }
                    }).create();
        }
        View dialogView = dialogPlus.getHolderView();

        ((TextView) dialogPlus.findViewById(R.id.tv_dialog_title)).setText("优惠券");
        // This layout's cancel button is hidden and the close icon shown in its place.
        dialogView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);


        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulls the field here as well so a later call never reuses a dismissed dialog,
                // even before the dismiss listener runs.
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                    dialogPlus = null;
                }
            }
        });

        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(f.getBaseAct()));
        // A new section adapter is built on every call and stored statically so the no-argument
        // notifyDataChangedAfterLogin can push later list changes to it.
        couponSectionAdapter = new CouponSectionAdapter(list, new CouponCallback() {
            @Override
            public void getCoupon(GivingCouponModel.DataBean data) {
                // Copied into a final local so the LoginOnResult callback below can capture it.
                final GivingCouponModel.DataBean listCouponBean = data;
                f.getBaseAct().toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // The coupon is requested first and the goods info reloaded after, both
                        // through the presenter p passed to this call.
                        p.getCoupon(String.valueOf(listCouponBean.getCouponId()));
                        p.startLoadGoodsInfo();
                        // Tracking is skipped when no ZhugeUtils instance exists; the face value
                        // is couponNum plus 折 when couponDetailType is 1 and plus 元 otherwise,
                        // e.g. 8.5 with type 1 gives 8.5折.
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.eventTrack("点击优惠券【立即领取】_商品详情页",
                                    Arrays.asList("套餐名称", "套餐id", "sku", "优惠券类型", "优惠券名称", "使用条件", "优惠券面值"),
                                    Arrays.asList(p.getPModelImpl().getGoodsBaseModel().getGroupName(),
                                            p.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                                            p.getPModelImpl().getGoodsBaseModel().getBn(),
                                            listCouponBean.getCouponTypeString(),
                                            listCouponBean.getCouponName(),
                                            listCouponBean.getCouponRemark(),
                                            listCouponBean.getCouponNum() + (listCouponBean.getCouponDetailType() == 1 ? "折" : "元")));
                        }
                    }
                });

            }

            @Override
            public void toUseCoupon(GivingCouponModel.DataBean data) {
                final GivingCouponModel.DataBean listCouponBean = data;
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击优惠券【去使用】_商品详情页",
                            Arrays.asList("套餐名称", "套餐id", "sku", "优惠券类型", "优惠券名称", "使用条件", "优惠券面值"),
                            Arrays.asList(p.getPModelImpl().getGoodsBaseModel().getGroupName(),
                                    p.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                                    p.getPModelImpl().getGoodsBaseModel().getBn(),
                                    listCouponBean.getCouponTypeString(),
                                    listCouponBean.getCouponName(),
                                    listCouponBean.getCouponRemark(),
                                    listCouponBean.getCouponNum() + (listCouponBean.getCouponDetailType() == 1 ? "折" : "元")));
                }
                // Opens the search result screen with the coupon id as a string and the coupon's
                // goods text as couponText; the dialog is not dismissed.
                f.startActivity(((Intent) Router.invoke(f.getBaseAct(), "melralia://jzt.jump.com/searchResult")).putExtra("couponId", listCouponBean.getCouponId() + "").putExtra("couponText", listCouponBean.getCouponGoodsText()));
            }

            @Override
            public void showSvipDialog(String doc) {
                // An empty or null doc shows nothing; otherwise the text is padded with blank
                // lines inside the info dialog.
                if (!TextUtils.isEmpty(doc)) {
                    f.getBaseAct().showInfoDialog("", "\n\n" + doc + "\n", "我知道了", "", null, true);
                }
            }
        });

        rvContent.setAdapter(couponSectionAdapter);
        // The dialog is shown only when at least one coupon was copied; with none it is still
        // built but only a toast appears.
        if (list.size() > 0) {
            if (!dialogPlus.isShowing()) {
                dialogPlus.show();
            }
        } else {
            ToastUtil.showToast("暂无优惠券");
        }


    }

    /**
     * Unlike showCoupons, this builds a new dialog on every call without a dismiss listener and
     * shows it even when both coupon lists are empty; p and f must not be null.
     */
    public void show(GoodsDetailContract.Presenter p, GoodsDetailFragment f) {
        presenter = p;
        fragment = f;
        // A reload is started before the lists are read, so the rows below reflect the model as it
        // is at this moment, not after the reload.
        p.startLoadGoodsActivities(false);
        dialogPlus = DialogPlus.newDialog(f.getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_coupons))
                .setGravity(Gravity.BOTTOM).setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    // Dismisses without nulling the field, so isShowing and dismissDialog keep
                    // seeing this dialog object.
                    dialogPlus.dismiss();
                }
            }
        });

        // Both counts come from the same model that fills data below, keeping data.size() equal to
        // their sum.
        canGetSize = p.getPModelImpl().getCanGetCoupons().size();
        canUseSize = p.getPModelImpl().getCanUseCoupons().size();

        RecyclerView rvCoupons = (RecyclerView) dialogView.findViewById(R.id.rv_coupons);

        rvCoupons.setLayoutManager(new LinearLayoutManager(f.getBaseAct()));

        // The only toGoods implementation: the coupon text is couponNum plus 折 when the unit is 折,
        // e.g. 8.5 becomes 8.5折, and the coupon remark otherwise.
        couponAdapter = new CouponAdapter() {
            @Override
            public void toGoods(GoodsPmtModel.DataBean.Coupon coupon) {
                String couponText;
                if ("折".equals(coupon.getCouponUnit())) {
                    couponText = (coupon.getCouponNum() + "折");
                } else {
                    couponText = coupon.getCouponRemark();
                }
                f.getBaseAct().startActivity(((Intent) Router.invoke(f.getBaseAct(), "melralia://jzt.jump.com/searchResult")).putExtra("couponId", String.valueOf(coupon.getCouponId())).putExtra("couponText", couponText));
                // The dialog is dismissed after the search screen is started, so returning leaves
                // the detail page without the sheet.
                dialogPlus.dismiss();
            }
        };

        rvCoupons.setAdapter(couponAdapter);
        // The list object is created once and then refilled in place, can-get coupons before
        // can-use coupons.
        if (data == null) {
            data = new ArrayList<>();
            data.addAll(p.getPModelImpl().getCanGetCoupons());
            data.addAll(p.getPModelImpl().getCanUseCoupons());
        } else {
            data.clear();
            data.addAll(p.getPModelImpl().getCanGetCoupons());
            data.addAll(p.getPModelImpl().getCanUseCoupons());
        }

        couponAdapter.notifyDataSetChanged();

        dialogPlus.show();
    }

    /**
     * Lays out up to two groups in one list: a can-get title plus can-get rows, then a can-use
     * title plus can-use rows, with positions mapped onto data by subtracting the title rows
     * before them.
     */
    abstract class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both title holders inflate the same title layout; any view type other than the first
            // three falls through to the use title.
            if (viewType == ITEM_TYPE.ITEM_GET.ordinal()) {
                return new GetHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_show_get_coupon, parent, false));
            } else if (viewType == ITEM_TYPE.ITEM_USE.ordinal()) {
                return new UseHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_show_coupon, parent, false));
            } else if (viewType == ITEM_TYPE.ITEM_GET_TITLE.ordinal()) {
                return new GetTitleHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_goods_coupon_title, parent, false));
            } else {
                return new UseTitleHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_goods_coupon_title, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // View types are ITEM_TYPE ordinals; the 0 returned when both counts are zero is never
            // used because getItemCount is then 0.
            if (canGetSize == 0) {
                // 只有可用
                if (canUseSize > 0) {
                    // With no can-get coupons, position 0 is the use title and every later
                    // position is a use row.
                    return position == 0 ? ITEM_TYPE.ITEM_USE_TITLE.ordinal() : ITEM_TYPE.ITEM_USE.ordinal();
                } else {
                    // 哪个都没有，什么也不显示
                    return 0;
                }
            } else {
                // 有可领取，可用的排在后面
                return (position == 0 ? ITEM_TYPE.ITEM_GET_TITLE.ordinal() : (position <= canGetSize ? ITEM_TYPE.ITEM_GET.ordinal() : (position == canGetSize + 1 ? ITEM_TYPE.ITEM_USE_TITLE.ordinal() : ITEM_TYPE.ITEM_USE.ordinal())));
            }
        }

        /**
         * Cuts the amount to six characters, then keeps the part before any dot, e.g. 123.456
         * becomes 123.45 and then 123; num must not be null.
         */
        public String getCouponAmount(String num) {
            if (num.length() > 6) {
                num = num.substring(0, 6);
            }
            return num.indexOf(".") >= 0 ? num.substring(0, num.indexOf(".")) : num;
        }

        /**
         * Same six-character cut, returning the dot and what follows, e.g. 123.456 gives .45, and
         * an empty string when there is no dot.
         */
        public String getCouponAmountDot(String num) {
            if (num.length() > 6) {
                num = num.substring(0, 6);
            }
            return num.indexOf(".") >= 0 ? num.substring(num.indexOf(".")) : "";
        }

        public int getCouponGetBgResid(boolean isGet) {
            // Callers pass getIsGet() == 4, so only that state gets the gray background; the text
            // and enable helpers below follow the same flag.
            return isGet ? R.drawable.bg_corner_gray_solid : R.drawable.button_base_blue_big;
        }

        public String getCouponGetText(boolean isGet) {
            return isGet ? "已抢光" : "立即领取";
        }

        public boolean isCouponGetEnable(boolean isGet) {
            return !isGet;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GetTitleHolder) {
                ((GetTitleHolder) holder).tvTitle.setText("可领优惠券");
            } else if (holder instanceof UseTitleHolder) {
                ((UseTitleHolder) holder).tvTitle.setText("可用优惠券");
            } else if (holder instanceof GetHolder) {
                // Get rows start at position 1, after the get title, so position 1 maps to data
                // index 0.
                final GoodsPmtModel.DataBean.Coupon coupon = data.get(position - 1);
                ((GetHolder) holder).tv_coupon_name.setText(coupon.getCouponName());
                ((GetHolder) holder).tv_coupon_range.setText(coupon.getCouponDesc());
                ((GetHolder) holder).tv_coupon_condition.setText(coupon.getCouponRemark());
                ((GetHolder) holder).tv_coupon_use_time.setText(coupon.getCouponTime());
                ((GetHolder) holder).tv_coupon_amount.setText(getCouponAmount(coupon.getCouponNum()));
                ((GetHolder) holder).tv_coupon_amount_dot.setText(getCouponAmountDot(coupon.getCouponNum()));
                ((GetHolder) holder).tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(getCouponAmountDot(coupon.getCouponNum())) ? View.GONE : View.VISIBLE);
                // 元 shows the left unit view and 折 the right one; any other unit hides both but
                // keeps their space through INVISIBLE.
                if ("元".equals(coupon.getCouponUnit())) {
                    ((GetHolder) holder).tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    ((GetHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                } else if ("折".equals(coupon.getCouponUnit())) {
                    ((GetHolder) holder).tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                    ((GetHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
                } else {
                    ((GetHolder) holder).tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    ((GetHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
                }

                // isGet 2 and 4 show the get button and 1 shows the got mark. Any other value
                // leaves both views as the recycled holder last set them.
                if (coupon.getIsGet() == 2 || coupon.getIsGet() == 4) {
                    ((GetHolder) holder).tv_coupon_get.setVisibility(View.VISIBLE);
                    ((GetHolder) holder).iv_coupon_mark_get.setVisibility(View.GONE);
                } else if (coupon.getIsGet() == 1) {
                    ((GetHolder) holder).tv_coupon_get.setVisibility(View.GONE);
                    ((GetHolder) holder).iv_coupon_mark_get.setVisibility(View.VISIBLE);
                }

                ((GetHolder) holder).tv_coupon_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped coupon's index in data before asking the presenter to
                        // get it by id as a string.
                        getCouponIndex = position - 1;
                        presenter.getCoupon(coupon.getCouponId() + "");
                    }
                });

                // Coupon types 4, 1, 2 and 3 each pick their own tag background and text color;
                // any other type keeps the gray defaults.
                int tagBgResId = R.drawable.bg_corner_gray;
                int tagTextColorResId = R.color.bg_mark_gray;
                if (coupon.getCouponType() == 4) {
                    tagBgResId = R.drawable.bg_corner_dpq;
                    tagTextColorResId = R.color.bg_mark_dpq;
                } else if (coupon.getCouponType() == 1) {
                    tagBgResId = R.drawable.bg_corner_scq;
                    tagTextColorResId = R.color.bg_mark_scq;
                } else if (coupon.getCouponType() == 2) {
                    tagBgResId = R.drawable.bg_corner_qqg;
                    tagTextColorResId = R.color.bg_mark_qqg;
                } else if (coupon.getCouponType() == 3) {
                    tagBgResId = R.drawable.bg_corner_tyq;
                    tagTextColorResId = R.color.bg_mark_tyq;
                }

                ((GetHolder) holder).tv_coupon_type.setTextColor(fragment.getResources().getColor(tagTextColorResId));
                ((GetHolder) holder).tv_coupon_type.setBackgroundResource(tagBgResId);
                ((GetHolder) holder).tv_coupon_type.setText(coupon.getCouponTypeString());

                ((GetHolder) holder).tv_coupon_get.setBackgroundResource(getCouponGetBgResid(coupon.getIsGet() == 4));
                ((GetHolder) holder).tv_coupon_get.setText(getCouponGetText(coupon.getIsGet() == 4));
                ((GetHolder) holder).tv_coupon_get.setEnabled(isCouponGetEnable(coupon.getIsGet() == 4));
                // The text check matches the getIsGet() == 4 state, so that state grays the
                // amount, dot and both unit views and every other state colors them.
                if (getCouponGetText(coupon.getIsGet() == 4).equals("已抢光")) {
                    ((GetHolder) holder).tv_coupon_amount.setTextColor(fragment.getResources().getColor(R.color.bg_mark_gray));
                    ((GetHolder) holder).tv_coupon_amount_dot.setTextColor(fragment.getResources().getColor(R.color.bg_mark_gray));
                    ((GetHolder) holder).tv_coupon_amount_unit.setTextColor(fragment.getResources().getColor(R.color.bg_mark_gray));
                    ((GetHolder) holder).tv_coupon_amount_unit_left.setTextColor(fragment.getResources().getColor(R.color.bg_mark_gray));
                } else {
                    ((GetHolder) holder).tv_coupon_amount.setTextColor(fragment.getResources().getColor(R.color.bg_mark_tyq));
                    ((GetHolder) holder).tv_coupon_amount_dot.setTextColor(fragment.getResources().getColor(R.color.bg_mark_tyq));
                    ((GetHolder) holder).tv_coupon_amount_unit.setTextColor(fragment.getResources().getColor(R.color.bg_mark_tyq));
                    ((GetHolder) holder).tv_coupon_amount_unit_left.setTextColor(fragment.getResources().getColor(R.color.bg_mark_tyq));
                }

                ((GetHolder) holder).tv_coupon_use_now.setVisibility(coupon.isCouponToGoods() && coupon.getIsGet() == 1 ? View.VISIBLE : View.GONE);

                ((GetHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // Tapping the row opens the search result screen only for coupons marked as
                    // coupon-to-goods; otherwise the tap does nothing.
                    @Override
                    public void onClick(View v) {
                        if (coupon.isCouponToGoods()) {
                            fragment.startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/searchResult")).putExtra("couponId", coupon.getCouponId() + "").putExtra("couponText", coupon.getCouponGoodsText()));
                        }
                    }
                });

            } else if (holder instanceof UseHolder) {
                // Use rows sit after the get group, so the offset is one title row when there are
                // no can-get coupons and two title rows otherwise; e.g. canGetSize 2 puts position
                // 4 on data index 2, the first can-use coupon.
                final GoodsPmtModel.DataBean.Coupon coupon;
                if (canGetSize == 0) {
                    coupon = data.get(position - 1);
                } else {
                    coupon = data.get(position - 2);
                }

                ((UseHolder) holder).tv_coupon_name.setText(coupon.getCouponName());
                ((UseHolder) holder).tv_coupon_range.setText(coupon.getCouponDesc());
                ((UseHolder) holder).tv_coupon_condition.setText(coupon.getCouponRemark());
                ((UseHolder) holder).tv_coupon_use_time.setText(coupon.getCouponTime());
                ((UseHolder) holder).tv_coupon_amount.setText(getCouponAmount(coupon.getCouponNum()));
                ((UseHolder) holder).tv_coupon_amount_dot.setText(getCouponAmountDot(coupon.getCouponNum()));
                ((UseHolder) holder).tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(getCouponAmountDot(coupon.getCouponNum())) ? View.GONE : View.VISIBLE);
                if ("元".equals(coupon.getCouponUnit())) {
                    ((UseHolder) holder).tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    ((UseHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                } else if ("折".equals(coupon.getCouponUnit())) {
                    ((UseHolder) holder).tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                    ((UseHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
                } else {
                    ((UseHolder) holder).tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    ((UseHolder) holder).tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
                }

                // Like the get row, types 4, 1, 2 and 3 choose their own colors, and here also the
                // left background image; other types stay gray.
                int leftResId = R.mipmap.bg_left_coupon_gray;
                int tagBgResId = R.drawable.bg_corner_gray;
                int tagTextColorResId = R.color.bg_mark_gray;

                if (coupon.getCouponType() == 4) {
                    leftResId = R.mipmap.bg_left_coupon_dpq;
                    tagBgResId = R.drawable.bg_corner_dpq;
                    tagTextColorResId = R.color.bg_mark_dpq;
                } else if (coupon.getCouponType() == 1) {
                    leftResId = R.mipmap.bg_left_coupon_scq;
                    tagBgResId = R.drawable.bg_corner_scq;
                    tagTextColorResId = R.color.bg_mark_scq;
                } else if (coupon.getCouponType() == 2) {
                    leftResId = R.mipmap.bg_left_coupon_qqg;
                    tagBgResId = R.drawable.bg_corner_qqg;
                    tagTextColorResId = R.color.bg_mark_qqg;
                } else if (coupon.getCouponType() == 3) {
                    leftResId = R.mipmap.bg_left_coupon_tyq;
                    tagBgResId = R.drawable.bg_corner_tyq;
                    tagTextColorResId = R.color.bg_mark_tyq;
                }

                ((UseHolder) holder).ll_coupon_left.setBackgroundResource(leftResId);
                ((UseHolder) holder).tv_coupon_type.setTextColor(fragment.getResources().getColor(tagTextColorResId));
                ((UseHolder) holder).tv_coupon_type.setBackgroundResource(tagBgResId);
                ((UseHolder) holder).tv_coupon_type.setText(coupon.getCouponTypeString());

                ((UseHolder) holder).tv_coupon_use_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through toGoods, which in show also dismisses the dialog, unlike
                        // the row click below.
                        toGoods(coupon);
                    }
                });
                ((UseHolder) holder).tv_coupon_use_now.setVisibility(coupon.getCouponDesc() == null || coupon.getCouponDesc().indexOf("全场通用") == -1 ? View.VISIBLE : View.GONE);
                ((UseHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (coupon.isCouponToGoods()) {
                            fragment.startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/searchResult")).putExtra("couponId", coupon.getCouponId() + "").putExtra("couponText", coupon.getCouponGoodsText()));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // No rows when both groups are empty, one title row when only one group has coupons,
            // two title rows otherwise; e.g. 2 can-get plus 3 can-use gives 5 + 2 = 7.
            return canGetSize == 0 && canUseSize == 0 ? 0 : ((canGetSize == 0 || canUseSize == 0) ? data.size() + 1 : data.size() + 2);
        }

        /**
         * Called by the use button on can-use rows; show supplies the implementation.
         */
        public abstract void toGoods(GoodsPmtModel.DataBean.Coupon coupon);

        class UseTitleHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;

            public UseTitleHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }

        class GetTitleHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;

            public GetTitleHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }

        /**
         * Views are looked up once per holder and reused when RecyclerView recycles it for another
         * get row.
         */
        class GetHolder extends RecyclerView.ViewHolder {
            private View iv_coupon_mark_get;
            private TextView tv_coupon_name;
            /**
             * 优惠券类型
             */
            private TextView tv_coupon_type;
            /**
             * 适用范围
             */
            private TextView tv_coupon_range;
            /**
             * 使用条件
             */
            private TextView tv_coupon_condition;
            /**
             * 使用时间
             */
            private TextView tv_coupon_use_time;
            /**
             * 优惠券面额
             */
            private TextView tv_coupon_amount;
            /**
             * 优惠券0.00，小数点
             */
            private TextView tv_coupon_amount_dot;
            /**
             * 优惠券折扣面值
             */
            private TextView tv_coupon_amount_unit;
            /**
             * 优惠券元面值
             */
            private TextView tv_coupon_amount_unit_left;
            /**
             * 立即领取
             */
            private TextView tv_coupon_get;
            /**
             * 去使用
             */
            private View tv_coupon_use_now;

            public GetHolder(View itemView) {
                super(itemView);
                iv_coupon_mark_get = itemView.findViewById(R.id.iv_coupon_mark_get);
                tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
                tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
                tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
                tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
                tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
                tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
                tv_coupon_amount_dot = (TextView) itemView.findViewById(R.id.tv_coupon_amount_dot);
                tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
                tv_coupon_amount_unit_left = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit_left);
                tv_coupon_get = (TextView) itemView.findViewById(R.id.tv_coupon_get);
                tv_coupon_use_now = itemView.findViewById(R.id.tv_coupon_use_now);
            }
        }

        /**
         * Holds the views of a can-use row; ll_coupon_left is the area whose background changes
         * with the coupon type.
         */
        class UseHolder extends RecyclerView.ViewHolder {
            /**
             * 优惠券左边
             */
            private View ll_coupon_left;
            /**
             * 优惠券类型
             */
            private TextView tv_coupon_type;
            /**
             * 优惠券面额
             */
            private TextView tv_coupon_amount;
            /**
             * 优惠券0.00，小数点
             */
            private TextView tv_coupon_amount_dot;
            /**
             * 优惠券折扣面值
             */
            private TextView tv_coupon_amount_unit;
            /**
             * 优惠券元面值
             */
            private TextView tv_coupon_amount_unit_left;
            /**
             * 使用条件
             */
            private TextView tv_coupon_condition;
            /**
             * 优惠券名称
             */
            private TextView tv_coupon_name;
            /**
             * 适用范围
             */
            private TextView tv_coupon_range;
            /**
             * 使用时间
             */
            private TextView tv_coupon_use_time;
            /**
             * 去使用
             */
            private TextView tv_coupon_use_now;

            public UseHolder(View itemView) {
                super(itemView);

                ll_coupon_left = itemView.findViewById(R.id.ll_coupon_left);
                tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
                tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
                tv_coupon_amount_dot = (TextView) itemView.findViewById(R.id.tv_coupon_amount_dot);
                tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
                tv_coupon_amount_unit_left = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit_left);
                tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
                tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
                tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
                tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
                tv_coupon_use_now = (TextView) itemView.findViewById(R.id.tv_coupon_use_now);

            }
        }
    }

    /**
     * Ordinals double as RecyclerView view types, so reordering these constants changes the
     * numbers getItemViewType returns and onCreateViewHolder compares against.
     */
    public enum ITEM_TYPE {
        ITEM_GET_TITLE, ITEM_USE_TITLE, ITEM_GET, ITEM_USE
    }
}
