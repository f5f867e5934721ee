/*
 * Shows the goods' imageTexts HTML in a WebView built in code. newInstance puts the Goods into the
 * arguments as a Serializable, and onCreateView reads it back and loads the HTML. Missing
 * arguments, a missing Goods or empty HTML leave the web view blank.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garneno.kingpharmacist.data.Goods;

/**
 * 商品说明书图文说明 Fragment: the goods' picture-and-text description (its imageTexts HTML) in a web view.
 */
public class GoodPicturesInstructionFragment extends Fragment {
    public static final String ARG_GOODS = "ARG_GOODS";

    public static GoodPicturesInstructionFragment newInstance(Goods good) {
        GoodPicturesInstructionFragment fragment = new GoodPicturesInstructionFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the goods survive the fragment being recreated.
        args.putSerializable(ARG_GOODS, good);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used; the WebView is the fragment's whole view.
        WebView webView = new WebView(getActivity());
        Goods goods = getArguments() == null ? null : (Goods) getArguments().getSerializable(ARG_GOODS);
        if (goods != null && !TextUtils.isEmpty(goods.getImageTexts())) {
            // With a null base URL, WebView treats the page as about:blank, so relative links in
            // the HTML point at no site.
            webView.loadDataWithBaseURL(null, goods.getImageTexts(), "text/html", "utf-8", null);
        }
        return webView;
    }
}
