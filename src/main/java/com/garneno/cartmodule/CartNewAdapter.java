/*
 * Backs a shopping-cart RecyclerView by flattening the server's cart classes into one row list
 * through CartExe.exeCart, with row types 1 to 4 bound to a class header, a pharmacy, an activity
 * or a goods row. Each bind reads the previous row to decide spacers, so row order matters. In
 * normal mode, selection and quantity changes go to the presenter, and quantity changes pass
 * through the 500 ms debounce in updateNumber. In edit mode, selection lives only in each
 * CartExe's edit flags, and every change pushes the check-all state back to the fragment. refresh
 * swaps in new server data while keeping those edit flags, and subclasses supply
 * toActivityGoodsList for activity navigation.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.InputDialog;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CartNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The flat row list this adapter owns. Headers and items sit side by side, and rows whose cart
     * id is 0 are skipped by every id collector and every check-status scan below.
     */
    private List<CartExe> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private CartFragment fragment;
    private CartPresenter presenter;
    /**
     * Read when a listener fires, not when the row is bound, so a click after setIsEdit follows
     * the new mode even before the rebind finishes.
     */
    private boolean isEdit;
    /**
     * Created on the constructing thread, so it posts the debounced task to that thread's Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * The one pending debounced update and its cart id. It is null once the task has run or when
     * nothing is pending.
     */
    private Runnable task;
    private long taskCartId;

    /**
     * The presenter is cast to CartPresenter, so any other CartContract.Presenter implementation
     * throws ClassCastException here. The inflater is taken from fragment.getActivity(), so the
     * fragment must already be attached.
     */
    public CartNewAdapter(List<CartModel.DataBean.ListCartClassBean> data, CartFragment fragment, CartContract.Presenter presenter, boolean isEdit) {
        this.dataList.addAll(CartExe.exeCart(data));
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
        this.presenter = (CartPresenter) presenter;
        this.isEdit = isEdit;
    }

    /**
     * Returns the live list, not a copy, so callers that change it must also trigger a notify.
     */
    public List<CartExe> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and 3 get their own layouts. Every other value, including the 4 that the bind
        // methods test for, falls through to the goods layout.
        return viewType == 1 ? new ClassHolder(inflater.inflate(R.layout.item_classify, parent, false)) :
                viewType == 2 ? new PharmacyHolder(inflater.inflate(R.layout.item_phar, parent, false)) :
                        viewType == 3 ? new ActivityHolder(inflater.inflate(R.layout.item_activity, parent, false)) :
                                new GoodHolder(inflater.inflate(R.layout.item_delete_goods, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        CartExe cartExe = dataList.get(position);
        return cartExe.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder fixed from the row type.
        if (holder instanceof ClassHolder) {
            executeClass((ClassHolder) holder, position);
        } else if (holder instanceof PharmacyHolder) {
            executePharmacy((PharmacyHolder) holder, position);
        } else if (holder instanceof ActivityHolder) {
            executeActivity((ActivityHolder) holder, position);
        } else if (holder instanceof GoodHolder) {
            executeGoods((GoodHolder) holder, position);
        }
    }

    private void executeClass(ClassHolder holder, int position) {
        Log.i("holder", "executeClass");
        CartExe title = dataList.get(position);
        // The header spacer shows only when the class type changes from the previous row. For
        // example, a type-1 row followed by this type-2 header shows it, while the first row never
        // does.
        if (position == 0) {
            holder.spaceClass.setVisibility(View.GONE);
        } else {
            CartExe last = dataList.get(position - 1);
            if (last.getCartClassType() != title.getCartClassType()) {
                holder.spaceClass.setVisibility(View.VISIBLE);
            } else {
                holder.spaceClass.setVisibility(View.GONE);
            }
        }
        int type = title.getCartClassType();
        // Class type 1 hides the header bar. Type 2 shows it with the clear button only when the
        // header row lists pharmacies. Any other value leaves the recycled view's visibility as it
        // was.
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
                }
                break;
        }
        // Clear gathers every class-type-2 row's cart id from the whole list, not just this
        // header's section.
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteMemberCart(getClearCartIds(dataList));
            }
        });

    }

    private void executePharmacy(PharmacyHolder holder, int position) {
        Log.i("holder", "executePharmacy");
        final CartExe phar = dataList.get(position);
        // Reads the row above without a bounds check, so a pharmacy row must never be first in the
        // list.
        CartExe last = dataList.get(position - 1);
        // A spacer separates this pharmacy from a goods row (type 4) directly above it.
        if (last.getType() == 4) {
            holder.spacePharmacy.setVisibility(View.VISIBLE);
        } else {
            holder.spacePharmacy.setVisibility(View.GONE);
        }
        // These visibility calls run in order and later ones win: class type 2 hides the check
        // area, and edit mode then forces it back on with the edit flag in place of the server
        // flag.
        holder.llPharmacyCheck.setVisibility(View.VISIBLE);
        holder.rbPharmacyCheck.setChecked(phar.getIsPharmacySelected() == 1);
        holder.tvPharmacyName.setText(phar.getPharmacyName());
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
        if (!isEdit && !(phar.getCartClassType() == 2)) {
            holder.tvGetCoupon.setVisibility(View.VISIBLE);
        } else {
            holder.tvGetCoupon.setVisibility(View.INVISIBLE);
        }
        holder.tvPinkageHint.setText(phar.getPinkageHint());
        // Both target values are fixed at bind time: a server flag of 0 sends 1, anything else
        // sends 0. Edit mode flips the local flag instead.
        final int pharSelectValue = phar.getIsPharmacySelected() == 0 ? 1 : 0;
        final boolean editSelect = !phar.isPharmacyEditSelect();
        // In normal mode, the whole pharmacy group's cart ids go to the presenter first. The scan
        // afterwards only decides whether to warn: it stops at the first row whose quantity is
        // above a positive stock and shows the toast only when selecting.
        holder.rbPharmacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    presenter.selectedMemberCart(getPharCartIds(dataList, phar.getCartClassType(), phar.getPharmacyId()), pharSelectValue);
                    for (int i = 0; i < dataList.size(); i++) {
                        CartExe cartExe = dataList.get(i);
                        if (cartExe.getCartClassType() == phar.getCartClassType()
                                && cartExe.getPharmacyId() == phar.getPharmacyId()
                                && cartExe.getCartId() != 0
                                && cartExe.getStore() > 0
                                && cartExe.getProductNum() > cartExe.getStore()) {
                            if (pharSelectValue == 1)
                                ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                } else {
                    selectPharmacyCheck(phar.getCartClassType(), phar.getPharmacyId(), editSelect);
                }
            }
        });
        // Same handler as the radio button, so the whole check area responds. Keep the two in
        // step.
        holder.llPharmacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    presenter.selectedMemberCart(getPharCartIds(dataList, phar.getCartClassType(), phar.getPharmacyId()), pharSelectValue);
                    for (int i = 0; i < dataList.size(); i++) {
                        CartExe cartExe = dataList.get(i);
                        if (cartExe.getCartClassType() == phar.getCartClassType()
                                && cartExe.getPharmacyId() == phar.getPharmacyId()
                                && cartExe.getCartId() != 0
                                && cartExe.getStore() > 0
                                && cartExe.getProductNum() > cartExe.getStore()) {
                            if (pharSelectValue == 1)
                                ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                } else {
                    selectPharmacyCheck(phar.getCartClassType(), phar.getPharmacyId(), editSelect);
                }
            }
        });
        holder.tvPharmacyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only in normal mode for class type 1. CLEAR_TOP with
                // SINGLE_TOP reuses an existing pharmacy screen in the task instead of stacking a
                // new one.
                if (!isEdit && phar.getCartClassType() == 1) {
                    Intent intent = ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://toPharmacy"))
                            .putExtra("pharmacyId", phar.getPharmacyId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.getBaseAct().startActivity(intent);
                }
            }
        });
        holder.tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupons are requested by pharmacy id alone.
                presenter.getGivingCoupons(phar.getPharmacyId());
            }
        });
    }

    private void executeActivity(ActivityHolder holder, int position) {
        Log.i("holder", "executeActivity");
        final CartExe act = dataList.get(position);
        // Like pharmacy rows, an activity row assumes a row above it exists.
        CartExe last = dataList.get(position - 1);
        if (last.getType() == 4) {
            holder.spaceActivity.setVisibility(View.VISIBLE);
        } else {
            holder.spaceActivity.setVisibility(View.GONE);
        }
        holder.tvActivityHint.setText(act.getActivityLabelImg());
        holder.tvMakeOrder.setVisibility(View.VISIBLE);
        // The activity type arrives as a string, and anything that cannot be parsed, null
        // included, leaves 0. That value matches no case below, so the activity bar is hidden.
        int type = 0;
        try {
            type = Integer.valueOf(act.getActivityType());
        } catch (Exception e) {

        }

        int Rid = 0;
        // Only types 2, 3, 4, 8 and 9 map to an icon. For example, "4" selects the reduction icon
        // and "5" hides the bar.
        switch (type) {
            case 3:
                Rid = R.drawable.promotion_icon_gift;
                break;
            case 4:
                Rid = R.drawable.promotion_icon_reduction;
                break;
            case 2:
                Rid = R.drawable.promotion_icon_return;
                break;

            case 8:
            case 9:
                Rid = R.drawable.promotion_icon_new;
                break;
            default:
                break;
        }
        if (Rid != 0) {
            holder.llActivity.setVisibility(View.VISIBLE);
            holder.ivActivityType.setImageResource(Rid);
        } else {
            holder.llActivity.setVisibility(View.GONE);
        }

        if (isEdit) {
            holder.ivRightArrow.setVisibility(View.GONE);
        } else {
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        }
        holder.tvMakeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    // The id is turned into a string for the abstract hook, and nothing happens in
                    // edit mode.
                    toActivityGoodsList(act.getActivityId() + "", act.getActivityName());
                }
            }
        });
        // The gift container is rebuilt when this activity has gifts, and emptied otherwise.
        if (act.getActivityGifts() != null && act.getActivityGifts().size() > 0) {
            //添加赠品
            addActivityGift(holder.llActivityGift, act.getActivityGifts(), act.getPharmacyId());
        } else {
            holder.llActivityGift.removeAllViews();
        }
    }


    private void executeGoods(final GoodHolder holder, int position) {
        Log.i("holder", "executeGoods");
        final CartExe goods = dataList.get(position);
        // Reads the row above with no bounds check, as pharmacy and activity rows do.
        CartExe last = dataList.get(position - 1);
        // A spacer splits two goods rows in a row only when their activity ids differ, for example
        // 5 then 7. A pharmacy or activity row above never triggers it.
        if (last.getType() == goods.getType() && last.getActivityId() != goods.getActivityId()) {
            holder.spaceGoods.setVisibility(View.VISIBLE);
        } else {
            holder.spaceGoods.setVisibility(View.GONE);
        }
        holder.llGoodsCheck.setVisibility(View.VISIBLE);
        holder.rbGoodsCheck.setVisibility(View.VISIBLE);
        holder.rbGoodsCheck.setChecked(goods.getIsSelected() == 1);
        GlideHelper.setImage(holder.ivGoodsImg, goods.getThumbnailPic());
        holder.tvGoodsName.setText(goods.getName());
        holder.tvGoodsSpec.setText("规格：" + goods.getSpec());
        double price = goods.getPrice();
        double oldPrice = goods.getOldPrice();
        double buyPrice = goods.getBuyingPrice();
        double buyOldPrice = goods.getBuyingOldPrice();
        // A nonzero buying price replaces both shown prices, and its old price comes with it even
        // when that old price is 0, which then hides the struck-through price.
        if (buyPrice != 0) {
            price = buyPrice;
            oldPrice = buyOldPrice;
        }
        if (oldPrice != 0) {
            holder.tvGoodsPrice.setText(NumberUtils.subZeroAndDot("" + price) + "    ");
            holder.tvGoodsOldPrice.setText(NumberUtils.subZeroAndDot("" + oldPrice));
            holder.tvGoodsOldPrice.setVisibility(View.VISIBLE);
            holder.tvGoodsOldPrice.getPaint().setStrikeThruText(true); // 设置中划线
        } else {
            holder.tvGoodsPrice.setText(NumberUtils.subZeroAndDot("" + price));
            holder.tvGoodsOldPrice.setVisibility(View.GONE);
        }
        holder.ivPinkage.setVisibility(goods.getIsFreeShipping() == 1 && goods.getCartClassType() == 1 ? View.VISIBLE : View.GONE);
        final int store = goods.getStore();
        // A one-element array, so the listeners below can change the count. All of this bind's
        // listeners share it, but it is not written back to the row.
        final int[] num = {goods.getProductNum()};
        // A negative count is reset to 1 and sent straight away, skipping the debounce. A count of
        // 0 is left as it is.
        if (num[0] < 0) {
            num[0] = 1;
            presenter.updateCarts(goods.getCartId(), num[0]);
        }
        holder.tvGoodsNum.setText("" + num[0]);
        holder.tvNumberX.setText("x" + num[0]);
        // The minus icon goes gray at 1 or below, matching the minus listener, which acts only
        // above 1.
        if (num[0] <= 1) {
            holder.ivMinus.setImageResource(R.drawable.minus_gray);
        } else {
            holder.ivMinus.setImageResource(R.drawable.minus_blue);
        }
        // The plus icon is blue only when the count is below stock and the item is not at its
        // prescription limit. For example, a prescribed item with restriction 5, count 5 and stock
        // 10 shows gray.
        if (num[0] < store && (!(goods.getIsPrescribed() == 1) || !(goods.getRestriction() > 0) || !(num[0] >= goods.getRestriction()))) {
            holder.ivPlus.setImageResource(R.drawable.plus_blue);
        } else {
            holder.ivPlus.setImageResource(R.drawable.plus_gray);
        }
        // In edit mode, class type 1 shows the quantity stepper only with positive stock, and
        // otherwise only the "x n" text and the out-of-stock label. Other class types show the
        // off-shelf label and hide the price.
        if (isEdit) {
            holder.tvChangeActivity.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
            holder.llGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setChecked(goods.isCartEditSelect());
            if (goods.getCartClassType() == 1) {
                holder.tvEmpty.setText("无货");
                holder.llPriceNum.setVisibility(View.VISIBLE);
                holder.llPrice.setVisibility(View.VISIBLE);
                holder.tvNoPrice.setVisibility(View.GONE);
                if (store <= 0) {
                    holder.tvEmpty.setVisibility(View.VISIBLE);
                    holder.tvNumberX.setVisibility(View.VISIBLE);
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                } else {
                    holder.tvEmpty.setVisibility(View.GONE);
                    holder.tvNumberX.setVisibility(View.GONE);
                    holder.ivMinus.setVisibility(View.VISIBLE);
                    holder.ivPlus.setVisibility(View.VISIBLE);
                    holder.tvGoodsNum.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvNumberX.setVisibility(View.VISIBLE);
                holder.ivMinus.setVisibility(View.GONE);
                holder.ivPlus.setVisibility(View.GONE);
                holder.tvGoodsNum.setVisibility(View.GONE);
                holder.tvNoPrice.setVisibility(View.VISIBLE);
                holder.llPrice.setVisibility(View.GONE);
                holder.llPriceNum.setVisibility(View.VISIBLE);
                holder.tvEmpty.setVisibility(View.VISIBLE);
                holder.tvEmpty.setText("下架");
            }
        } else {
            // Normal mode first resets every view to its in-stock state, because recycled holders
            // keep what the last bind set.
            holder.llGoodsCheck.setVisibility(View.VISIBLE);
            holder.rbGoodsCheck.setVisibility(View.VISIBLE);
            holder.tvEmpty.setVisibility(View.GONE);
            holder.tvNoPrice.setVisibility(View.GONE);
            holder.llPriceNum.setVisibility(View.VISIBLE);
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.tvChangeActivity.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.tvEmpty.setText("无货");
            if (goods.getCartClassType() == 1) {
                // With no stock, the checkbox becomes INVISIBLE rather than GONE, so the row
                // layout keeps its place while the item can't be selected.
                if (store <= 0) {
                    holder.llGoodsCheck.setVisibility(View.INVISIBLE);
                    holder.rbGoodsCheck.setVisibility(View.INVISIBLE);
                    holder.tvEmpty.setVisibility(View.VISIBLE);
                    holder.tvNoPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.VISIBLE);
                    holder.tvNumberX.setVisibility(View.VISIBLE);
                    holder.ivMinus.setVisibility(View.GONE);
                    holder.ivPlus.setVisibility(View.GONE);
                    holder.tvGoodsNum.setVisibility(View.GONE);
                    holder.tvChangeActivity.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                } else {
                    holder.llGoodsCheck.setVisibility(View.VISIBLE);
                    holder.rbGoodsCheck.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setVisibility(View.GONE);
                    holder.tvNoPrice.setVisibility(View.GONE);
                    holder.llPriceNum.setVisibility(View.VISIBLE);
                    holder.llPrice.setVisibility(View.VISIBLE);
                    holder.tvNumberX.setVisibility(View.GONE);
                    holder.ivMinus.setVisibility(View.VISIBLE);
                    holder.ivPlus.setVisibility(View.VISIBLE);
                    holder.tvGoodsNum.setVisibility(View.VISIBLE);
                    holder.tvChangeActivity.setVisibility(View.VISIBLE);
                    holder.vDivider.setVisibility(View.VISIBLE);
                    // Items with getIsPrescription() == 1 cannot be checked in normal mode. This
                    // flag is separate from getIsPrescribed(), which drives the Rx badge and the
                    // quantity limit.
                    if (goods.getIsPrescription() == 1) {
                        holder.llGoodsCheck.setVisibility(View.INVISIBLE);
                        holder.rbGoodsCheck.setVisibility(View.INVISIBLE);
                    } else {
                        holder.llGoodsCheck.setVisibility(View.VISIBLE);
                        holder.rbGoodsCheck.setVisibility(View.VISIBLE);
                    }
                    // Runs last in this branch, so it can hide the change-activity link that was
                    // shown just above.
                    setActivityListVisible(holder, goods);
                }
            } else {
                holder.llGoodsCheck.setVisibility(View.INVISIBLE);
                holder.rbGoodsCheck.setVisibility(View.INVISIBLE);
                holder.tvEmpty.setVisibility(View.VISIBLE);
                holder.tvEmpty.setText("下架");
                holder.tvNoPrice.setVisibility(View.VISIBLE);
                holder.llPrice.setVisibility(View.GONE);
                holder.llPriceNum.setVisibility(View.VISIBLE);
                holder.tvChangeActivity.setVisibility(View.GONE);
                holder.vDivider.setVisibility(View.GONE);
                holder.tvNumberX.setVisibility(View.VISIBLE);
                holder.ivMinus.setVisibility(View.GONE);
                holder.ivPlus.setVisibility(View.GONE);
                holder.tvGoodsNum.setVisibility(View.GONE);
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
        // The toggle targets are fixed at bind time, as for pharmacy rows.
        final int goodsSelectValue = goods.getIsSelected() == 0 ? 1 : 0;
        final boolean editSelect = !goods.isCartEditSelect();
        // In normal mode only this row's cart id is sent. Selecting an item whose count is above
        // its stock is refused: the checkbox is unchecked again and nothing is sent.
        holder.rbGoodsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    selectGoodsCheck(goods.getCartClassType(), goods.getPharmacyId(), goods.getCartId(), editSelect);
                } else {
                    List<String> ids = new ArrayList<>();
                    ids.add(goods.getCartId() + "");
                    if (goodsSelectValue == 1 && num[0] > store) {
                        holder.rbGoodsCheck.setChecked(false);
                        ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                    } else {
                        presenter.selectedMemberCart(ids, goodsSelectValue);
                    }
                }
            }
        });
        // Copy of the checkbox handler for the surrounding area. Keep the two identical.
        holder.llGoodsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    selectGoodsCheck(goods.getCartClassType(), goods.getPharmacyId(), goods.getCartId(), editSelect);
                } else {
                    List<String> ids = new ArrayList<>();
                    ids.add(goods.getCartId() + "");
                    if (goodsSelectValue == 1 && num[0] > store) {
                        holder.rbGoodsCheck.setChecked(false);
                        ToastUtil.showToast("超出最大可售数量", Toast.LENGTH_SHORT);
                    } else {
                        presenter.selectedMemberCart(ids, goodsSelectValue);
                    }
                }
            }
        });

        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only above 1. After the decrement, a count still at or above stock is
                // clamped to stock, and one at or above a set restriction (-1 means none) is
                // clamped to that. When the restriction is above stock, the stock check runs
                // first. For example, stock 3 and count 6 send 3.
                if (num[0] > 1) {
                    num[0]--;
                    if (goods.getRestriction() > store) {
                        if (num[0] >= store) {
                            ToastUtil.showToast("没有更多了", Toast.LENGTH_SHORT);
                            holder.tvGoodsNum.setText("" + store);
                            updateNumber(goods.getCartId(), store);
                            return;
                        } else if (goods.getRestriction() != -1 && num[0] >= goods.getRestriction()) {
                            ToastUtil.showToast(String.format(Locale.getDefault(), "单个处方药数量超出国家规定%d个", goods.getRestriction()), Toast.LENGTH_SHORT);
                            holder.tvGoodsNum.setText("" + goods.getRestriction());
                            updateNumber(goods.getCartId(), goods.getRestriction());
                            return;
                        }
                    } else {
                        if (goods.getRestriction() != -1 && num[0] >= goods.getRestriction()) {
                            ToastUtil.showToast(String.format(Locale.getDefault(), "单个处方药数量超出国家规定%d个", goods.getRestriction()), Toast.LENGTH_SHORT);
                            holder.tvGoodsNum.setText("" + goods.getRestriction());
                            updateNumber(goods.getCartId(), goods.getRestriction());
                            return;
                        }
                        if (num[0] >= store) {
                            ToastUtil.showToast("没有更多了", Toast.LENGTH_SHORT);
                            holder.tvGoodsNum.setText("" + store);
                            updateNumber(goods.getCartId(), store);
                            return;
                        }
                    }
                    // Only the visible number changes here. The server write goes through the
                    // debounce, and the "x n" text is not touched.
                    holder.tvGoodsNum.setText("" + num[0]);
                    updateNumber(goods.getCartId(), num[0]);
                }
            }
        });
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hard cap of stock or 99, whichever is lower. For a prescribed item with a
                // positive restriction, going past it undoes the step, and reaching it exactly
                // warns but still goes on.
                if (num[0] < Math.min(store, 99)) {
                    num[0]++;
                    if (goods.getIsPrescribed() == 1 && goods.getRestriction() > 0) {
                        if (num[0] > goods.getRestriction()) {
                            num[0]--;
                            return;
                        }
                        if (num[0] == goods.getRestriction()) {
                            ToastUtil.showToast(String.format(Locale.getDefault(), "单个处方药数量超出国家规定%d个", goods.getRestriction()), Toast.LENGTH_SHORT);
                        }
                    }
                    // Reaching stock warns and sends the stock value. For example, stock 5 and
                    // count 4 become 5 and send 5.
                    if (num[0] >= store) {
                        ToastUtil.showToast("没有更多了", Toast.LENGTH_SHORT);
                        holder.tvGoodsNum.setText("" + store);
                        updateNumber(goods.getCartId(), store);
                        return;
                    }
                    holder.tvGoodsNum.setText("" + num[0]);
                    updateNumber(goods.getCartId(), num[0]);
                }
            }

        });
        holder.tvChangeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter gets the row's current activity and every offered activity id as
                // one comma-joined string, or null when the list has none.
                presenter.getGoodsActivity(
                        goods.getCartId(),
                        goods.getActivityId(),
                        getActivityList(goods),
                        goods.getPharmacyId());
            }
        });
        holder.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image and name both open goods details, only in normal mode and only for class
                // type 1, with both ids sent as strings.
                if (!isEdit && goods.getCartClassType() == 1) {
                    fragment.getBaseAct().startActivity(
                            ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://toGoodsDetails"))
                                    .putExtra("goodsId", "" + goods.getGoodsId())
                                    .putExtra("pharmacyId", "" + goods.getPharmacyId()));
                }
            }
        });

        holder.tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && goods.getCartClassType() == 1) {
                    fragment.getBaseAct().startActivity(
                            ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://toGoodsDetails"))
                                    .putExtra("goodsId", "" + goods.getGoodsId())
                                    .putExtra("pharmacyId", "" + goods.getPharmacyId()));
                }
            }
        });

        holder.tvGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is capped at the same limit as plus and opens at the shared count.
                // Zero or less goes to the presenter's long-click path with the position captured
                // at bind time. Any other value is sent straight away, skipping the debounce.
                new InputDialog(fragment.getBaseAct(), Math.min(store, 99), num[0])
                        .newInstance(new InputDialog.InputCallback() {
                            @Override
                            public void getNumber(int number) {
                                if (number <= 0) {
                                    presenter.onRowLongClick(position);
                                } else {
                                    holder.tvGoodsNum.setText("" + number);
                                    presenter.updateCarts(goods.getCartId(), number);
                                }
                            }
                        }).show();
            }
        });

        // Gift rows are rebuilt on every bind, and the container is hidden when there are none.
        if (goods.getCartGifts() != null && goods.getCartGifts().size() > 0) {
            //添加赠品
            holder.llAddGift.setVisibility(View.VISIBLE);
            addGift(holder.llAddGift, goods.getCartGifts(), goods.getPharmacyId());
        } else {
            holder.llAddGift.setVisibility(View.GONE);
        }
        // measure(0, 0) measures the top layer without limits, and the layer below is then sized
        // one pixel shorter than it, or left at 0.
        holder.llItemAbove.measure(0, 0);
        ViewGroup.LayoutParams lp = holder.llItemBelow.getLayoutParams();
        lp.height = holder.llItemAbove.getMeasuredHeight();
        if (lp.height > 0) {
            lp.height--;
        }
        holder.llItemBelow.setLayoutParams(lp);
    }

    /**
     * Debounces count changes by 500 ms, so a burst of taps sends only the last number. Only one
     * update is pending for the whole adapter. A new call for the same cart replaces it, and one
     * for another cart sends it at once.
     */
    public void updateNumber(final long cartId, final int number) {
        // A pending update for another cart is run synchronously on the calling thread before
        // being replaced, so no cart's last number is dropped.
        if (task != null) {
            mHandler.removeCallbacks(task);
            if (taskCartId != cartId) {
                task.run();
            }
        }
        taskCartId = cartId;
        task = new Runnable() {
            @Override
            public void run() {
                // Cleared before sending, so a later call sees nothing pending and does not run
                // this task again.
                task = null;
                presenter.updateCarts(cartId, number);
            }
        };
        mHandler.postDelayed(task, 500);
    }

    /**
     * Hides the change-activity link when the only offered activity has id 0. An empty list leaves
     * it visible.
     */
    public void setActivityListVisible(GoodHolder holder, CartExe goods) {
        if (goods.getActivityList().size() == 1 &&
                goods.getActivityList().get(0).getActivityId() == 0) {
            holder.tvChangeActivity.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.tvChangeActivity.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The gift container is cleared and refilled with one row per gift. A gift with no stock left
     * shows the given-out label in the common text colour in place of its count.
     */
    private void addActivityGift(LinearLayout llActivityGift, List<CartModel.DataBean.ListCartGiftBean> data, long pharmacyId) {
        llActivityGift.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = inflater.inflate(R.layout.item_activity_gift, llActivityGift, false);
            ActivityGiftHolder holder = new ActivityGiftHolder(view);
            holder.tvGiftName.setText(data.get(i).getGiftName());
            if (data.get(i).getGiftStore() > 0) {
                holder.tvGiftNum.setText("x" + data.get(i).getGiftNums());
            } else {
                holder.tvGiftNum.setText("[已赠完]");
                holder.tvGiftNum.setTextColor(fragment.getResources().getColor(R.color.base_color_common_text));
            }
            llActivityGift.addView(view);
        }
    }

    /**
     * Plain view lookup for one activity gift row. It is never attached to the view as a tag.
     */
    public class ActivityGiftHolder {
        private TextView tvGiftName;
        private TextView tvGiftNum;

        ActivityGiftHolder(View view) {
            tvGiftName = view.findViewById(R.id.tv_gift_name);
            tvGiftNum = view.findViewById(R.id.tv_gift_num);
        }
    }

    /**
     * The title is shown only on the first gift row and is INVISIBLE on later rows, so their names
     * stay aligned. Each name opens goods details by gift id, only in normal mode and only while
     * the gift is in stock.
     */
    public void addGift(LinearLayout llAddGift, final List<CartModel.DataBean.ListCartGiftBean> data, final long pharmacyId) {
        llAddGift.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = inflater.inflate(R.layout.item_gift, llAddGift, false);
            final CartGiftHolder holder = new CartGiftHolder(view);
            if (i != 0) {
                holder.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            holder.tvGiftName.setText(data.get(i).getGiftName());
            if (data.get(i).getGiftStore() > 0) {
                holder.tvGiftNum.setText("x" + data.get(i).getGiftNums());
            } else {
                holder.tvGiftNum.setText("[已赠完]");
                holder.tvGiftNum.setTextColor(fragment.getResources().getColor(R.color.base_color_common_text));
            }
            final int finalI = i;
            holder.tvGiftName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(isEdit) && data.get(finalI).getGiftStore() > 0) {
                        fragment.getBaseAct().startActivity(
                                ((Intent) Router.invoke(fragment.getBaseAct(), "melralia://toGoodsDetails"))
                                        .putExtra("goodsId", "" + data.get(finalI).getGiftId())
                                        .putExtra("pharmacyId", "" + pharmacyId));
                    }
                }
            });
            llAddGift.addView(view);
        }
    }

    public class CartGiftHolder {
        private TextView tvTitle;
        private TextView tvGiftName;
        private TextView tvGiftNum;

        CartGiftHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvGiftName = view.findViewById(R.id.tv_gift_name);
            tvGiftNum = view.findViewById(R.id.tv_gift_num);
        }
    }

    /**
     * Joins non-null activity ids with commas, so [3, null, 7] gives "3,7". It returns null rather
     * than "" when nothing is joined.
     */
    public String getActivityList(CartExe cartExe) {
        String str = "";
        for (CartModel.DataBean.ListActivityBean aBean : cartExe.getActivityList()) {
            if (aBean != null) {
                str += aBean.getActivityId() + ",";
            }
        }
        return str.equals("") ? null : str.substring(0, str.length() - 1);
    }

    /**
     * Rebinds every row, because all visibility and checkbox state depends on the mode.
     */
    public void setIsEdit(boolean flag) {
        this.isEdit = flag;
        notifyDataSetChanged();
    }

    /**
     * Collects class type 2 ids from the list it is given, skipping rows with cart id 0.
     */
    public List<String> getClearCartIds(List<CartExe> list) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCartClassType() == 2 && list.get(i).getCartId() != 0) {
                stringList.add(list.get(i).getCartId() + "");
            }
        }
        return stringList;
    }

    /**
     * Narrows that to one class type and one pharmacy, for group selection requests.
     */
    public List<String> getPharCartIds(List<CartExe> list, long classType, long pharmacyId) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCartClassType() == classType && list.get(i).getCartId() != 0
                    && list.get(i).getPharmacyId() == pharmacyId) {
                stringList.add(list.get(i).getCartId() + "");
            }
        }
        return stringList;
    }

    /**
     * Sets both edit flags on every row of the group, the pharmacy row included, then rebinds
     * everything and syncs the fragment's check-all box.
     */
    public void selectPharmacyCheck(long classType, long pharmacyId, boolean editSelect) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCartClassType() == classType &&
                    dataList.get(i).getPharmacyId() == pharmacyId) {
                dataList.get(i).setPharmacyEditSelect(editSelect);
                dataList.get(i).setCartEditSelect(editSelect);
            }
        }
        notifyDataSetChanged();
        fragment.setRbCheckAll(allCheckStatus());
    }

    public void selectGoodsCheck(long classType, long pharmacyId, long cartId, boolean editSelect) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCartClassType() == classType
                    && dataList.get(i).getPharmacyId() == pharmacyId) {
                // Selecting marks the whole group's pharmacy flag and the target row's cart flag.
                // Deselecting clears the target, then sets the group's pharmacy flag from whether
                // any other item in it is still checked. For example, two checked items minus one
                // leaves the pharmacy checked.
                if (editSelect) {
                    dataList.get(i).setPharmacyEditSelect(true);
                    if (dataList.get(i).getCartId() == cartId) {
                        dataList.get(i).setCartEditSelect(true);
                    }
                } else {
                    if (dataList.get(i).getCartId() == cartId) {
                        dataList.get(i).setCartEditSelect(false);
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dataList.get(j).getCartClassType() == classType &&
                                    dataList.get(j).getPharmacyId() == pharmacyId) {
                                dataList.get(j).setPharmacyEditSelect(checkPharmacyStatus(dataList.get(i)));
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        fragment.setRbCheckAll(allCheckStatus());
    }

    /**
     * True as soon as one item row with a cart id in the same pharmacy and class type is
     * edit-checked.
     */
    public boolean checkPharmacyStatus(CartExe cart) {
        boolean flag;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getPharmacyId() == cart.getPharmacyId()
                    && dataList.get(i).getCartClassType() == cart.getCartClassType()
                    && dataList.get(i).getCartId() != 0
                    && dataList.get(i).isCartEditSelect()) {
                flag = true;
                return flag;
            }
        }
        flag = false;
        return flag;
    }

    /**
     * True when every row with a cart id is edit-checked, and so also true for a list with none.
     */
    public boolean allCheckStatus() {
        boolean flag;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isCartEditSelect() && dataList.get(i).getCartId() != 0) {
                flag = false;
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * The opposite test: any row with a cart id that is edit-checked.
     */
    public boolean hasCheckGood() {
        boolean flag;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isCartEditSelect() && dataList.get(i).getCartId() != 0) {
                flag = true;
                return flag;
            }
        }
        flag = false;
        return flag;
    }

    /**
     * Ids of the edit-checked rows, in list order.
     */
    public List<String> getAllCheck() {
        List<String> cartIds = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CartExe cartExe = dataList.get(i);
            if (cartExe.isCartEditSelect() && cartExe.getCartId() != 0) {
                cartIds.add(cartExe.getCartId() + "");
            }
        }
        return cartIds;
    }

    /**
     * A toggle: if everything is checked it unchecks all rows, and otherwise it checks all of
     * them, header rows included.
     */
    public void selectPharmacyCheckAll() {
        boolean flag = !allCheckStatus();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setPharmacyEditSelect(flag);
            dataList.get(i).setCartEditSelect(flag);
        }
        notifyDataSetChanged();
        fragment.setRbCheckAll(flag);
    }

    /**
     * Rebuilds the rows from new data, copying edit flags from old rows. The pharmacy flag is
     * matched by pharmacy id alone and the cart flag by cart id, and when several old rows match,
     * the last one wins.
     */
    public void refresh(List<CartModel.DataBean.ListCartClassBean> currentList) {
        List<CartExe> current = CartExe.exeCart(currentList);
        for (int i = 0; i < current.size(); i++) {
            CartExe ce = current.get(i);
            for (int j = 0; j < dataList.size(); j++) {
                CartExe cartExe = dataList.get(j);
                if (ce.getPharmacyId() == cartExe.getPharmacyId()) {
                    ce.setPharmacyEditSelect(cartExe.isPharmacyEditSelect());
                }
                if (ce.getCartId() == cartExe.getCartId()) {
                    ce.setCartEditSelect(cartExe.isCartEditSelect());
                }
            }
        }
        dataList.clear();
        dataList.addAll(current);
        notifyDataSetChanged();
    }

    /**
     * Called only from the activity row's make-order link in normal mode.
     */
    public abstract void toActivityGoodsList(String activityId, String activityName);


}
