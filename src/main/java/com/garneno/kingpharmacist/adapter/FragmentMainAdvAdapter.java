/*
 * Renders the home screen's advertisement blocks, choosing each row's layout from the
 * advertisement's template id. getView inflates a new row on every call through createView, which
 * binds only a template-specific prefix of the child ids. The two-argument update then fills the
 * titles and, depending on the template, image slots, a brand list or a grid. Taps go through
 * LinkManager.linkProcess with the ad's link type, and image slots share one listener that reads
 * the ad from the view's tag. Row heights are fixed ratios of the screen width reported by
 * QmyApplication.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.AdvList;
import com.garneno.kingpharmacist.data.Advertisement;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.chat.chatting.ChatActivity;
import com.garneno.kingpharmacist.ui.chat.chatting.CustomerConstants;
import com.garneno.kingpharmacist.ui.chat.chatting.MLSPUtil;
import com.garneno.kingpharmacist.ui.main.DoctorAdapter;
import com.garneno.kingpharmacist.ui.widget.AllShowGridView;
import com.garneno.kingpharmacist.ui.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentMainAdvAdapter extends SingleTypeAdapter<Advertisement> {
    /**
     * One listener is shared by every image slot. It reads the slot's AdvList from the view tag,
     * so it must only be attached after the tag is set, as initImg does.
     */
    private View.OnClickListener imgOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AdvList advList = (AdvList) view.getTag();
            LinkManager.linkProcess(mContext, advList.getLinkType(), advList, mActivity);
        }
    };
    private Activity mActivity;
    private Context mContext;
    private Map<Integer, View> viewMap;
    /**
     * Passed on to the doctor list's HorizontalListView in initDcConsult.
     */
    HorizontalListView.SwipeRefreshStatus mSwipeRefreshStatus;

    private final LayoutInflater inflater;

    public FragmentMainAdvAdapter(LayoutInflater inflater, Advertisement[] advertisements, Activity activity, Context context, HorizontalListView.SwipeRefreshStatus swp) {
        // Each template inflates its own layout in getView, so the single-layout id is unused.
        super(inflater, 0);
        this.inflater = inflater;
        this.mActivity = activity;
        this.mContext = context;
        this.mSwipeRefreshStatus = swp;
        setItems(advertisements);
    }

    /**
     * Ids are bound in getChildViewIds order, so a child's index in update is its position there:
     * 0–2 are titles, 3–11 images one to nine, 12 the grid, 13 the doctor list and 14 the main
     * layout. Each template takes a prefix sized to the slots it fills; template 7, for example,
     * takes 7 ids, the three titles plus four images, matching initImg(…, 4). The passed-in view
     * is not consulted.
     */
    private View createView(View v, int templateId) {
        View view;
        int[] allViewIds = getChildViewIds();
        int[] views;
        switch (templateId) {
            default:
                // The default branch, which also covers template 10, binds the three title ids
                // plus the grid id at index 12. This leaves the grid as the last bound view, which
                // initOtherImg depends on.
                views = new int[4];
                for (int i = 0; i < views.length - 1; i++) {
                    views[i] = allViewIds[i];
                }
                views[3] = allViewIds[12];
                view = initialize(inflater.inflate(R.layout.ad_main_others_item, null), views);
                break;

            case 3:
                views = new int[6];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_3_item, null), views);
                // The height is the screen width times the ratio; for example, 1080 × 10/27 = 400
                // px.
                setViewSize(view.findViewById(R.id.ad_main_layout), 10 / 27f);
                break;

            case 4:
                views = new int[5];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_4_item, null), views);
                setViewSize(view.findViewById(R.id.ad_main_layout), 10 / 27f);
                break;

            case 5:
                views = new int[6];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_5_item, null), views);
                setViewSize(view.findViewById(R.id.ad_main_layout), 57 / 162f);
                break;

            case 6:
                views = new int[12];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_6_item, null), views);
                // Template 6 is taller than it is wide: 1080 × 190/180 = 1140 px.
                setViewSize(view.findViewById(R.id.ad_main_layout), 190 / 180f);
                break;

            case 7:
                views = new int[7];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_7_item, null), views);
                setViewSize(view.findViewById(R.id.ad_main_layout), 290 / 540f);
                break;
            case 8:
                views = new int[4];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_8_item, null), views);
                setViewSize(view.findViewById(R.id.ad_main_layout), 46 / 288f);
                break;

            case 9:
                // Template 9 binds every id because initBrandList needs index 14. It is not
                // resized here, because initBrandList sizes that layout by its ad count.
                views = new int[15];
                for (int i = 0; i < views.length; i++) {
                    views[i] = allViewIds[i];
                }
                view = initialize(inflater.inflate(R.layout.ad_main_9_item, null), views);
                break;
        }
        // Records the template id on the row under its own tag key.
        view.setTag(R.id.template_id, templateId);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, so no views or listeners carry over from an
        // earlier row.
        int templateId = getItem(position).getTemplateId();
        View view = createView(convertView, templateId);
        update(position, view, getItem(position));
        return view;
    }


    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.ad_main_title,
                R.id.ad_secend_title,
                R.id.ad_title,
                R.id.ad_img1,
                R.id.ad_img2,
                R.id.ad_img3,
                R.id.ad_img4,
                R.id.ad_img5,
                R.id.ad_img6,
                R.id.ad_img7,
                R.id.ad_img8,
                R.id.ad_img9,
                R.id.ad_gv,
                R.id.ac_dc_list,
                R.id.ad_main_layout
        };
    }
    @Override
    protected void update(int position, View view, Advertisement item) {
        super.update(position, view, item);
    }
    @Override
    protected void update(int position, Advertisement item) {
        int type = item.getTemplateId();

        // The title block at index 2 is shown only when the main title is non-blank, and the
        // subhead is set only in that case.
        if (item.getMainTitle() != null && item.getMainTitle().trim().length() > 0) {
            textView(0).setText(item.getMainTitle());
            textView(1).setText(item.getSubhead());
            // For links of type Link_NULL, the subhead's compound drawables are cleared.
            if (item.getLinkType() == LinkType.Link_NULL) {
                textView(1).setCompoundDrawables(null, null, null, null);
            }
            ViewUtils.setGone(view(2), false);
        } else {
            ViewUtils.setGone(view(2), true);
        }

        final List<AdvList> mAdvList = item.getAdvList();
        // Without ads, the row keeps only its titles and its image slots stay empty.
        if (mAdvList == null || mAdvList.isEmpty()) {
            return;
        }
        // The count given to initImg must not exceed the image ids the template bound in
        // createView: three for templates 3 and 5, two for 4, nine for 6, four for 7 and one for
        // 8.
        switch (type) {
            case 3:
            case 5:
                initImg(mAdvList, 3);
                break;
            case 4:
                initImg(mAdvList, 2);
                break;
            case 6:
                initImg(mAdvList, 9);
                break;
            case 7:
                initImg(mAdvList, 4);
                break;
            case 8:
                initImg(mAdvList, 1);
                break;
            case 9:
                initBrandList(mAdvList);
                break;
            case 10:
                break;
            default:
                initOtherImg(mAdvList);
                break;
        }

    }

    /**
     * Fills index 14 with one inflated brand item per ad. The container's height is width × 500 ×
     * size / 1080, and each item's height is 480 × width / 1080. On a 1080 px screen, two ads give
     * a 1000 px container holding two 480 px items.
     */
    private void initBrandList(final List<AdvList> ads) {
        final LinearLayout brand = (LinearLayout) view(14);
        int size = ads.size();
        // Removes items from an earlier fill before adding new ones.
        brand.removeAllViews();
        final List<View> viewList = new ArrayList<>();

        setViewSize(brand, 500f * size / 1080);
        // Counts down only to repeat the inflation size times. The items are identical until the
        // next loop binds them, in the order they were added.
        for (int i = size; i > 0; i--) {
            View layout = mActivity.getLayoutInflater().inflate(R.layout.item_brand_add, brand, false);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = (int) (480f * QmyApplication.getWidth() / 1080);
            layout.setLayoutParams(params);
            final View view = layout.findViewById(R.id.ll_brand);
            viewList.add(view);
            brand.addView(layout);

        }

        for (int i = 0; i < ads.size(); i++) {
            final AdvList item = ads.get(i);

            final ImageView ivBrand = (ImageView) viewList.get(i).findViewById(R.id.iv_brand);

            ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + item.getImgPath(), ivBrand);
            viewList.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the activity as both context arguments, whereas imgOnClick passes
                    // mContext.
                    LinkManager.linkProcess(mActivity, item.getLinkType(), item, mActivity);
                }
            });
        }
    }

    /**
     * Shows doctor entries in the horizontal list at index 13. The list must be an ArrayList,
     * since it is cast to one for DoctorAdapter. When a logged-in user taps an entry, the doctor's
     * name and image are stored through MLSPUtil and ChatActivity opens with them; otherwise
     * LoginActivity opens.
     */
    private void initDcConsult(final List<AdvList> ads, int pos) {
        DoctorAdapter dAdapter = new DoctorAdapter(mActivity, (ArrayList) ads);
        ((HorizontalListView) view(13)).setmSwipeRefreshStatus(mSwipeRefreshStatus);
        ((HorizontalListView) view(13)).setAdapter(dAdapter);
        dAdapter.notifyDataSetChanged();
        ((HorizontalListView) view(13)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AccountManager.getInstance().hasLogin()) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("dcName", ads.get(position).getDcName());
                    intent.putExtra(CustomerConstants.DC_IMAGE, ads.get(position).getImgPath());
                    MLSPUtil.put(mContext, "dcImg", ads.get(position).getImgPath());
                    MLSPUtil.put(mContext, "dcName", ads.get(position).getDcName());
                    mContext.startActivity(intent);


                } else {
                    mContext.startActivity(new Intent(mContext,
                            LoginActivity.class));
                }
            }
        });
    }

    private void initOtherImg(final List<AdvList> ads) {
        final int size = ads.size();
        // The ads are copied into an array once, and grid clicks read from that array, so a tapped
        // position maps to the ad shown at that place.
        final AdvList[] advLists = new AdvList[size];
        final MainAdGvItemAdapter adGvItemAdapter = new MainAdGvItemAdapter(mContext, ads.toArray(advLists));
        // Takes the last bound child view, which is the grid only in the default template layout.
        AllShowGridView gridView = (AllShowGridView) updater.childViews[updater.childViews.length - 1];
        gridView.setAdapter(adGvItemAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdvList advList = advLists[position];
                LinkManager.linkProcess(mContext, advList.getLinkType(), advList, mActivity);
            }
        });

    }

    /**
     * Replaces the view's layout params with new LinearLayout params: full screen width, and a
     * height of width × scale rounded. For example, width 720 and scale 46/288 give 115.
     */
    public void setViewSize(View view, float scale) {
        view.measure(0, 0);
        int width = QmyApplication.getWidth(), height = Math.round(width * scale);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void initImg(List<AdvList> ads, int size) {
        // The slot count is capped at the number of ads, so two ads in a four-image template fill
        // only the first two slots.
        if (size > ads.size()) {
            size = ads.size();
        }

        for (int i = 0; i < size; i++) {
            AdvList ad = ads.get(i);
            // Slot i uses child i + 3 because indexes 0–2 are the title views.
            ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + ad.getImgPath(), imageView(i + 3));
            imageView(i + 3).setTag(ad);
            imageView(i + 3).setOnClickListener(imgOnClick);
        }
    }

}
