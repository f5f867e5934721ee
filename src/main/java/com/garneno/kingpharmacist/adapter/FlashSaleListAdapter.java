/*
 * Binds flash-sale goods into list rows and sets each row's action button from one sale status
 * that is fixed when the adapter is built. Judging by the messages each value shows, -1 means not
 * yet started, 0 means in progress and 1 means ended. While a sale is in progress, rows show a
 * sold percentage from getPercentage, and the button opens the goods detail screen. Before the
 * sale starts, the button toggles a reminder through RemindClickListent and RemindTask, which call
 * FlashSaleManager and flip the row's warn flag on success. Every row handler reads the shared
 * context, flashSaleStatus and sceneId fields.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.ActivityTipRemind;
import com.garneno.kingpharmacist.data.FlashSaleGood;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.FlashSaleManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.utils.MathUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashSaleListAdapter extends SingleTypeAdapter<FlashSaleGood> {
    /**
     * This is cast to Activity wherever a toast is shown, so callers must pass an Activity. It is
     * also used to start screens and to build RemindTask's progress dialog.
     */
    private Context context;
    /**
     * Checked against -1, 0 and 1. Any other value falls into update's last branch, where the
     * snap-up button does nothing when clicked.
     */
    private int flashSaleStatus;
    /**
     * Only the five-argument constructor sets this. Otherwise it stays 0 when a reminder request
     * is sent.
     */
    private long sceneId;

    public FlashSaleListAdapter(Context context, LayoutInflater inflater, FlashSaleGood[] elements, int flashSaleStatus) {
        super(inflater, R.layout.f_flash_sale_list_item);
        setItems(elements);
        this.context = context;
        this.flashSaleStatus = flashSaleStatus;
    }

    public FlashSaleListAdapter(Context context, LayoutInflater inflater, FlashSaleGood[] elements, int flashSaleStatus, long sceneId) {
        super(inflater, R.layout.f_flash_sale_list_item);
        setItems(elements);
        this.context = context;
        this.flashSaleStatus = flashSaleStatus;
        this.sceneId = sceneId;
    }

    /**
     * The order fixes the indexes used in update: 0 is the image, 5 the action button, 7 the
     * progress area, 9 the progress bar, 10 the sold-out tag and 11 the label tag.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_goods_img,
                R.id.tv_good_name,
                R.id.tv_good_info,
                R.id.tv_flash_sale_price,
                R.id.tv_price,
                R.id.btn_snap_up,
                R.id.ll_flash_sale,
                R.id.ll_schedule,
                R.id.tv_schedule,
                R.id.pb_schedule,
                R.id.tv_tag_soldout,
                R.id.tv_tag
        };
    }

    @Override
    protected void update(int position, final FlashSaleGood item) {

        String spec = "";

        String picUrl = item.getSmallPic();
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + picUrl, imageView(0));
        // The spec follows a space only when it is present, so a name without a spec ends with a
        // trailing space.
        if (!TextUtils.isEmpty(item.getSpec()))
            spec = item.getSpec();
        setText(1, item.getGoodsName() + " " + spec);
        setText(2, item.getBrief());

        // Both prices are strings parsed with Float.parseFloat, so a null or non-numeric price
        // throws while the row binds.
        setText(3, "¥" + MathUtils.formatPrice(Float.parseFloat(item.getBuyingPrice())));

        setText(4, "¥" + MathUtils.formatPrice(Float.parseFloat(item.getPrice())));
        // setFlags replaces the paint's whole flag set, leaving only strike-through and
        // anti-aliasing on for the original price.
        textView(4).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        view(5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashSaleStatus == -1) {
                    Toaster.showShort((Activity) context, "活动尚未开始，请耐心等待！");
                } else if (flashSaleStatus == 1) {
                    Toaster.showShort((Activity) context, "抢购已结束");
                } else if (flashSaleStatus == 0) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("PARAM_PHARMACY_ID", item.getPharmacyId());
                    intent.putExtra("PARAM_GOODS_ID", item.getGoodsId());
                    context.startActivity(intent);
                }
            }
        });

        view(6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("PARAM_PHARMACY_ID", item.getPharmacyId());
                intent.putExtra("PARAM_GOODS_ID", item.getGoodsId());
                context.startActivity(intent);
            }
        });
        // The default background is reset on every bind because the not-started branch may switch
        // a recycled button to the orange drawable.
        view(5).setBackgroundResource(R.drawable.button_snap_up_bg);
        if (flashSaleStatus == 0) {
            view(7).setVisibility(View.VISIBLE);


            int percentage = getPercentage(item);

            textView(8).setText("已售" + percentage + "%");
            // The colour follows the sold share: below 90 uses the blue drawable, 90 to 99 the red
            // one, and 100 or more the gray one.
            if (percentage < 90)
                ((ProgressBar) view(9)).setProgressDrawable(context.getResources().getDrawable(R.drawable.pd_schedule_blue_bg));
            else if (percentage < 100)
                ((ProgressBar) view(9)).setProgressDrawable(context.getResources().getDrawable(R.drawable.pd_schedule_red_bg));
            else
                ((ProgressBar) view(9)).setProgressDrawable(context.getResources().getDrawable(R.drawable.pd_schedule_gray_bg));

            ((ProgressBar) view(9)).setProgress(percentage);
            // At 100 percent, including getPercentage's fallback when stock figures are zero, the
            // button is disabled, relabelled as sold out, and the sold-out tag is shown.
            view(5).setEnabled(percentage < 100);
            ((Button) view(5)).setText(view(5).isEnabled() ? "立即抢购" : "已抢光");
            // This replaces the click handler set earlier in this method.
            view(5).setOnClickListener(new SnapUpClickListent(item));
            view(10).setVisibility(view(5).isEnabled() ? View.GONE : View.VISIBLE);
        } else if (flashSaleStatus == -1) {
            view(7).setVisibility(View.INVISIBLE);
            // A non-zero warn flag means a reminder is already set, so the button offers to cancel
            // it. Both states use RemindClickListent, and RemindTask flips the flag after a
            // successful call.
            if (item.getIsWarn() != 0) {
                ((Button) view(5)).setText("取消提醒");
                ((Button) view(5)).setOnClickListener(new RemindClickListent(item, position));
            } else {
                view(5).setBackgroundResource(R.drawable.button_snap_up_orange_bg);
                ((Button) view(5)).setText("提醒我");
                ((Button) view(5)).setOnClickListener(new RemindClickListent(item, position));
            }


        } else {
            view(7).setVisibility(View.GONE);
            // Outside the in-progress state, the button is enabled only while sumStore is above
            // zero. Status 1 also lands here, and there SnapUpClickListent only shows the ended
            // message.
            view(5).setEnabled(item.getSumStore() <= 0 ? false : true);
            ((Button) view(5)).setText(view(5).isEnabled() ? "立即抢购" : "已抢光");
            view(5).setOnClickListener(new SnapUpClickListent(item));
            view(10).setVisibility(view(5).isEnabled() ? View.GONE : View.VISIBLE);
        }


        // The label tag is shown only when the label name is non-empty and hidden otherwise, so a
        // recycled row does not keep an old label.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            textView(11).setText(item.getLabelName());
            textView(11).setVisibility(View.VISIBLE);
        } else {
            textView(11).setVisibility(View.GONE);
        }

    }

    /**
     * Computes 1 minus (sumStore − sumFreebieStore) / virStore, scaled by 100 and truncated. For
     * example, virStore 100, sumStore 30 and sumFreebieStore 5 give 1 − 25/100 = 0.75, which
     * returns 75. A null item, a zero virStore or a zero sumStore returns 100. So does a ratio
     * above 1, which happens when sumFreebieStore exceeds sumStore.
     */
    private int getPercentage(FlashSaleGood item) {
        if (item != null && item.getVirStore() != 0 && item.getSumStore() != 0) {
            double dPercentage = 1 - ((float) (item.getSumStore() - item.getSumFreebieStore())) / ((float) item.getVirStore());
            if (dPercentage <= 1) {
                return (int) (dPercentage * 100);
            }
        }
        return 100;
    }

    /**
     * A new listener is created on each bind with the row's item and position. It builds its
     * RemindTask immediately, so the task records the warn flag as it was when the row was drawn.
     */
    class RemindClickListent implements View.OnClickListener {
        private FlashSaleGood item;
        private int index;
        private RemindTask remindTask;

        public RemindClickListent(FlashSaleGood item, int index) {
            this.item = item;
            this.index = index;
            remindTask = new RemindTask(item, index);
        }

        @Override
        public void onClick(View v) {
            // Without a login, the click opens LoginActivity instead of sending the request.
            if (AccountManager.getInstance().hasLogin()) {
                remindTask.strat();
            } else {
                Intent toLoginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(toLoginIntent);
            }
        }
    }

    /**
     * Sends one reminder toggle behind a progress dialog. On a zero status, it flips the warn flag
     * of the item at the stored list position and redraws the list.
     */
    class RemindTask extends ProgressDialogTask<ObjectResult<ActivityTipRemind>> {
        private FlashSaleGood item;
        private int index;
        /**
         * Captured at construction. onSuccess derives the new flag from this value rather than
         * from the item's current one: 0 becomes 1, and any non-zero value becomes 0.
         */
        private int beforeIsWarn;

        public RemindTask(final FlashSaleGood item, int index) {
            super(FlashSaleListAdapter.this.context);
            this.item = item;
            this.index = index;
            this.beforeIsWarn = item.getIsWarn();
        }

        @Override
        protected ObjectResult<ActivityTipRemind> run() throws Exception {
            // Passes the adapter's sceneId, which is 0 unless the five-argument constructor was
            // used.
            return FlashSaleManager.getInstance().setRemind(item, sceneId);
        }

        /**
         * Called by the click listener. It shows the indeterminate waiting dialog before
         * executing.
         */
        public void strat() {
            showIndeterminate("请稍后...");
            execute();
        }

        @Override
        protected void onSuccess(ObjectResult<ActivityTipRemind> baseResult) throws Exception {
            super.onSuccess(baseResult);
            if (baseResult != null) {
                if (baseResult.getStatus() == 0) {
                    // The item is looked up by the position captured at bind time, so the items
                    // must not be replaced or reordered while the request runs.
                    getItem(index).setIsWarn(beforeIsWarn != 0 ? 0 : 1);
                    notifyDataSetChanged();
                    // A non-empty warnHint in the response data is shown and ends the method. The
                    // msg is shown only when the status is non-zero or no hint came back.
                    if (baseResult.getData() != null && !TextUtils.isEmpty(baseResult.getData().getWarnHint())) {
                        Toaster.showShort((Activity) context, baseResult.getData().getWarnHint());
                        return;
                    }
                }

                if (!TextUtils.isEmpty(baseResult.getMsg())) {
                    Toaster.showShort((Activity) context, baseResult.getMsg());
                }
            } else {
                // A null result shows a fixed error toast.
                Toaster.showShort((Activity) context, "ERROR");
            }
        }

        /**
         * Parses a JSON string and toasts its warnHint field when that field is present and
         * non-empty, returning true only in that case. Empty input, a missing or empty field, or
         * malformed JSON returns false.
         */
        private boolean showToast(String data) {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsData = null;
                try {
                    jsData = new JSONObject(data);
                    if (jsData.has("warnHint")) {
                        if (!TextUtils.isEmpty(jsData.getString("warnHint"))) {
                            Toaster.showShort((Activity) context, jsData.getString("warnHint"));
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Opens the goods detail screen while the sale is in progress and shows the ended message once
     * it is over. For any other status, the click does nothing.
     */
    class SnapUpClickListent implements View.OnClickListener {
        private FlashSaleGood item;

        public SnapUpClickListent(FlashSaleGood item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (flashSaleStatus == 1) {
                Toaster.showShort((Activity) context, "抢购已结束");
            } else if (flashSaleStatus == 0) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("PARAM_PHARMACY_ID", item.getPharmacyId());
                intent.putExtra("PARAM_GOODS_ID", item.getGoodsId());
                context.startActivity(intent);
            }
        }
    }
}
