/*
 * Shows the text sections of a goods item's instructions as name/content rows in a scroll view.
 * The goods object arrives serialized in the arguments and is read in onCreate. A loader started
 * in onActivityCreated hands that same object back, so onLoadFinished fills infoLayout only after
 * the views exist. Before rendering, perfectGoods may append a barcode row. Pulling the scroll
 * view past its edge by more than 100 while hosted in GoodsDetailActivity sends that activity back
 * to its first page.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsInfo;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.me.everything.android.ui.overscroll.IOverScrollDecor;
import com.me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import com.me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.List;

/**
 * 商品说明书文字说明   Fragment
 */
public class GoodWordsInstructionFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<Goods> {
    public static final String ARG_GOODS = "ARG_GOODS";

    private ScrollView scrollView;
    private Goods goods;
    private LinearLayout infoLayout;

    /**
     * The goods travels as a Serializable argument so a fragment recreated by the system gets the
     * same data, which onCreate reads back.
     */
    public static GoodWordsInstructionFragment newInstance(Goods good) {
        GoodWordsInstructionFragment fragment = new GoodWordsInstructionFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_GOODS, good);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (Goods) bundle.getSerializable(ARG_GOODS);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with no args. Because it only returns the goods field, it depends on
        // onCreate having already set that field.
        getLoaderManager().initLoader(0, null, this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.f_good_words_instruction, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        infoLayout = (LinearLayout) view.findViewById(R.id.goods_info_layout);
        // Starts from an empty container, so every row shown comes from onLoadFinished.
        infoLayout.removeAllViews();

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        IOverScrollDecor decor = OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        decor.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // offset is the over-scroll distance reported by the decorator. Past 100 the
                // host's header is reset to the goods tab and its pager jumps to page 0. The
                // instanceof check makes this do nothing in any other host.
                if (offset > 100 && getActivity() instanceof GoodsDetailActivity) {
                    ((GoodsDetailActivity) getActivity()).clearSelection();
                    ((GoodsDetailActivity) getActivity()).rlGood.setSelected(true);
                    ((GoodsDetailActivity) getActivity()).mPager.setCurrentItem(0);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Loader<Goods> onCreateLoader(int id, Bundle args) {
        // No fetching happens here: loadData returns the goods taken from the arguments, which is
        // null when none were passed.
        return new ThrowableLoader<Goods>(getActivity(), null) {

            @Override
            public Goods loadData() throws Exception {
                return goods;
            }

        };
    }

    @Override
    public void onLoadFinished(Loader<Goods> loader, Goods items) {

        // A null result means no goods argument and shows the empty state. Otherwise content is
        // shown even if no rows end up being added.
        if (items != null) {
            showContent();
            goods = perfectGoods(items);

            // Stops with an empty container when the goods has no info list or the list is empty.
            if(goods == null || goods.getInfo() == null || goods.getInfo().size() <= 0){
                return;
            }
            for (GoodsInfo info : goods.getInfo()) {
                // Skips entries whose content is empty or only whitespace. For example, content "
                // " trims to "" and gets no row.
                if (!TextUtils.isEmpty(info.getContent()) && !TextUtils.isEmpty(info.getContent().trim())) {
                    // Inflates against infoLayout without attaching, so the row gets the parent's
                    // layout params, then adds it explicitly.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.item_goods_info, infoLayout, false);
                    TextView tvName = (TextView) view.findViewById(R.id.qmy_goods_info_name);
                    TextView tvContent = (TextView) view.findViewById(R.id.qmy_goods_info_content);
                    tvName.setText(info.getName());
                    tvContent.setText(info.getContent());
                    infoLayout.addView(view);
                }
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void onLoaderReset(Loader<Goods> loader) {

    }


    /**
     * When getBn() is non-null and the info list exists, appends a "商品条形码" entry whose content is
     * getBarcode(), unless one is already present. The list is changed in place and the same object
     * is returned.
     */
    private static Goods perfectGoods(Goods good) {

        List<GoodsInfo> infos = good.getInfo();
        // Nothing is added when getBn() is null, even if getBarcode() has a value. The same Goods
        // instance comes back on every load, so without the name check each load would append
        // another barcode row.
        if (good.getBn() != null && infos != null) {
            for (GoodsInfo existing : infos) {
                if ("商品条形码".equals(existing.getName())) {
                    return good;
                }
            }
            GoodsInfo info = new GoodsInfo();
            info.setName("商品条形码");
            info.setContent(good.getBarcode());
            // Changes the list owned by the passed Goods, which is also the fragment's goods
            // field.
            infos.add(info);
        }

        return good;
    }

}
