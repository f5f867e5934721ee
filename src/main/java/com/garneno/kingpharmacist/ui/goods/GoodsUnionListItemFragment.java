/*
 * Loads the combined-medication packs offered with one goods item at one pharmacy and renders one
 * card per pack. newInstance puts cid, goodsId and pharmacyId into the arguments, and onCreate
 * copies them into fields. onViewCreated starts loader 0, whose loadData queries GoodsManager with
 * those fields. onLoadFinished then either shows the empty text or calls setView, which inflates
 * each pack's description, goods rows, total price and add button into llUnionContent. MyOpenTask
 * defers measuring each description so a collapse toggle appears only for long text. The add
 * button sends the whole pack to the cart and, on success, reports the summed quantity to the host
 * GoodsDetailActivity's detail fragment.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.GoodsPack;
import com.garneno.kingpharmacist.data.GoodsUnionCategoryInfo;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;

import java.util.List;

/**
 * 联合用药列表fragment
 */
public class GoodsUnionListItemFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ListResult<GoodsUnionCategoryInfo>>  {

    // 联合用药分类先关的id
    private String cid;
    // 商品ID
    private long goodsId;
    // 药房id
    private long pharmacyId;
    private  LinearLayout llUnionContent;
    private  ProgressBarCircularIndeterminate pbLoading;
    private TextView tvEmpty;
    /**
     * The bundle keys used here must match the ones read back in onCreate, otherwise the loader
     * queries with null and zero values.
     */
    public GoodsUnionListItemFragment newInstance(String cid, long goodsId, long pharmacyId){
        GoodsUnionListItemFragment fragment = new GoodsUnionListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid",cid);
        bundle.putLong("goodsId", goodsId);
        bundle.putLong("pharmacyId", pharmacyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate. Without arguments, cid stays null and both
        // ids stay 0.
        Bundle bundle = getArguments();
        if(bundle != null){
            cid =  bundle.getString("cid");
            goodsId = bundle.getLong("goodsId");
            pharmacyId = bundle.getLong("pharmacyId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.f_good_union, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llUnionContent = (LinearLayout) view.findViewById(R.id.ll_union_content);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        pbLoading = (ProgressBarCircularIndeterminate) view.findViewById(R.id.pb_loading);
        // Loader id 0 with no args; initLoader reuses an existing loader with this id, so its last
        // result is delivered again instead of reloading.
        getLoaderManager().initLoader(0, null, this);
    }
    /**数据初始化*/
    private void setView(List<GoodsUnionCategoryInfo> list){
        // Cards are only appended to llUnionContent, one per category entry and in list order.
        for(GoodsUnionCategoryInfo guci:list) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_goods_union, llUnionContent,false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvContent = (TextView)view.findViewById(R.id.tv_content);
            TextView tvContentAll = (TextView)view.findViewById(R.id.tv_content_all);
            TextView tvOpenAndClose = (TextView)view.findViewById(R.id.tv_open_and_close);
            TextView tvTotalPrice = (TextView)view.findViewById(R.id.tv_total_price);
            Button btAdd = (Button) view.findViewById(R.id.bt_add);
            LinearLayout llUnionGoods = (LinearLayout)view.findViewById(R.id.ll_union_goods);
            FrameLayout flContent = (FrameLayout) view.findViewById(R.id.fl_content);
            // There are three layouts for the description. If an appraisal exists, it is shown
            // with any side-effect text appended on a new line. If only the side effect exists, it
            // is shown fully styled. If neither exists, the whole content frame is hidden.
            if(!TextUtils.isEmpty(guci.getAppraise())){
                String contentStr = guci.getAppraise();
                if(!TextUtils.isEmpty(guci.getSideEffect())){
                    contentStr = contentStr + "\n" + guci.getSideEffect();
                    SpannableString ss = new SpannableString(contentStr);
                    // The span starts at the appraisal's length, so only the newline and
                    // side-effect text get the goodsUnionEffect style. For example, appraisal
                    // "ABC" and side effect "XY" give "ABC\nXY", and the span covers indexes 3 to
                    // 6.
                    ss.setSpan(new TextAppearanceSpan(getContext(), R.style.goodsUnionEffect), guci.getAppraise().length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContent.setText(ss);
                    // The collapsed view and the full view get identical text; MyOpenTask later
                    // decides which one is visible.
                    tvContentAll.setText(ss);
                }else{
                    tvContent.setText(contentStr);
                    tvContentAll.setText(contentStr);
                }
                new MyOpenTask(tvContent,tvOpenAndClose,tvContentAll).start();
            }else if(!TextUtils.isEmpty(guci.getSideEffect())){
                String contentStr = guci.getSideEffect();
                tvContent.setText(contentStr);
                tvContent.setTextAppearance(getContext(), R.style.goodsUnionEffect);
                tvContentAll.setText(contentStr);
                tvContentAll.setTextAppearance(getContext(), R.style.goodsUnionEffect);
                new MyOpenTask(tvContent,tvOpenAndClose,tvContentAll).start();
            }else{
                flContent.setVisibility(View.GONE);
            }
            tvName.setText(guci.getPackName());
            tvTotalPrice.setText(guci.getTotalPrice()+"");
            new MyOpenTask(tvContent,tvOpenAndClose,tvContentAll).start();
            final List<GoodsPack> goodsPackList = guci.getGoodsPackList();
            boolean isRx = false;
            int totalNum = 0;
            // Builds one row per goods item in the pack. The "+" connector (tvAdd) is shown after
            // every row except the last, so three items display two connectors.
            for(int i=0;i<goodsPackList.size();i++) {
                View contentView = getActivity().getLayoutInflater().inflate(R.layout.legacys_goods_union_info, llUnionGoods, false);
                ImageView ivGoodImg = (ImageView) contentView.findViewById(R.id.iv_good_img);
                TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
                TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
                TextView tvMemo = (TextView) contentView.findViewById(R.id.tv_memo);
                TextView tvAdd = (TextView) contentView.findViewById(R.id.tv_add);
                if (i == goodsPackList.size() - 1) {
                    tvAdd.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                }
                GoodsPack goodsPack = goodsPackList.get(i);
                // The image URL is Urls.IMAGE_DOMAIN followed by the item's small picture path.
                ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + goodsPack.getSmallPic(), ivGoodImg);
                tvPrice.setText("¥" + goodsPack.getPrice());
                tvNumber.setText("x" + goodsPack.getNum());
                tvMemo.setText(goodsPack.getGoodsName() + goodsPack.getSpec());
                // A single prescription item marks the whole pack as prescription, which affects
                // the button label below.
                if (goodsPack.getIsPrescription() == 1) {
                    isRx = true;
                }
                // Quantities are summed across the pack, so items with num 2 and 1 give a totalNum
                // of 3.
                totalNum = totalNum + goodsPack.getNum();
                llUnionGoods.addView(contentView);
            }
            // A final copy is needed so the anonymous click listener can capture the total.
            final  int finalTotalNum = totalNum;
            int isGoodsConsult = guci.getIsGoodConsult();
            btAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The complete goodsPackList for this card is sent in one task with the
                    // fragment's pharmacyId.
                    new AddToCartTask(getActivity(), pharmacyId, goodsPackList, true) {

                        @Override
                        protected void onSuccess(BaseResult result)
                                throws Exception {
                            super.onSuccess(result);
                            if (result != null) {
                                if (result.ok()) {
                                    ((GoodsDetailActivity) GoodsUnionListItemFragment.this.getActivity()).getmGoodsDetailFragment().addToCart(finalTotalNum);
                                }
                                // The server message is shown for both successful and failed
                                // results, as long as a result came back.
                                Toaster.showShort(GoodsUnionListItemFragment.this.getActivity(),
                                        result.getMsg());
                            }
                        }

                    }.start();
                }
            });
            // Only the label changes: it reads "consult pharmacist" when the pack is flagged for
            // consultation and contains a prescription item. The click handler attached above is
            // the same in both cases.
            if(isGoodsConsult == 1 && isRx){
                btAdd.setText("咨询药师");
            }else{
                btAdd.setText("加入清单");
            }
            llUnionContent.addView(view);
        }
    }

    @Override
    public Loader<ListResult<GoodsUnionCategoryInfo>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<ListResult<GoodsUnionCategoryInfo>>(getActivity(), null) {

            @Override
            public ListResult<GoodsUnionCategoryInfo> loadData() throws Exception {
                // Queries with the category id, goods id and pharmacy id copied from the arguments
                // in onCreate.
                return GoodsManager.getInstance().findPackInfoByGoodsId(cid, goodsId, pharmacyId);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ListResult<GoodsUnionCategoryInfo>> loader, ListResult<GoodsUnionCategoryInfo> data) {
        // The spinner is hidden in every outcome. A null result, a non-ok result, or a null or
        // empty list all show tvEmpty and hide the content.
        pbLoading.setVisibility(View.GONE);
        if(data != null && data.ok() && data.getData() != null && data.getData().size() >0){
            setView(data.getData());
            tvEmpty.setVisibility(View.GONE);
            llUnionContent.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            llUnionContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<ListResult<GoodsUnionCategoryInfo>> loader) {

    }

    /**
     * 根据全文行数决定是否显示展开/收起
     */
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {

        private TextView tvContent;
        private TextView tvOpenAndClose;
        private TextView tvContentAll;
        public MyOpenTask(TextView tvContent,TextView tvOpenAndClose, TextView tvContentAll){
            this.tvContent = tvContent;
            this.tvOpenAndClose = tvOpenAndClose;
            this.tvContentAll = tvContentAll;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * An AsyncTask can execute only once, so each MyOpenTask instance is started a single time
         * through this method.
         */
        public void start() {
            execute(0);
        }

        /**
         * No work is done here; the task only posts a result back to the main thread so the line
         * count is read afterwards. TextView.getLineCount returns 0 until the view has a layout.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            int lineCount = tvContentAll.getLineCount();
            Log.e("MvDetail", "linecount::" + lineCount);
            // The cut-off is three lines. A 5-line description shows the collapsed view with a
            // "展开" toggle, while a 2-line one shows only tvContent and hides the toggle.
            if (lineCount > 3) {
                tvContent.setVisibility(View.VISIBLE);
                tvContentAll.setVisibility(View.GONE);
                tvOpenAndClose.setText("展开");
                tvOpenAndClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle state is read back from the label text itself, so this string
                        // must stay identical to the labels set in this method.
                        if("展开".equals(tvOpenAndClose.getText().toString())){
                            tvOpenAndClose.setText("收起");
                            tvContent.setVisibility(View.GONE);
                            tvContentAll.setVisibility(View.VISIBLE);
                        } else {
                            tvOpenAndClose.setText("展开");
                            tvContent.setVisibility(View.VISIBLE);
                            tvContentAll.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContentAll.setVisibility(View.GONE);
                tvOpenAndClose.setVisibility(View.GONE);
            }
        }
    }

    /**
    * 加入清单回调.
    */
    public interface AddUnionGoods {
        void addToCart(int totalNum);
    }
}
