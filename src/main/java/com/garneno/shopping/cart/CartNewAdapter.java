/*
 * Feeds a cart RecyclerView from one flat list of CartExe rows that CartExe.exeCart builds from
 * cart classes and purchased goods, and each row's type picks a holder and a bind method. Most
 * bind methods read the row above or below to decide spacers, so row order matters as much as row
 * content. In normal mode, ticks and quantity changes go to the presenter, and quantity taps are
 * debounced through one Handler task shared by all rows. In edit mode, ticks only flip flags on
 * the rows, which the host fragment reads through allCheckStatus, hasCheckGood and getAllCheck.
 * The host is checked at runtime for CartFragment or CartRxFragment, and subclasses supply the
 * navigation for activity goods lists.
 */
package com.garneno.shopping.cart;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.shopping.R;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract only through toActivityGoodsList, so every instance is a subclass that decides where a
 * tapped activity row leads.
 */
public abstract class CartNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The flattened rows behind every position; binders index it by adapter position and several
     * read the neighbours at position - 1 and position + 1, so its order sets the spacing.
     */
    private List<CartExe> dataList = new ArrayList<>();
    private BaseFragment fragment;
    private LayoutInflater inflater;
    /**
     * Server work goes through the presenter: selection, quantity updates, deletes, coupon
     * requests and activity lookups.
     */
    private CartContract.Presenter presenter;
    /**
     * Assigned only once, from the first RecommendViewHolder that gets bound; refresh and
     * addRecommends leave it unchanged.
     */
    private int recommendIndex = -1;//用来标记猜你喜欢第一次开始的位置
    /**
     * Chooses between the two modes; binders and click handlers read it when they run, and
     * setIsEdit rebinds all rows after it changes.
     */
    private boolean isEdit;
    /**
     * Created on the thread that builds the adapter and bound to that thread's looper;
     * updateNumber posts its delayed quantity update here.
     */
    private Handler mHandler = new Handler();
    /**
     * The one pending quantity update, shared by all goods rows; null when nothing is pending.
     */
    private Runnable task;
    /**
     * Cart id the pending task will update, which lets updateNumber tell a repeated tap on the
     * same row from a tap on another row.
     */
    private long taskCartId;
    private boolean hasGoodsOnBuy;

    public CartNewAdapter(List<CartModel.DataBean.ListCartClassBean> data, List<GoodsPurchasedModel.DataBean> goodsPurchasedList, BaseFragment fragment, CartContract.Presenter presenter, boolean isEdit) {
        // The rows flattened by CartExe.exeCart fill dataList; later server data reaches the
        // adapter only through refresh.
        dataList.addAll(CartExe.exeCart(data, goodsPurchasedList));
        this.fragment = fragment;
        // The inflater comes from the fragment's activity, so the fragment must already be
        // attached when the adapter is built.
        inflater = LayoutInflater.from(this.fragment.getActivity());
        this.presenter = presenter;
        this.isEdit = isEdit;
    }

    /**
     * Returns the live list itself, not a copy; a caller that changes it must notify the adapter,
     * and refresh replaces its contents in place.
     */
    public List<CartExe> getDataList() {
        return dataList;
    }

    /**
     * Maps row types to holders: 1 ClassHolder, 2 pharmacy, 3 activity, 4 goods, 5 and 7 share the
     * recommend label layout, 8 error, 9 item count; any other value falls through to the
     * two-column recommend row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new ClassHolder(inflater.inflate(R.layout.item_classify, parent, false))
                : viewType == 2 ? new PharmacyHolder(inflater.inflate(R.layout.item_phar, parent, false))
                : viewType == 3 ? new ActivityHolder(inflater.inflate(R.layout.item_activity, parent, false))
                : viewType == 4 ? new GoodHolder(inflater.inflate(R.layout.item_delete_goods, parent, false))
                : viewType == 5 ? new RecommendLabelViewHolder(inflater.inflate(R.layout.item_recommend_lable, parent, false))
                : viewType == 7 ? new RecommendLabelViewHolder(inflater.inflate(R.layout.item_recommend_lable, parent, false))
                : viewType == 8 ? new ErrorViewHolder(inflater.inflate(R.layout.f_item_error, parent, false))
                : viewType == 9 ? new CartNumViewHolder(inflater.inflate(R.layout.item_cart_num, parent, false))
                : new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    /**
     * Appends recommendation rows after the cart rows and rebinds everything; the label binding
     * reads the row just above, so these rows must follow the cart rows.
     */
    public void addRecommends(List<CartExe> recommends) {
        dataList.addAll(recommends);
        notifyDataSetChanged();
    }

    public void notifyLoading() {
    }

    /**
     * A type missing from the chain in onCreateViewHolder still gets a RecommendViewHolder, which
     * executeRecommend then binds.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    /**
     * Dispatch is by holder class, not by type, so types 5 and 7 both reach the label branch and
     * are told apart by reading the row again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassHolder) {
            executeClass((ClassHolder) holder, position);
        } else if (holder instanceof PharmacyHolder) {
            executePharmacy((PharmacyHolder) holder, position);
        } else if (holder instanceof ActivityHolder) {
            executeActivity((ActivityHolder) holder, position);
        } else if (holder instanceof GoodHolder) {
            executeGoods((GoodHolder) holder, position);
        } else if (holder instanceof RecommendLabelViewHolder) {
            CartExe cartExe = dataList.get(position);
            // Type 7 is the loading state: only the progress bar shows, and every label part is
            // hidden because a recycled holder may have shown a title before.
            if (cartExe.getType() == 7) {
                ((RecommendLabelViewHolder) holder).pb_loading.setVisibility(View.VISIBLE);
                ((RecommendLabelViewHolder) holder).iv_name.setVisibility(View.GONE);
                ((RecommendLabelViewHolder) holder).tv_name.setVisibility(View.GONE);
                ((RecommendLabelViewHolder) holder).iv_img.setVisibility(View.GONE);
                ((RecommendLabelViewHolder) holder).space_label.setVisibility(View.GONE);
            } else {
                ((RecommendLabelViewHolder) holder).pb_loading.setVisibility(View.GONE);
                ((RecommendLabelViewHolder) holder).tv_name.setVisibility(View.VISIBLE);
                ((RecommendLabelViewHolder) holder).tv_name.setText(cartExe.getName());
                // Reads the row above, so a label row that is not type 7 needs at least one row
                // before it.
                CartExe last = dataList.get(position - 1);
                Log.e("RecommendLabelView", "lastType" + last.getType());
                // After a goods, error or class row the label uses the image title: spacer shown,
                // text title hidden, and the activity fills iv_img through set618Activity.
                // Example: a previous type 4 keeps the spacer; a previous type 8 or 1 drops it
                // again just below.
                if (last.getType() == 4 || last.getType() == 8 || last.getType() == 1) {
                    ((RecommendLabelViewHolder) holder).space_label.setVisibility(View.VISIBLE);
                    ((RecommendLabelViewHolder) holder).tv_name.setVisibility(View.GONE);
                    ((RecommendLabelViewHolder) holder).iv_name.setVisibility(View.VISIBLE);
                    ((BaseActivity) fragment.getBaseAct()).set618Activity(((RecommendLabelViewHolder) holder).iv_img);
                    if (last.getType() == 8 || last.getType() == 1) {
                        ((RecommendLabelViewHolder) holder).space_label.setVisibility(View.GONE);
                    }
                } else {
                    ((RecommendLabelViewHolder) holder).iv_img.setVisibility(View.GONE);
                    ((RecommendLabelViewHolder) holder).iv_name.setVisibility(View.GONE);
                    ((RecommendLabelViewHolder) holder).space_label.setVisibility(View.GONE);
                }
                // Even after a goods or class row, the image is hidden on the cart fragment
                // whenever the first cart class in the presenter's model has at least one
                // pharmacy; get(0) requires that class list to be non-empty.
                if ((last.getType() == 4 || last.getType() == 1) && fragment instanceof CartFragment && presenter.getPModelImpl().getListCartClass().get(0).getListCartPharmacy().size() > 0) {
                    ((RecommendLabelViewHolder) holder).iv_img.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof CartNumViewHolder) {
            // The count is copied from the host fragment on every bind, so notifying this row is
            // enough to show a new total; any other host leaves the stored count as it was.
            CartExe cartExe = dataList.get(position);
            if (cartExe.getType() == 9) {
                if (fragment instanceof CartFragment)
                    cartExe.setCartNum(((CartFragment) fragment).getNum());
                else if (fragment instanceof CartRxFragment)
                    cartExe.setCartNum(((CartRxFragment) fragment).getNum());
                ((CartNumViewHolder) holder).tv_num.setText("共" + cartExe.getCartNum() + "件商品");
            }
        } else if (holder instanceof RecommendViewHolder) {
            if (recommendIndex < 0)
                recommendIndex = position;
            executeRecommend((RecommendViewHolder) holder, position);
        } else if (holder instanceof ErrorViewHolder) {
            // Error rows are always made visible, then pick a layout type from the row's error
            // code; codes other than 1, 2 and 3 leave the layout type and handler as the recycled
            // holder last had them.
            CartExe cartExe = dataList.get(position);
            ((ErrorViewHolder) holder).dl_error.setVisibility(View.VISIBLE);
            switch (cartExe.getCurrErrorType()) {
                case 1:
                    if (fragment instanceof CartFragment)
                        ((ErrorViewHolder) holder).dl_error.setType(16);//无登录状态
                    else ((ErrorViewHolder) holder).dl_error.setType(20);//处方单无登录状态
                    ((ErrorViewHolder) holder).dl_error.setBackgroundColor(fragment.getResources().getColor(R.color.base_bg));
                    ((ErrorViewHolder) holder).dl_error.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            // The login button opens the login route; any other button id in this
                            // layout opens the home route with type 1 and NEW_TASK plus CLEAR_TOP,
                            // so activities above an existing home screen are finished.
                            if (id == DefaultLayout.LOGIN_BOTTOM_ID) {
                                fragment.startActivity((Intent) Router.invoke(fragment.getContext(), "melralia://jzt.jump.com/toLogin"));
                            } else {
                                Intent i = (Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/homepageVC");
                                i.putExtra("type", 1);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                fragment.startActivity(i);
                            }
                        }
                    });
                    break;
                // Codes 2 and 3 install empty click handlers, which replace a login handler left
                // on a recycled error view.
                case 2:
                    ((ErrorViewHolder) holder).dl_error.setType(2);
                    ((ErrorViewHolder) holder).dl_error.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                        }
                    });
                    ((ErrorViewHolder) holder).dl_error.setBackgroundColor(fragment.getResources().getColor(R.color.base_bg));
                    break;
                case 3:
                    ((ErrorViewHolder) holder).dl_error.setType(1);
                    ((ErrorViewHolder) holder).dl_error.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {

                        }
                    });
                    ((ErrorViewHolder) holder).dl_error.setBackgroundColor(fragment.getResources().getColor(R.color.base_bg));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 活动标签
     */
    public void setActivityTags(LinearLayout ll_tags, GoodsRecommendModel.DataBean b) {
        // A null or empty activity list hides the tag row as INVISIBLE, so it keeps its height in
        // the card.
        if (b.getActivityList() != null && b.getActivityList().size() > 0) {
            ll_tags.setVisibility(View.VISIBLE);
            // Old tags are removed first because the same LinearLayout is reused each time a
            // holder is rebound.
            if (ll_tags.getChildCount() > 0) {
                ll_tags.removeAllViews();
            }
            // idx reaches 2 on the second pass and breaks, so only the element at index 0 is
            // rendered whatever the list size.
            int idx = 0;
            for (int i = 0; i < b.getActivityList().size(); i++) {
                idx++;
                if (idx > 1) break;//最多显示一个标签
                TextView iv = new TextView(fragment.getContext());
                // Padding and margin values in this method are raw pixels, not dp, so their
                // on-screen size changes with screen density.
                iv.setPadding(15, 0, 15, 1);
                GoodsRecommendModel.DataBean.ActivityBean activityBean = b.getActivityList().get(i);
                // Activity type picks text, colour and background; types 3 and 5 show a fixed
                // one-character label with extra vertical padding, and type 16 shows only a
                // background image with empty text.
                switch (activityBean.getActivityType()) {
                    case 0:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                        break;
                    case 1:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 2:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 3:
                        iv.setText("得");
                        iv.setPadding(10, 5, 10, 5);
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 4:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_round);
                        break;
                    case 5:
                        iv.setText("秒");
                        iv.setTextSize(10);
                        iv.setPadding(10, 5, 10, 5);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.white)));
                        iv.setBackgroundResource(R.drawable.round_dot_bg);
                        break;
                    // Type 6, the types grouped at the end and any unknown type leave the TextView
                    // unstyled and empty, but it is still added below with its margin.
                    case 6:
                        break;
                    case 13:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 14:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 16:
                        iv.setText("");
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(fragment.getContext(), (R.color.main_color)));
                        iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 15:
                    case 17:
                    case 18:
                    default:
                        break;
                }
                // Each tag wraps its content and sits 16 px from the child before it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(16, 0, 0, 0);
                iv.setLayoutParams(lp);
                ll_tags.addView(iv);
            }
        } else {
            ll_tags.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each recommend row holds up to two goods: the left card is filled from getLeftGoods when it
     * is present, and the right card is shown or hidden depending on getRightGoods.
     */
    private void executeRecommend(RecommendViewHolder holder, int position) {
        CartExe cartExe = dataList.get(position);
        final GoodsRecommendModel.DataBean leftGoods = cartExe.getLeftGoods();
        if (leftGoods != null) {
            holder.tv_name_left.setText(leftGoods.getName());
            holder.tv_brief_left.setText(leftGoods.getBrief());
            holder.tv_spec_left.setText(leftGoods.getSpec());
            // Prescription badge only for isPrescribed 1; the out-of-stock mark shows whenever
            // isStock is false.
            holder.ll_rx_left.setVisibility(leftGoods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_empty_left.setVisibility(leftGoods.isStock() ? View.GONE : View.VISIBLE);

            setActivityTags(holder.ll_active_tags_left, leftGoods);
            // The sale price goes through NumberUtils.subTwoAfterDotF, while the internal price
            // below is appended as the raw number.
            holder.tv_price_left.setText("¥" + NumberUtils.subTwoAfterDotF(leftGoods.getPrice()));
            // A positive internal price shows the purchase icon and price, with any strike-through
            // cleared.
            if (leftGoods.getInternalPrice() > 0) {
                holder.tv_pruchase_price_left.setText("¥" + leftGoods.getInternalPrice());
                holder.tv_pruchase_price_left.setVisibility(View.VISIBLE);
                holder.iv_pruchase_icon_left.setVisibility(View.VISIBLE);
                holder.tv_pruchase_price_left.getPaint().setStrikeThruText(false);
                holder.tv_pruchase_price_left.setTextColor(fragment.getBaseAct().getResources().getColor(R.color.base_color_title_hint_text));
            } else {
                holder.iv_pruchase_icon_left.setVisibility(View.GONE);
                holder.tv_pruchase_price_left.setVisibility(View.GONE);
            }

            GlideHelper.setImage(holder.iv_img_left, leftGoods.getSmallPic());
            // Opening detail passes goods and pharmacy ids as strings, a source label and the
            // thumbnail; unlike the right card, no tracking event is sent here.
            holder.leftContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.getBaseAct().startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", leftGoods.getGoodsId() + "")
                            .putExtra("pharmacyId", leftGoods.getPharmacyId() + "")
                            .putExtra("goodsfrom", "点击你可能还喜欢的_购物车页")
                            .putExtra("goodslistimg", leftGoods.getSmallPic()));
                }
            });
            // Add-to-cart goes to whichever of the two host fragments is present; with any other
            // host the tap does nothing.
            holder.iv_buy_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment instanceof CartFragment)
                        ((CartFragment) fragment).addToCart(leftGoods.getPharmacyId(), leftGoods.getGoodsId());
                    if (fragment instanceof CartRxFragment)
                        ((CartRxFragment) fragment).addToCart(leftGoods.getPharmacyId(), leftGoods.getGoodsId());

                }
            });
        }
        final GoodsRecommendModel.DataBean rightGoods = cartExe.getRightGoods();
        if (rightGoods != null) {
            // Set back to VISIBLE on each bind because a recycled holder may have been made
            // INVISIBLE for a row with no right goods.
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.tv_name_right.setText(rightGoods.getName());
            holder.tv_brief_right.setText(rightGoods.getBrief());
            holder.tv_spec_right.setText(rightGoods.getSpec());

            holder.ll_rx_right.setVisibility(rightGoods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_empty_right.setVisibility(rightGoods.isStock() ? View.GONE : View.VISIBLE);

            setActivityTags(holder.ll_active_tags_right, rightGoods);
            holder.tv_price_right.setText("¥" + NumberUtils.subTwoAfterDotF(rightGoods.getPrice()));
            if (rightGoods.getInternalPrice() > 0) {
                holder.tv_pruchase_price_right.setText("¥" + rightGoods.getInternalPrice());
                holder.tv_pruchase_price_right.setVisibility(View.VISIBLE);
                holder.iv_pruchase_icon_right.setVisibility(View.VISIBLE);
                holder.tv_pruchase_price_right.getPaint().setStrikeThruText(false);
                holder.tv_pruchase_price_right.setTextColor(fragment.getBaseAct().getResources().getColor(R.color.base_color_title_hint_text));
            } else {
                holder.iv_pruchase_icon_right.setVisibility(View.GONE);
                holder.tv_pruchase_price_right.setVisibility(View.GONE);
            }
            GlideHelper.setImage(holder.iv_img_right, rightGoods.getSmallPic());
            holder.rightContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracking is skipped when the tracker has no instance; navigation happens
                    // either way.
                    if (ZhugeUtils.getInstance() != null)
                        ZhugeUtils.getInstance().eventTrack("进入商品详情页_购物车-商品", Arrays.asList("药品名称"), Arrays.asList(rightGoods.getName()
                                + ""));
                    fragment.getBaseAct().startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", rightGoods.getGoodsId() + "")
                            .putExtra("pharmacyId", rightGoods.getPharmacyId() + "")
                            .putExtra("goodslistimg", rightGoods.getSmallPic()));
                }
            });
            holder.iv_buy_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment instanceof CartFragment)
                        ((CartFragment) fragment).addToCart(rightGoods.getPharmacyId(), rightGoods.getGoodsId());
                    if (fragment instanceof CartRxFragment)
                        ((CartRxFragment) fragment).addToCart(rightGoods.getPharmacyId(), rightGoods.getGoodsId());
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the right container keeps its space in the layout.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Class header binder; the spacer above the header depends on its neighbours, and the checks
     * run in order so a later one can undo an earlier one.
     */
    private void executeClass(ClassHolder holder, int position) {
        Log.i("holder", "executeClass");
        final CartExe title = dataList.get(position);
        if (position == 0) {
            holder.spaceClass.setVisibility(View.GONE);
        } else {
            CartExe last = dataList.get(position - 1);
            // Example: a previous row of class type 1 and this header of class type 2 shows the
            // spacer, unless a later check finds a count row or a class row before it, a type 5
            // label after it, or no row after it.
            if (last.getCartClassType() != title.getCartClassType()) {
                holder.spaceClass.setVisibility(View.VISIBLE);
            } else {
                holder.spaceClass.setVisibility(View.GONE);
            }
            // After a count row the header gets no bottom padding and no spacer; after any other
            // row it gets one pixel of bottom padding.
            if (last.getType() == 9) {
                holder.fl_class.setPadding(0, 0, 0, 0);
                holder.spaceClass.setVisibility(View.GONE);
            } else {
                holder.fl_class.setPadding(0, 0, 0, 1);
            }
            if (last.getType() == 1) {
                holder.spaceClass.setVisibility(View.GONE);
            }
            // The last row in the list never shows the spacer.
            if (position + 1 < dataList.size()) {
                CartExe next = dataList.get(position + 1);
                if (next.getType() == 5)
                    holder.spaceClass.setVisibility(View.GONE);
            } else {
                holder.spaceClass.setVisibility(View.GONE);
            }
        }

        int type = title.getCartClassType();
        // Reset first because only class type 2 with no pharmacies shows it, and a recycled holder
        // could carry it over.
        holder.space_top_class.setVisibility(View.GONE);
        // Class type 1 hides the header bar; class type 2 shows it with the clear button when it
        // has pharmacies; other types leave both views as the recycled holder had them.
        switch (type) {
            case 1:
                holder.llClassType.setVisibility(View.GONE);
                break;
            case 2:
                if (title.getListPharmacy() != null && title.getListPharmacy().size() > 0) {
                    holder.llClassType.setVisibility(View.VISIBLE);
                    holder.tvClear.setVisibility(View.VISIBLE);
                } else {
                    holder.llClassType.setVisibility(View.GONE);
                    holder.space_top_class.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        holder.tv_class_type.setText(title.getCartClassName());
        // Clear sends every non-zero cart id from class type 2 rows in the whole list, not only
        // rows under this header.
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteMemberCart(getClearCartIds(dataList));
            }
        });
    }

    /**
     * Pharmacy row binder; it reads the row above, so it needs position 1 or more. Handlers
     * capture this row and values worked out at bind time; in edit mode selectPharmacyCheck
     * rebinds at once, which refreshes them.
     */
    private void executePharmacy(final PharmacyHolder holder, int position) {
        Log.i("holder", "executePharmacy");
        final CartExe phar = dataList.get(position);
        final CartExe last = dataList.get(position - 1);
        // The spacer shows only when the row above is a goods row.
        if (last.getType() == 4) {
            holder.spacePharmacy.setVisibility(View.VISIBLE);
        } else {
            holder.spacePharmacy.setVisibility(View.GONE);
        }
        holder.llPharmacyCheck.setVisibility(View.VISIBLE);
        // The normal-mode tick comes from isPharmacySelected; in edit mode it is overwritten below
        // with the local edit flag.
        holder.rbPharmacyCheck.setChecked(phar.getIsPharmacySelected() == 1);
        holder.tvPharmacyName.setText(phar.getPharmacyName());
        // Class type 2 pharmacies hide the tick area with INVISIBLE in normal mode; edit mode
        // shows it again for every class type.
        if (phar.getCartClassType() == 2) {
            holder.llPharmacyCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.llPharmacyCheck.setVisibility(View.VISIBLE);
        }
        if (isEdit) {
            holder.llPharmacyCheck.setVisibility(View.VISIBLE);
            holder.rbPharmacyCheck.setVisibility(View.VISIBLE);
            holder.rbPharmacyCheck.setChecked(phar.isPharmacyEditSelect());
        }
        // Pinkage hint and coupon link appear only in normal mode and never for class type 2;
        // otherwise both are made INVISIBLE and keep their space.
        if (!isEdit && phar.getCartClassType() != 2) {
            holder.tvPinkageHint.setVisibility(View.VISIBLE);
            if (phar.getIsCoupon() == 0) {
                holder.tvGetCoupon.setVisibility(View.GONE);
            } else {
                holder.tvGetCoupon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvGetCoupon.setVisibility(View.INVISIBLE);
            holder.tvPinkageHint.setVisibility(View.INVISIBLE);
        }
        holder.tvPinkageHint.setText(phar.getPinkageHint());

        // The value to send is the opposite of the current server state: 0 becomes 1 and any other
        // value becomes 0.
        final int selectValue = phar.getIsPharmacySelected() == 0 ? 1 : 0;//0、不选1、选中
        // The edit-mode target is likewise the opposite of the row's edit flag, fixed when the row
        // is bound.
        final boolean editSelect = !phar.isPharmacyEditSelect();
        // Normal mode sends one request for all cart ids of this pharmacy in this class type, then
        // scans those rows and stops at the first whose quantity exceeds a positive store, with a
        // toast only when selecting. Example: store 3, product num 5 and selectValue 1 give the
        // over-limit toast.
        holder.rbPharmacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit)
                    selectPharmacyCheck(phar.getCartClassType(), phar.getPharmacyId(), editSelect);
                else {
                    presenter.selectedMemberCart(getPharCartIds(dataList, phar.getCartClassType(), phar.getPharmacyId()), selectValue);
                    for (int i = 0; i < dataList.size(); i++) {
                        CartExe cartExe = dataList.get(i);
                        if (cartExe.getCartClassType() == phar.getCartClassType() && cartExe.getPharmacyId() == phar.getPharmacyId() && cartExe.getCartId() != 0) {
                            if (cartExe.getStore() > 0 && cartExe.getProductNum() > cartExe.getStore()) {//库存小于购买数量
                                if (selectValue == 1) {
                                    ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                                }
                                return;
                            }
                        }
                    }

                }
            }
        });
        // Same handling as the radio button, so a tap anywhere in the tick area behaves alike.
        holder.llPharmacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit)
                    selectPharmacyCheck(phar.getCartClassType(), phar.getPharmacyId(), editSelect);
                else {
                    presenter.selectedMemberCart(getPharCartIds(dataList, phar.getCartClassType(), phar.getPharmacyId()), selectValue);
                    for (int i = 0; i < dataList.size(); i++) {
                        CartExe cartExe = dataList.get(i);
                        if (cartExe.getCartClassType() == phar.getCartClassType() && cartExe.getPharmacyId() == phar.getPharmacyId() && cartExe.getCartId() != 0) {
                            if (cartExe.getStore() > 0 && cartExe.getProductNum() > cartExe.getStore()) {//库存小于购买数量
                                if (selectValue == 1) {
                                    ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Forwards to the name view's handler so the whole name area navigates the same way.
        holder.ll_pharmacy_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.tvPharmacyName.callOnClick();
            }
        });
        // Edit mode ignores the tap. Pharmacy type 1 uses the one-hour-delivery route and any
        // other type the pharmacy route; both pass the pharmacy id as a long extra with CLEAR_TOP
        // and SINGLE_TOP, so an open instance is brought forward instead of stacked.
        holder.tvPharmacyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (phar.getPharmacyType() == 1) {
                        Intent intent = ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/toOneHourDelivery"))
                                .putExtra("pharmacyId", phar.getPharmacyId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fragment.getBaseAct().startActivity(intent);
                    } else {
                        Intent intent = ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/pharmacy"))
                                .putExtra("pharmacyId", phar.getPharmacyId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fragment.getBaseAct().startActivity(intent);
                    }
                }
            }
        });
        // Logs the pharmacy name, then asks the presenter for this pharmacy's coupons.
        holder.tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("点击领券_购物车页", Arrays.asList("药店名称"), Arrays.asList(phar.getPharmacyName()));
                presenter.getGivingCoupons(phar.getPharmacyId());
            }
        });
    }

    /**
     * Activity row binder; it reads the row above, so it needs position 1 or more. The badge style
     * comes from the numeric activity type, while its text comes from getActivityTypeString.
     */
    private void executeActivity(final ActivityHolder holder, int position) {
        Log.i("holder", "executeActivity");
        final CartExe act = dataList.get(position);
        final CartExe last = dataList.get(position - 1);
        if (last.getType() == 4) {
            holder.spaceActivity.setVisibility(View.VISIBLE);
        } else {
            holder.spaceActivity.setVisibility(View.GONE);
        }
        holder.tvActivityHint.setText(act.getActivityLabelImg());
        holder.tvMakeOrder.setVisibility(View.VISIBLE);
        // isAddOn 1 picks the add-on label and any other value the browse label; the tracking
        // event on tap makes the same choice.
        if (act.getIsAddOn() == 1) {
            holder.tvMakeOrder.setText("去凑单");
        } else {
            holder.tvMakeOrder.setText("去逛逛");
        }
        // Edit mode hides the arrow and button; in normal mode activity type 7 hides them again in
        // the switch below, so this order must be kept.
        if (isEdit) {
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.tvMakeOrder.setVisibility(View.GONE);
        } else {
            holder.ivRightArrow.setVisibility(View.VISIBLE);
            holder.tvMakeOrder.setVisibility(View.VISIBLE);
        }
        // A conversion that throws leaves type at 0, which then takes the same badge style as type
        // 0.
        int type = 0;
        try {
            type = Integer.valueOf(act.getActivityType());
        } catch (Exception e) {

        }
        int Rid = 0, txtColor = 0;
        String actTxt = act.getActivityTypeString();
        // Types 0 and 1, 3 to 5, 7, 8 and 9, and 18 have styles; any other type keeps Rid at 0 and
        // hides the badge. Example: type 2 hides llActivity.
        switch (type) {
            case 0:
            case 1:
                Rid = R.drawable.bg_red_round;
                txtColor = R.color.main_color;
                break;
            case 3:
            case 4:
            case 5:
                Rid = R.drawable.bg_corners_red_stroke;
                txtColor = R.color.main_color;
                break;
            case 7:
                Rid = R.drawable.bg_dot;
                txtColor = R.color.white;
                holder.tvMakeOrder.setVisibility(View.GONE);
                holder.ivRightArrow.setVisibility(View.GONE);
                break;
            case 8:
            case 9:
                Rid = R.drawable.bg_corners_red_soild;
                txtColor = R.color.white;
                break;
            case 18:
                Rid = R.drawable.bg_corners_red_soild;
                txtColor = R.color.white;
                break;
        }
        if (Rid != 0) {
            holder.llActivity.setVisibility(View.VISIBLE);
            holder.ivActivityType.setBackgroundResource(Rid);
            holder.ivActivityType.setText(actTxt);
            holder.ivActivityType.setTextColor(fragment.getResources().getColor(txtColor));
        } else holder.llActivity.setVisibility(View.GONE);
        // A role logo replaces the text badge: the logo loads and ivActivityType is hidden;
        // without a logo the text badge returns and both logo views are hidden.
        String imgUrl = act.getRoleLogo();
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideHelper.loadmainNoPlaceholderImg(imgUrl, holder.iv_coupon_mark);
            // With a role document, both the logo and the more icon open the same info dialog;
            // without one, the listener is removed and clicks disabled, since a recycled logo view
            // may still hold an earlier row's listener.
            if (!TextUtils.isEmpty(act.getRoleDoc())) {
                holder.iv_coupon_mark_more.setVisibility(View.VISIBLE);
                holder.iv_coupon_mark_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) fragment.getBaseAct()).showInfoDialog("", "\n\n" + act.getRoleDoc() + "\n", "我知道了", "", null, true);
                    }
                });
                holder.iv_coupon_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) fragment.getBaseAct()).showInfoDialog("", "\n\n" + act.getRoleDoc() + "\n", "我知道了", "", null, true);
                    }
                });
            } else {
                holder.iv_coupon_mark_more.setVisibility(View.GONE);
                holder.iv_coupon_mark.setOnClickListener(null);
                holder.iv_coupon_mark.setClickable(false);
            }
            holder.ivActivityType.setVisibility(View.GONE);
            holder.iv_coupon_mark.setVisibility(View.VISIBLE);
        } else {
            holder.ivActivityType.setVisibility(View.VISIBLE);
            holder.iv_coupon_mark.setVisibility(View.GONE);
            holder.iv_coupon_mark_more.setVisibility(View.GONE);
        }
        // Only normal mode reacts. Activity id 6666 opens a web page from
        // getInternalPurchaseSpecialUrl with the left button hidden; other ids, except type 7, go
        // to the subclass's toActivityGoodsList with the id as a string.
        holder.llActivityContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (ZhugeUtils.getInstance() != null)
                        ZhugeUtils.getInstance().eventTrack("点击凑单_购物车页", Arrays.asList("关键词"), Arrays.asList(act.getIsAddOn() == 1 ? "凑单" : "去逛逛"));
                    if (act.getActivityId() == 6666) {
                        fragment.startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/web"))
                                .putExtra("title", "")
                                .putExtra("hideLfteBtn", true)
                                .putExtra("url", act.getInternalPurchaseSpecialUrl()));
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.getInstance().eventTrack("进入内购专题页_购物车页", null, null);

                    } else {
                        if (act.getActivityType() != 7)
                            toActivityGoodsList("" + act.getActivityId(), act.getActivityName());
                    }
                }
            }
        });
        // Gift rows are rebuilt on every bind; with no gifts the container is emptied so a
        // recycled holder drops the old ones.
        if (act.getActivityGifts() != null && act.getActivityGifts().size() > 0) {
            addActivityGift(holder.llActivityGift, act.getActivityGifts(), act.getPharmacyId());
        } else {
            holder.llActivityGift.removeAllViews();
        }
    }

    /**
     * Goods row binder; it reads the row above, so it needs position 1 or more. The count lives in
     * a one-element array so the handlers created here share and change it.
     */
    private void executeGoods(final GoodHolder holder, int position) {
        final CartExe goods = dataList.get(position);
        final CartExe last = dataList.get(position - 1);
        // A spacer appears between two consecutive goods rows of different activities; after any
        // other row type it is hidden.
        if ((last.getType() == goods.getType()) && last.getActivityId() != goods.getActivityId()) {
            holder.spaceGoods.setVisibility(View.VISIBLE);
        } else {
            holder.spaceGoods.setVisibility(View.GONE);
        }
        holder.llGoodsCheck.setVisibility(View.VISIBLE);
        holder.rbGoodsCheck.setVisibility(View.VISIBLE);
        // Removing the listener before setChecked stops the tracking listener of the previous
        // binding from firing on this programmatic change; a new one is attached further down.
        holder.rbGoodsCheck.setOnCheckedChangeListener(null);
        holder.rbGoodsCheck.setChecked(goods.getIsSelected() == 1);
        DensityUtil.addShadowLayout(holder.fl_goods_img);
        GlideHelper.setImageCorner(fragment.getContext(), holder.ivGoodsImg, goods.getThumbnailPic());
        holder.tvGoodsName.setText(goods.getName());
        holder.tvGoodsSpec.setText(goods.getSpec());
        // The store hint shows only for 1 to 10 items; 0 or more than 10 hides it. Example: store
        // 3 shows the remaining-3 text.
        if (goods.getStore() > 0 && goods.getStore() <= 10) {
            holder.tvGoodsStore.setVisibility(View.VISIBLE);
            holder.tvGoodsStore.setText("仅剩" + goods.getStore() + "件");
        } else {
            holder.tvGoodsStore.setVisibility(View.GONE);
        }
        // A positive restriction shows the limit text; 0 or below hides it, and the rest of the
        // method also treats it as no limit.
        if (goods.getRestriction() > 0) {
            holder.tv_restriction.setVisibility(View.VISIBLE);
            holder.tv_restriction.setText("限购" + goods.getRestriction() + "件");
        } else {
            holder.tv_restriction.setVisibility(View.GONE);
        }
        // The price-difference promotion shows only when its text is non-empty.
        holder.tv_offsale.setVisibility(TextUtils.isEmpty(goods.getCartDiffPriceProm()) ? View.GONE : View.VISIBLE);
        holder.tv_offsale.setText(goods.getCartDiffPriceProm());
        // The limit prompt shows once: after the pop-up it is cleared on the row, so later rebinds
        // do not show it again until new data sets it.
        if (!TextUtils.isEmpty(goods.getPurchaseLimitProm())) {
            showLimitPop(holder.tvGoodsNum, goods.getPurchaseLimitProm());
            goods.setPurchaseLimitProm("");
        }
        // The member price is formatted from its string form with the currency prefix.
        double memberPrice = goods.getMemberPrice();
        NumberUtils.setFormatPrice(holder.tvGoodsPrice, "¥ " + NumberUtils.subTwoAfterDotF(memberPrice + ""));
        holder.iv_pruchase_icon.setVisibility(goods.isInternalPurchase() ? View.VISIBLE : View.GONE);
        int store = goods.getStore();
        // The array reference is final, so the minus, plus, tick and input handlers can capture it
        // and still change the count inside.
        int[] num = {goods.getProductNum()};
        // A negative count is reset to 1 and sent straight to the presenter, without the debounce.
        if (num[0] < 0) {
            num[0] = 1;
            presenter.updateCarts(goods.getCartId(), num[0]);
        }
        holder.tvGoodsNum.setText(num[0] + "");
        holder.tvNumberX.setText("x" + num[0]);
        // Minus is drawn grey at 1 or below, matching the minus handler, which does nothing unless
        // the count is above 1.
        if (num[0] <= 1) {
            holder.ivMinus.setImageResource(R.drawable.minus_gray);
        } else {
            holder.ivMinus.setImageResource(R.drawable.minus_blue);
        }
        // Plus is blue only while the count is below store and, with a positive restriction, below
        // that too. Example: store 5, restriction 3, count 3 gives grey; count 2 gives blue. With
        // store 0 it is always grey.
        if (num[0] < store && (goods.getRestriction() <= 0 || num[0] < goods.getRestriction())) {
            holder.ivPlus.setImageResource(R.drawable.plus_blue);
        } else {
            holder.ivPlus.setImageResource(R.drawable.plus_gray);
        }
        // Edit mode hides the price note and activity switch; class type 1 keeps the stepper,
        // while other class types hide it and show the overlay with the restocking text when
        // marketable is 1 and the off-shelf text otherwise.
        if (isEdit) {
            holder.tvNoPrice.setVisibility(View.GONE);
            holder.llPriceNum.setVisibility(View.VISIBLE);
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.tvChangeActivity.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
            holder.llGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setChecked(goods.isCartEditSelect());
            if (goods.getCartClassType() == 1) {
                holder.fl_empty.setVisibility(View.GONE);
                holder.tvNumberX.setVisibility(View.GONE);
                holder.ivMinus.setVisibility(View.VISIBLE);
                holder.ivPlus.setVisibility(View.VISIBLE);
                holder.tvGoodsNum.setVisibility(View.VISIBLE);
            } else {
                if (goods.getMarketable() == 1) {
                    holder.tvEmpty.setText("补货中");
                    holder.tvNoPrice.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.fl_empty.setVisibility(View.VISIBLE);
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                } else {
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                    holder.tvNoPrice.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.fl_empty.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setText("已下架");
                }
            }
        } else {
            // Normal mode first sets defaults for an available row, then the class type branch
            // refines them; tvEmpty starts from the restocking text on every bind.
            holder.llGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setVisibility(View.VISIBLE);
            holder.fl_empty.setVisibility(View.GONE);
            holder.tvNoPrice.setVisibility(View.GONE);
            holder.llPriceNum.setVisibility(View.VISIBLE);
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.tvChangeActivity.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.tvEmpty.setText("补货中");
            // Class type 1 keeps the tick, price and stepper usable and lets
            // setActivityListVisible decide the switch entry.
            if (goods.getCartClassType() == 1) {
                holder.llGoodsCheck.setVisibility(View.VISIBLE);
                holder.rbGoodsCheck.setVisibility(View.VISIBLE);
                holder.fl_empty.setVisibility(View.GONE);
                holder.tvNoPrice.setVisibility(View.GONE);
                holder.llPriceNum.setVisibility(View.VISIBLE);
                holder.llPrice.setVisibility(View.VISIBLE);
                holder.tvNumberX.setVisibility(View.GONE);
                holder.ivMinus.setVisibility(View.VISIBLE);
                holder.ivPlus.setVisibility(View.VISIBLE);
                holder.tvGoodsNum.setVisibility(View.VISIBLE);
                holder.tvChangeActivity.setVisibility(View.VISIBLE);
                holder.vDivider.setVisibility(View.VISIBLE);

                holder.llGoodsCheck.setVisibility(View.VISIBLE);
                holder.rbGoodsCheck.setVisibility(View.VISIBLE);

                setActivityListVisible(holder, goods);
            } else {
                // Other class types cannot be ticked in normal mode: tick area, price, stepper and
                // switch entry are hidden, and the overlay reads restocking when marketable is 1,
                // off-shelf otherwise.
                if (goods.getMarketable() == 1) {
                    holder.tvEmpty.setText("补货中");
                    holder.llGoodsCheck.setVisibility(View.GONE);
                    holder.rbGoodsCheck.setVisibility(View.GONE);
                    holder.fl_empty.setVisibility(View.VISIBLE);
                    holder.tvNoPrice.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                    holder.tvChangeActivity.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                } else {
                    holder.llGoodsCheck.setVisibility(View.GONE);
                    holder.rbGoodsCheck.setVisibility(View.GONE);
                    holder.fl_empty.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setText("已下架");
                    holder.tvNoPrice.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.tvChangeActivity.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                }
            }
        }
        if (goods.getIsNewDrugs() == 1) {
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }
        if (goods.getIsPrescribed() == 1) {
            holder.ivRx.setVisibility(View.VISIBLE);
        } else {
            holder.ivRx.setVisibility(View.GONE);
        }
        if (goods.getIsEphedrine() == 1) {
            holder.ivMa.setVisibility(View.VISIBLE);
        } else {
            holder.ivMa.setVisibility(View.GONE);
        }
        // Runs after the mode branches, so an empty activity list hides the switch entry in every
        // case; getActivityList must not return null here.
        if (goods.getActivityList().size() == 0) {
            holder.tvChangeActivity.setVisibility(View.GONE);
        }
        // After the next layout pass the spec text is capped to leave 70 dp for the switch entry
        // when it is visible; the listener removes itself, so it fires once per bind. Example:
        // ll_spec 300 px wide and dip2px(70) returning 140 gives a max width of 160 px.
        holder.ll_spec.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.ll_spec.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineWidth = holder.ll_spec.getWidth();
                if (holder.tvChangeActivity.getVisibility() == View.VISIBLE) {
                    holder.tvGoodsSpec.setMaxWidth(lineWidth - DensityUtil.dip2px(70));
                } else {
                    holder.tvGoodsSpec.setMaxWidth(holder.ll_spec.getWidth());
                }
            }
        });
        // The server target flips the current isSelected: 0 becomes 1, anything else becomes 0.
        final int selectValue = goods.getIsSelected() == 0 ? 1 : 0;//0不选，1选中
        final boolean editSelected = !goods.isCartEditSelect();
        // Edit mode only flips local flags through selectGoodsCheck. In normal mode one cart id is
        // sent, and the box is unticked again if the presenter reports failure.
        holder.rbGoodsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    selectGoodsCheck(goods.getCartClassType(), goods.getPharmacyId(), goods.getCartId(), editSelected);
                } else {
                    List<String> ids = new ArrayList<>();
                    ids.add("" + goods.getCartId());
                    // Selecting while the count exceeds store is refused locally. Example: count
                    // 6, store 4, currently unticked gives selectValue 1 and 6 > 4, so nothing is
                    // sent and the toast shows.
                    if (selectValue == 1 && num[0] > store) {//库存小于购买数量
                        holder.rbGoodsCheck.setChecked(false);
                        ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                    } else {
                        presenter.selectedMemberCart(ids, selectValue, new CartPresenter.SelectClick() {
                            @Override
                            public void selectItemFailure() {
                                holder.rbGoodsCheck.setChecked(false);
                            }
                        });
                    }
                }
            }
        });
        // Fires on user and programmatic changes alike, including the unticking done in the
        // handlers above, and logs a tick or untick event with the goods name.
        holder.rbGoodsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack(isChecked ? "点击勾选_购物车页" : "点击取消_购物车页", Arrays.asList("商品名称"), Arrays.asList(goods.getName()));
            }
        });
        // Same checks as the radio button, but the request carries no failure callback, so this
        // handler never unticks the box after a failed select.
        holder.llGoodsCheck.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       if (isEdit) {
                                                           selectGoodsCheck(goods.getCartClassType(), goods.getPharmacyId(), goods.getCartId(), editSelected);
                                                       } else {
                                                           List<String> ids = new ArrayList<>();
                                                           ids.add("" + goods.getCartId());
                                                           if (selectValue == 1 && num[0] > store) {//库存小于购买数量
                                                               holder.rbGoodsCheck.setChecked(false);
                                                               ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                                                           } else {
                                                               presenter.selectedMemberCart(ids, selectValue);
                                                           }
                                                       }
                                                   }
                                               }
        );
        // Minus lowers the count by one, then clamps what is shown and sent to store and
        // restriction. Example: restriction 10, store 4, count 6 becomes 5; since 10 > 4 and 5 >=
        // 4, 4 is shown and sent. Example: no restriction, store 20, count 3 becomes 2, so 2 is
        // shown, sent and tracked.
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num[0] > 1) {
                    num[0]--;
                    if (goods.getRestriction() > store) {//限购数大于库存
                        if (num[0] >= store) {
                            holder.tvGoodsNum.setText(store + "");
                            updateNumber(goods.getCartId(), store);
                        } else if (goods.getRestriction() == -1 || num[0] < goods.getRestriction()) {
                            holder.tvGoodsNum.setText(num[0] + "");
                            updateNumber(goods.getCartId(), num[0]);
                            if (ZhugeUtils.getInstance() != null)
                                ZhugeUtils.getInstance().eventTrack("点击减_购物车页", Arrays.asList("商品名称"), Arrays.asList(goods.getName()));
                        } else {
                            holder.tvGoodsNum.setText(goods.getRestriction() + "");
                            updateNumber(goods.getCartId(), goods.getRestriction());
                        }
                    } else if (goods.getRestriction() <= 0 || num[0] < goods.getRestriction()) {
                        if (num[0] >= store) {
                            holder.tvGoodsNum.setText(store + "");
                            updateNumber(goods.getCartId(), store);
                        } else {
                            holder.tvGoodsNum.setText(num[0] + "");
                            updateNumber(goods.getCartId(), num[0]);
                            if (ZhugeUtils.getInstance() != null)
                                ZhugeUtils.getInstance().eventTrack("点击减_购物车页", Arrays.asList("商品名称"), Arrays.asList(goods.getName()));
                        }
                    } else {
                        holder.tvGoodsNum.setText(goods.getRestriction() + "");
                        updateNumber(goods.getCartId(), goods.getRestriction());
                    }
                }
            }
        });
        // Plus works only below the smaller of store and 99, so 99 is the upper bound whatever the
        // stock. Example: store 5, restriction 3, count 2 becomes 3, equal to the limit, so the
        // no-more toast shows and 3 is sent because 3 < 5.
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num[0] < Math.min(store, 99)) {
                    num[0]++;
                    // Going past a positive restriction undoes the increment and sends nothing.
                    if (goods.getRestriction() > 0) {//有限购
                        if (num[0] > goods.getRestriction()) {
                            num[0]--;
                            return;
                        } else if (num[0] == goods.getRestriction()) {
                            ToastUtil.showToast("该商品不能购买更多了哦~");
                        }
                    }
                    // Reaching store shows the maximum toast and sends store. Example: no
                    // restriction, store 5, count 4 becomes 5, so 5 is shown and sent along with
                    // the toast.
                    if (num[0] >= store) {//达到库存上限
                        ToastUtil.showToast("最多只能购买" + store + "件哦~", Toast.LENGTH_SHORT);
                        holder.tvGoodsNum.setText(store + "");
                        updateNumber(goods.getCartId(), store);
                    } else {
                        holder.tvGoodsNum.setText(num[0] + "");
                        updateNumber(goods.getCartId(), num[0]);
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.getInstance().eventTrack("点击加_购物车页", Arrays.asList("商品名称"), Arrays.asList(goods.getName()));
                    }
                }
            }
        });
        // Passes the cart id, current activity, pharmacy and the row's activity list to the
        // presenter, which handles the choice of activity.
        holder.tvChangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getGoodsActivity(goods.getCartId(), goods.getActivityId(), goods.getPharmacyId(), goods.getActivityList());
            }
        });
        // The image and the whole row open goods detail only in normal mode, and only for class
        // type 1 or for class type 2 with marketable 1.
        holder.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && (goods.getCartClassType() == 1 || (goods.getCartClassType() == 2 && goods.getMarketable() == 1))) {
                    if (ZhugeUtils.getInstance() != null)
                        ZhugeUtils.getInstance().eventTrack("进入商品详情页_购物车-商品", Arrays.asList("药品名称"), Arrays.asList(goods.getName()
                                + ""));
                    fragment.getBaseAct().startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", goods.getGoodsId() + "")
                            .putExtra("pharmacyId", goods.getPharmacyId() + "")
                            .putExtra("goodslistimg", goods.getThumbnailPic()));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && (goods.getCartClassType() == 1 || (goods.getCartClassType() == 2 && goods.getMarketable() == 1))) {
                    if (ZhugeUtils.getInstance() != null)
                        ZhugeUtils.getInstance().eventTrack("进入商品详情页_购物车-商品", Arrays.asList("药品名称"), Arrays.asList(goods.getName()
                                + ""));
                    fragment.getBaseAct().startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", goods.getGoodsId() + "")
                            .putExtra("pharmacyId", goods.getPharmacyId() + "")
                            .putExtra("goodslistimg", goods.getThumbnailPic()));
                }
            }
        });
        // The position is fixed when the row is bound; onRowLongClick swallows an out-of-range
        // index. Returning true consumes the long press so no click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onRowLongClick(position);
                return true;
            }
        });
        // Typing a count opens InputDialog capped at store, or at the smaller of store and
        // restriction when a restriction is set. Example: store 8, restriction 5 gives a maximum
        // of 5.
        holder.tvGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxNum = store;
                if (goods.getRestriction() > 0) {
                    maxNum = Math.min(store, goods.getRestriction());
                }
                new InputDialog(fragment.getBaseAct(), maxNum, num[0]).newInstance(new InputDialog.InputCallback() {
                    @Override
                    public void getNumber(int number) {
                        // A result of 0 or less becomes 1, and the number is sent to the presenter
                        // at once, without updateNumber's debounce.
                        number = number <= 0 ? 1 : number;
                        holder.tvGoodsNum.setText(number + "");
                        presenter.updateCarts(goods.getCartId(), number);
                    }
                }).show();
            }
        });
        // Goods gifts fill llAddGift; with none, the container is hidden.
        if (goods.getCartGifts() != null && goods.getCartGifts().size() > 0) {
            holder.llAddGift.setVisibility(View.VISIBLE);
            addGift(holder.llAddGift, goods.getCartGifts(), goods.getPharmacyId());
        } else {
            holder.llAddGift.setVisibility(View.GONE);
        }

        // Measures the upper block with unspecified size specs on each bind.
        holder.llItemAbove.measure(0, 0);
    }

    /**
     * Debounces quantity changes. Each call cancels the pending update and schedules a new one 500
     * ms later, so a burst of taps sends only the last number. The single task field is shared by
     * every row. A tap on another row within 500 ms therefore sends the pending update of the
     * other cart id at once.
     */
    public void updateNumber(final long cartId, final int number) {
        // A pending update is cancelled first; if it belongs to another cart id it runs now, so
        // switching rows keeps that row's last count.
        if (task != null) {
            mHandler.removeCallbacks(task);
            if (taskCartId != cartId)
                task.run();
        }
        taskCartId = cartId;
        task = new Runnable() {
            @Override
            public void run() {
                // Clearing task before sending means a later call finds nothing pending and does
                // not run this update again.
                task = null;
                presenter.updateCarts(cartId, number);
            }
        };
        // Example: taps at 0, 200 and 400 ms on one row cancel twice and send only the third count
        // at about 900 ms.
        mHandler.postDelayed(task, 500);
    }

    /**
     * 根据可选活动显示切换活动入口
     */
    public void setActivityListVisible(final GoodHolder holder, CartExe goods) {
        // A list holding just one activity whose id is 0 hides the entry; any other list, even an
        // empty one, shows it here, and executeGoods hides it again afterwards for an empty list.
        // The divider is hidden in both branches.
        if (goods.getActivityList().size() == 1 && goods.getActivityList().get(0).getActivityId() == 0) {
            holder.tvChangeActivity.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.tvChangeActivity.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.GONE);
        }
        // Registers a second one-shot width listener besides the one in executeGoods; both apply
        // the same 70 dp rule.
        holder.ll_spec.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.ll_spec.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineWidth = holder.ll_spec.getWidth();
                if (holder.tvChangeActivity.getVisibility() == View.VISIBLE) {
                    holder.tvGoodsSpec.setMaxWidth(lineWidth - DensityUtil.dip2px(70));
                } else {
                    holder.tvGoodsSpec.setMaxWidth(holder.ll_spec.getWidth());
                }
            }
        });
    }

    /**
     * Only normal mode and goods rows open the delete dialog, for this single cart id, through the
     * host fragment. Any exception, such as a stale position, is swallowed.
     */
    public void onRowLongClick(int position) {//长按删除
        if (!isEdit) {
            try {
                CartExe cartExe = dataList.get(position);
                if (cartExe.getType() == 4) {
                    List<String> stringList = new ArrayList<>();
                    stringList.add("" + cartExe.getCartId());
                    if (fragment instanceof CartFragment)
                        ((CartFragment) fragment).showDeleteDialog(stringList);
                    else if (fragment instanceof CartRxFragment)
                        ((CartRxFragment) fragment).showDeleteDialog(stringList);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Rebuilds the activity's gift list, one inflated row per gift, after clearing the old rows.
     */
    private void addActivityGift(LinearLayout llActivityGift, List<CartModel.DataBean.ListCartGiftBean> data, long pharmacyId) {
        llActivityGift.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = inflater.inflate(R.layout.item_activity_gift, llActivityGift, false);
            final ActivityGiftHolder holder = new ActivityGiftHolder(view);
            // A gift with stock shows its count and a while-stocks-last note; with store 0 or less
            // the count is blank and the name is marked as all claimed.
            if (data.get(i).getGiftStore() > 0) {
                holder.tvGiftNum.setText("x" + data.get(i).getGiftNums());
                holder.tvGiftName.setText(data.get(i).getGiftName() + "(领完即止)");
            } else {
                holder.tvGiftNum.setText("");
                holder.tvGiftName.setText(data.get(i).getGiftName() + "(已领完)");
            }
            llActivityGift.addView(view);
        }
    }

    /**
     * Same row rules as addActivityGift, but with the goods gift layout and CartGiftHolder.
     */
    public void addGift(LinearLayout llAddGift, List<CartModel.DataBean.ListCartGiftBean> data, long pharmacyId) {
        llAddGift.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = inflater.inflate(R.layout.item_gift, llAddGift, false);
            final CartGiftHolder holder = new CartGiftHolder(view);
            if (data.get(i).getGiftStore() > 0) {
                holder.tvGiftNum.setText("x" + data.get(i).getGiftNums());
                holder.tvGiftName.setText(data.get(i).getGiftName() + "(领完即止)");
            } else {
                holder.tvGiftNum.setText("");
                holder.tvGiftName.setText(data.get(i).getGiftName() + "(已领完)");
            }
            // An empty listener still makes the name clickable, so taps on it are taken by the
            // name instead of reaching the goods row.
            holder.tvGiftName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            llAddGift.addView(view);
        }
    }

    /**
     * Plain view lookup for one goods gift row, not a RecyclerView holder.
     */
    public class CartGiftHolder {
        private TextView tvTitle;
        private TextView tvGiftName;
        private TextView tvGiftNum;

        CartGiftHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
            tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        }
    }

    /**
     * Plain view lookup for one activity gift row.
     */
    public class ActivityGiftHolder {
        private TextView tvGiftName;
        private TextView tvGiftNum;

        ActivityGiftHolder(View view) {
            tvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
            tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        }
    }

    /**
     * Shows msg in a pop-up under v, shifted 147 dp left and 10 px down, and dismisses it after 3
     * s if it is still showing.
     */
    public void showLimitPop(final View v, String msg) {
        v.setEnabled(false);
        // The activity's ll_msg view only supplies layout parameters for inflation; the content is
        // not attached to it.
        View content = fragment.getLayoutInflater().inflate(R.layout.pop_cart_limit, (ViewGroup) fragment.getBaseAct().findViewById(R.id.ll_msg), false);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvMsg = (TextView) content.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        // Focusable and outside-touchable with a background drawable, so a tap outside or the back
        // key can close it before the timer.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(v, 0 - DensityUtil.dip2px(147), 10);
        v.setEnabled(true);
        // A new Handler per call; the dismissal still runs if the user already closed the pop-up,
        // hence the isShowing check.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * Switching mode rebinds every row since most binders branch on isEdit.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Collects, as strings, the cart ids of class type 2 rows in the given list, skipping rows
     * whose cart id is 0.
     */
    public List<String> getClearCartIds(List<CartExe> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCartClassType() == 2 && list.get(i).getCartId() != 0) {
                stringList.add("" + list.get(i).getCartId());
            }
        }
        return stringList;
    }

    /**
     * Cart ids of one pharmacy within one class type, skipping cart id 0; the pharmacy tick uses
     * it to select or unselect the whole group in one request.
     */
    public List<String> getPharCartIds(List<CartExe> list, long classType, long pharmacyId) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCartClassType() == classType && list.get(i).getCartId() != 0 && list.get(i).getPharmacyId() == pharmacyId) {
                stringList.add("" + list.get(i).getCartId());
            }
        }
        return stringList;
    }

    /**
     * Edit-mode pharmacy tick: sets both edit flags on every row of that pharmacy and class type,
     * the pharmacy row included, rebinds, and pushes the new select-all state to the host.
     */
    public void selectPharmacyCheck(long classType, long pharmacyId, boolean editSelect) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCartClassType() == classType && dataList.get(i).getPharmacyId() == pharmacyId) {
                dataList.get(i).setPharmacyEditSelect(editSelect);
                dataList.get(i).setCartEditSelect(editSelect);
            }
        }
        notifyDataSetChanged();
        if (fragment instanceof CartFragment)
            ((CartFragment) fragment).setRbCheckAll(allCheckStatus());
        else if (fragment instanceof CartRxFragment)
            ((CartRxFragment) fragment).setRbCheckAll(allCheckStatus());
    }

    /**
     * Edit-mode goods tick. Selecting marks the whole pharmacy group and the matching cart.
     * Unselecting clears the cart, then sets the group's pharmacy flag from checkPharmacyStatus.
     * Example: goods A and B ticked, untick A: B is still ticked, so the pharmacy stays ticked;
     * untick B as well and it clears.
     */
    public void selectGoodsCheck(long classType, long pharmacyId, long cartId, boolean editSelect) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCartClassType() == classType && dataList.get(i).getPharmacyId() == pharmacyId) {
                if (editSelect) {//选中
                    dataList.get(i).setPharmacyEditSelect(true);
                    if (dataList.get(i).getCartId() == cartId) {
                        dataList.get(i).setCartEditSelect(true);
                    }
                } else {//反选
                    if (dataList.get(i).getCartId() == cartId) {
                        dataList.get(i).setCartEditSelect(false);
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dataList.get(j).getCartClassType() == classType && dataList.get(j).getPharmacyId() == pharmacyId) {
                                dataList.get(j).setPharmacyEditSelect(checkPharmacyStatus(dataList.get(i)));
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        if (fragment instanceof CartFragment)
            ((CartFragment) fragment).setRbCheckAll(allCheckStatus());
        else if (fragment instanceof CartRxFragment)
            ((CartRxFragment) fragment).setRbCheckAll(allCheckStatus());
    }

    /**
     * True as soon as any row with a non-zero cart id in the same pharmacy and class type has its
     * edit flag set; false for a group with none.
     */
    public boolean checkPharmacyStatus(CartExe cart) {
        boolean result = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getPharmacyId() == cart.getPharmacyId() && dataList.get(i).getCartClassType() == cart.getCartClassType() && dataList.get(i).getCartId() != 0) {
                if (dataList.get(i).isCartEditSelect()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True only if every row with a non-zero cart id has its edit flag set; a list with no such
     * rows also gives true.
     */
    public boolean allCheckStatus() {
        boolean result = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isCartEditSelect() && dataList.get(i).getCartId() != 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * True once any row with a non-zero cart id is edit-selected.
     */
    public boolean hasCheckGood() {
        boolean result = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isCartEditSelect() && dataList.get(i).getCartId() != 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Cart ids, as strings, of edit-selected rows in list order; rows with cart id 0 are left out.
     */
    public List<String> getAllCheck() {
        List<String> cartIds = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CartExe cartExe = dataList.get(i);
            if (cartExe.isCartEditSelect() && cartExe.getCartId() != 0) {
                cartIds.add("" + cartExe.getCartId());
            }
        }
        return cartIds;
    }

    /**
     * Select-all toggle: when every cart row is already selected, all flags are cleared, otherwise
     * all are set. It writes every row, headers and recommendation rows included, and reports the
     * new state directly to the host.
     */
    public void selectPharmacyCheckAll() {
        boolean flag = allCheckStatus() == true ? false : true;
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setPharmacyEditSelect(flag);
            dataList.get(i).setCartEditSelect(flag);
        }
        notifyDataSetChanged();
        if (fragment instanceof CartFragment)
            ((CartFragment) fragment).setRbCheckAll(flag);
        else if (fragment instanceof CartRxFragment)
            ((CartRxFragment) fragment).setRbCheckAll(flag);
    }

    interface moreRecommendsCallback {
        void clickLoadMore();
    }

    /**
     * Called from an activity row tap in normal mode, unless the activity id is 6666 or the
     * activity type is 7.
     */
    public abstract void toActivityGoodsList(String activityId, String activityName);

    /**
     * Rebuilds the rows from fresh data and keeps edit selection: each new row copies flags from
     * old rows with the same pharmacy id and the same cart id.
     */
    public void refresh(List<CartModel.DataBean.ListCartClassBean> currentList, List<GoodsPurchasedModel.DataBean> goodsPurchasedList) {
        List<CartExe> current = CartExe.exeCart(currentList, goodsPurchasedList);
        for (int i = 0; i < current.size(); i++) {
            CartExe ce = current.get(i);
            for (int j = 0; j < dataList.size(); j++) {
                CartExe cartExe = dataList.get(j);
                // The pharmacy match ignores class type, and when several old rows match, the last
                // one in the list wins.
                if (ce.getPharmacyId() == cartExe.getPharmacyId()) {
                    ce.setPharmacyEditSelect(cartExe.isPharmacyEditSelect());
                }
                if (ce.getCartId() == cartExe.getCartId()) {
                    ce.setCartEditSelect(cartExe.isCartEditSelect());
                }
            }
        }
        // Clearing in place keeps the instance handed out by getDataList; rows added through
        // addRecommends are dropped here.
        dataList.clear();
        dataList.addAll(current);
        notifyDataSetChanged();
    }
}
