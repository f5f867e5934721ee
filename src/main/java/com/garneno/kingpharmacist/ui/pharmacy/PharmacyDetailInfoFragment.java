/*
 * Shows one pharmacy's details, loaded by id, and turns taps on its parts into navigation or
 * favourite toggles. newInstance puts the id in the arguments and onCreate reads it back.
 * onViewCreated finds the views and registers the fragment as their click listener, and
 * onActivityCreated starts loader 0, whose loadData asks PharmacyManager for the record.
 * onLoadFinished keeps the record in pharmacyDetailInfoVO, fills the views and appends tag and
 * extra-info rows. Every click is ignored until that field is set, and the two collection tasks
 * update both the heart views and the record's collect flag so later taps pick the right action.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.FlowLayout;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CommentVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.data.PharmacyDetailInfoVO;
import com.garneno.kingpharmacist.data.PharmacyTypeVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.PharmacyManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.collection.AddPharmacyCollectionTask;
import com.garneno.kingpharmacist.ui.collection.DeletePharmacyCollectionTask;
import com.garneno.kingpharmacist.ui.comment.PharmacyCommentsListActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PharmacyDetailInfoFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ObjectResult<PharmacyDetailInfoVO>>, View.OnClickListener {

    /**
     * Argument key under which newInstance stores the pharmacy id and onCreate reads it back.
     */
    private static final String ARG_PHARMACYID = "ARG_PHARMACYID";
    /**
     * Stays 0 when the fragment has no arguments; the loader, map, coupon, goods, comments and
     * collection calls all use this value.
     */
    private long pharmacyId;
    private RatingBar servicesLevel;
    private TextView pharmNameView;
    private TextView goodsCount;
    private TextView businessHours;
    private ImageView to_buy;
    /**
     * Null until a load returns status 0; onClick returns early while it is null. The collection
     * tasks change its collect flag to match what they show.
     */
    private PharmacyDetailInfoVO pharmacyDetailInfoVO;
    private ImageView phoneShaped;
    private ImageView collect_shaped;
    private View collect_layout;
    private TextView collect_text;
    private TextView announcement;
    private View announcement_layout;
    private TextView pharmAddress;
    private View pharmTel_layout;
    /**
     * Kept from onCreateView so that add can inflate extra-info rows after the data arrives.
     */
    private LayoutInflater inflater;
    private TextView pharmacy_comment_num;

    private ViewGroup pharmacy_more_info_layout;
    private TextView pharmacy_comment_text;
    private RatingBar avg_pharmacy_comment_score;
    private View comment_layout;
    private View no_comment_layout;

    private ImageView pharmacy_image;
    private TextView pharmCoupon_numView;
    private View pharmCoupon_layout;

    private FlowLayout pharmacy_tag_1;

    private FlowLayout pharmacy_FlowLayout;

    private android.widget.ImageView announcement_open;
    private android.widget.ImageView announcement_close;

    /**
     * Putting the id in the arguments rather than a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static PharmacyDetailInfoFragment newInstance(long pharmacyId) {
        PharmacyDetailInfoFragment fragment = new PharmacyDetailInfoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PHARMACYID, pharmacyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pharmacyId = args.getLong(ARG_PHARMACYID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_pharmacy_detail_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pharmacy_image = (ImageView) view.findViewById(R.id.pharmacy_image);
        // Zero is MeasureSpec.UNSPECIFIED for both axes, so this sets the image's measured size
        // before any layout pass.
        pharmacy_image.measure(0, 0);

        servicesLevel = (RatingBar) view.findViewById(R.id.servicesLevel);
        pharmNameView = (TextView) view.findViewById(R.id.qmy_pharmacy_name);
        goodsCount = (TextView) view.findViewById(R.id.goodsCount);
        businessHours = (TextView) view.findViewById(R.id.businessHours);
        to_buy = (ImageView) view.findViewById(R.id.to_buy);
        collect_layout = view.findViewById(R.id.to_collect_Layout);
        collect_shaped = (ImageView) view.findViewById(R.id.collect_shaped);
        collect_text = (TextView) view.findViewById(R.id.collect_text);
        announcement = (TextView) view.findViewById(R.id.announcement);
        announcement_layout = view.findViewById(R.id.announcement_layout);
        pharmAddress = (TextView) view.findViewById(R.id.pharmAddress);
        phoneShaped = (ImageView) view.findViewById(R.id.pharmTel_shaped);
        no_comment_layout = view.findViewById(R.id.no_comment_layout);
        comment_layout = view.findViewById(R.id.comment_layout);
        pharmacy_more_info_layout = (ViewGroup) view.findViewById(R.id.pharmacy_more_info_layout);
        pharmacy_comment_num = (TextView) view.findViewById(R.id.comment_num);
        avg_pharmacy_comment_score = (RatingBar) view.findViewById(R.id.avg_comment_score);
        pharmacy_comment_text = (TextView) view.findViewById(R.id.comment_text);

        pharmacy_FlowLayout = (FlowLayout) view.findViewById(R.id.qmy_layout_tag);

        pharmCoupon_layout = view.findViewById(R.id.pharmCoupon_layout);
        pharmCoupon_numView = (TextView) view.findViewById(R.id.pharmCoupon_num);

        // Each of these views routes its taps to onClick, which switches on the view id.
        comment_layout.setOnClickListener(this);
        phoneShaped.setOnClickListener(this);
        to_buy.setOnClickListener(this);
        collect_layout.setOnClickListener(this);
        announcement_layout.setOnClickListener(this);
        pharmAddress.setOnClickListener(this);
        pharmCoupon_layout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with no arguments; pharmacyId must already be set by onCreate, since
        // loadData reads the field.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ObjectResult<PharmacyDetailInfoVO>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<ObjectResult<PharmacyDetailInfoVO>>(getActivity(), null) {
            @Override
            public ObjectResult<PharmacyDetailInfoVO> loadData() throws Exception {
                return PharmacyManager.getInstance().getPharmacyDetialInfo(pharmacyId);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ObjectResult<PharmacyDetailInfoVO>> loader, ObjectResult<PharmacyDetailInfoVO> result) {

        // Only status 0 fills the views. A null result or any other status shows a message and
        // the empty content, and leaves pharmacyDetailInfoVO unset.
        if (result == null || result.getStatus() != 0) {
            Toaster.showShort(getActivity(), result != null && result.getMsg() != null ? result.getMsg() : "加载失败");
            showContent();
            return;
        }
        if ((result != null) && (result.getStatus() == 0)) { // 请求成功
            showContent();
            System.out.println("PharmacyDetailInfoVO=" + result.getData().toString());
            pharmacyDetailInfoVO = result.getData();
            // The short name becomes the screen title only when the host activity has no title set
            // yet.
            if (getActivity().getTitle() == null) {
                getActivity().setTitle(pharmacyDetailInfoVO.getPharmShortName());
            }
            // The image path from the record is appended to Urls.IMAGE_DOMAIN to build the full
            // address.
            ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + pharmacyDetailInfoVO.getPharmacyImg(), pharmacy_image);

            // intValue drops any fractional part, so a level such as 4.7 would show 4 stars.
            servicesLevel.setRating(pharmacyDetailInfoVO.getServicesLevel().intValue());
            // A null goods count shows as "0"; a count of 120 shows as "120种".
            goodsCount.setText((pharmacyDetailInfoVO.getGoodsCount() != null ? pharmacyDetailInfoVO.getGoodsCount() : "0") + "种");
            businessHours.setText(pharmacyDetailInfoVO.getBusinessHoursBegin() + "-" + pharmacyDetailInfoVO.getBusinessHoursEnd());
            pharmNameView.setText(pharmacyDetailInfoVO.getPharmShortName());

            System.out.println("pharmacyDetailInfoVO.getAnnouncement()" + pharmacyDetailInfoVO.getAnnouncement());
            // Only null or an exactly empty string gets the placeholder; a string of spaces is
            // shown as it is. This text is also what a tap on the announcement passes on.
            announcement.setText((pharmacyDetailInfoVO.getAnnouncement() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getAnnouncement())) ?
                    pharmacyDetailInfoVO.getAnnouncement() : "暂无公告");
            pharmAddress.setText(pharmacyDetailInfoVO.getPharmAddress());

            CommentVO p = pharmacyDetailInfoVO.getComments();
            // 判断是否有药店评价，无药店评价时getComments()为null;
            if (p != null) {
                pharmacy_comment_num.setText(pharmacyDetailInfoVO.getPharmTotalComment() + "条");
                avg_pharmacy_comment_score.setRating(p.getCommentLevel().intValue());

                // The written comment wins; without one, the level is turned into a fixed label.
                if (p.getComment() != null && !"".equalsIgnoreCase(p.getComment())) {
                    pharmacy_comment_text.setText(p.getComment());
                } else {
                    // Levels 1 to 5 map to labels in rising order of satisfaction, and any other
                    // level gets the same label as 5. The value is unboxed, and it has already
                    // gone through intValue above.
                    switch (p.getCommentLevel()) {
                        case 1:
                            pharmacy_comment_text.setText("非常不满意");
                            break;
                        case 2:
                            pharmacy_comment_text.setText("不满意");
                            break;
                        case 3:
                            pharmacy_comment_text.setText("一般");
                            break;
                        case 4:
                            pharmacy_comment_text.setText("满意");
                            break;
                        case 5:
                            pharmacy_comment_text.setText("非常满意");
                            break;
                        default:
                            pharmacy_comment_text.setText("非常满意");
                            break;
                    }
                }
            } else {
                // setGone(view, false) makes the no-comment view visible, and setGone(view, true)
                // hides the comment block along with its click target.
                ViewUtils.setGone(no_comment_layout, false);
                ViewUtils.setGone(comment_layout, true);
            }

            // A collect value of 1 means already collected and 2 means not collected. Any other
            // value leaves the heart and text as the layout defines them, and onClick then does
            // nothing for the collection views.
            if (pharmacyDetailInfoVO.getCollect() == 1) {
                collect_shaped.setImageResource(R.drawable.blue_heart_full);
                collect_text.setText("取消收藏");
            }
            if (pharmacyDetailInfoVO.getCollect() == 2) {
                collect_shaped.setImageResource(R.drawable.blue_heart_shaped);
                collect_text.setText("收藏本店");
            }

            List<PharmacyTypeVO> p_type = pharmacyDetailInfoVO.getPharmType();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 5, 0);
            // A null, zero or negative coupon count all show as "0张".
            if (pharmacyDetailInfoVO.getCouponCount() != null && pharmacyDetailInfoVO.getCouponCount() > 0) {
                pharmCoupon_numView.setText(pharmacyDetailInfoVO.getCouponCount() + "张");
            } else {
                pharmCoupon_numView.setText("0张");
            }

            // Both calls only append views to their containers; they do not remove rows added
            // earlier.
            creatTagView(pharmacyDetailInfoVO.getPharmType());
            creatMoreView();
        }
    }

    /**
     * Adds one bordered, single-line label per tag to the flow layout. tagList must not be null,
     * or the loop throws.
     */
    private void creatTagView(List<PharmacyTypeVO> tagList) {
        // One LayoutParams instance is shared by all labels; the right and bottom margins are 5
        // pixels, since setMargins takes pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 5, 5);

        for (PharmacyTypeVO tag : tagList) {
            TextView textView = new TextView(getActivity());
            textView.setText(tag.getType());
            textView.setTextColor(getActivity().getResources().getColor(R.color.navi_item_bg_selected));
            textView.setLayoutParams(lp);
            textView.setSingleLine();
            // The unit is sp, which is the default for setTextSize(float).
            textView.setTextSize(13);
            textView.measure(0, 0);
            textView.setBackgroundResource(R.drawable.tag_textview_border);
            pharmacy_FlowLayout.addView(textView);
        }

    }

    /**
     * Adds a labelled row, in a fixed order, for each of eight optional fields. A field is skipped
     * when it is null or blank after trim, but rows show the untrimmed value.
     */
    private void creatMoreView() {
        if (pharmacyDetailInfoVO.getPharmMan() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getPharmMan().trim())) {
            add("联系人", pharmacyDetailInfoVO.getPharmMan());
        }
        if (pharmacyDetailInfoVO.getContactMobie() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getContactMobie().trim())) {
            add("联系人手机", pharmacyDetailInfoVO.getContactMobie());
        }
        if (pharmacyDetailInfoVO.getPharmQq() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getPharmQq().trim())) {
            add("联系QQ号", pharmacyDetailInfoVO.getPharmQq());
        }
        if (pharmacyDetailInfoVO.getNearestBusStop() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getNearestBusStop().trim())) {
            add("最近公交站", pharmacyDetailInfoVO.getNearestBusStop());
        }
        if (pharmacyDetailInfoVO.getBusLines() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getBusLines().trim())) {
            add("可乘坐公交", pharmacyDetailInfoVO.getBusLines());
        }
        if (pharmacyDetailInfoVO.getLisenceCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getLisenceCode().trim())) {
            add("经营许可证", pharmacyDetailInfoVO.getLisenceCode());
        }
        if (pharmacyDetailInfoVO.getBusinessCardCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getBusinessCardCode().trim())) {
            add("营业执照号", pharmacyDetailInfoVO.getBusinessCardCode());
        }
        if (pharmacyDetailInfoVO.getGspCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getGspCode().trim())) {
            add("GSP证书号", pharmacyDetailInfoVO.getGspCode());
        }
    }

    /**
     * Inflates one two-text row and appends it to pharmacy_more_info_layout, so it needs the
     * inflater from onCreateView.
     */
    private void add(String text, String content) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; addView below adds it explicitly.
        View moreInfoItem = inflater.inflate(R.layout.more_info_item, pharmacy_more_info_layout, false);
        TextView more_info_text = (TextView) moreInfoItem.findViewById(R.id.more_info_text);
        TextView more_info_content = (TextView) moreInfoItem.findViewById(R.id.more_info_content);
        more_info_text.setText(text);
        more_info_content.setText(content);
        pharmacy_more_info_layout.addView(moreInfoItem);
    }

    @Override
    public void onLoaderReset(Loader<ObjectResult<PharmacyDetailInfoVO>> loader) {
    }

    @Override
    public void onClick(View v) {
        // Until a successful load, every tap is ignored, including taps on views that only need
        // pharmacyId.
        if (pharmacyDetailInfoVO == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.to_collect_Layout:
                // Both checks run one after the other, but the tasks start asynchronously and
                // change collect only in their callbacks, so at most one branch runs per tap.
                if (pharmacyDetailInfoVO.getCollect() == 1) {
                    canclePharmacyGoodsCollection();
                }
                if (pharmacyDetailInfoVO.getCollect() == 2) {
                    addPharmacyCollection();
                }
                break;
            case R.id.pharmAddress:
                Intent pAddress = new Intent(getActivity(), PharmacyListMapActivity.class);
                // The map screen expects a list, so this one pharmacy goes into a one-element list
                // with only its id, name and two coordinates set.
                List<Pharmacy> pharmacyList1 = new ArrayList<Pharmacy>();
                Pharmacy p = new Pharmacy();
                p.setPharmacyId(pharmacyId);
                p.setPharmName(pharmacyDetailInfoVO.getPharmName());
                p.setGdXcoord(pharmacyDetailInfoVO.getGdXcoord());
                p.setGdYcoord(pharmacyDetailInfoVO.getGdYcoord());
                pharmacyList1.add(p);
                // The cast to Serializable is needed because the variable's type is List;
                // ArrayList itself is Serializable.
                pAddress.putExtra("PARAM_PHARMACYLIST", (Serializable) pharmacyList1);
                startActivity(pAddress);
                break;
            case R.id.pharmTel_shaped: {
                String phone_number = pharmacyDetailInfoVO.getPharmTel();
                // The check runs before trim, so a number made only of spaces still reaches the
                // dialer as an empty "tel:" address.
                if (phone_number != null && !phone_number.equals("")) {
                    phone_number = phone_number.trim();
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone_number));
                    startActivity(intent);
                }
                break;
            }
            case R.id.pharmCoupon_layout:
                Intent ipc = new Intent(getActivity(), MemberCouponReceiveListActivity.class);
                ipc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ipc.putExtra("PARAM_PHARMACY_ID", pharmacyId);
                startActivity(ipc);
                break;
            case R.id.to_buy:
                // When the host is already the goods list screen, its checkRadioGoods is called
                // instead of starting another instance.
                if (getActivity() instanceof PharmacyGoodsListActivity) {
                    ((PharmacyGoodsListActivity) getActivity()).checkRadioGoods();
                } else {
                    Intent ipg = new Intent(getActivity(), PharmacyGoodsListActivity.class);
                    ipg.putExtra("PARAM_PHARMACY_ID", pharmacyId);
                    ipg.putExtra("PARAM_PHARMACY_NAME", pharmacyDetailInfoVO.getPharmShortName());
                    startActivity(ipg);
                }
                break;
            case R.id.to_collect:
                if (pharmacyDetailInfoVO.getCollect() == 1) {
                    canclePharmacyGoodsCollection();
                }
                if (pharmacyDetailInfoVO.getCollect() == 2) {
                    addPharmacyCollection();
                }
                break;
            case R.id.announcement_layout: {
                Intent intent = new Intent(getActivity(), PharmacyAnnouncementActivity.class);
                // This is the text currently displayed, which may be the placeholder set when the
                // record has no announcement.
                intent.putExtra("content", announcement.getText());
                startActivity(intent);
                break;
            }
            case R.id.comment_layout:
                Intent i = new Intent(getActivity(), PharmacyCommentsListActivity.class);
                i.putExtra("PHARMACY_COMMENT_ID", pharmacyId);
                startActivity(i);
                break;
        }
    }

    /**
     * The delete task takes a list, so the single pharmacy is wrapped in a one-element list with
     * only its id set.
     */
    private void canclePharmacyGoodsCollection() {

        List<PharmacyCollectVO> pharmacyList = new ArrayList<PharmacyCollectVO>();
        PharmacyCollectVO p = new PharmacyCollectVO();
        p.setPharmacy_id(pharmacyId);
        pharmacyList.add(p);

        new DeletePharmacyCollectionTask(getActivity(), pharmacyList) {
            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                // The super call runs before the views are updated. A null result changes nothing
                // and shows no message.
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        collect_shaped.setImageResource(R.drawable.blue_heart_shaped);
                        collect_text.setText("收藏本店");
                        // Setting 2 makes the next tap on the heart add the pharmacy again.
                        pharmacyDetailInfoVO.setCollect(2L);
                        Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), "已取消收藏");
                    } else {
                        Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
                    }
                }
            }
        }.start();
    }

    private void addPharmacyCollection() {
        // Mirrors the delete flow with a single id. On status 0 it shows the server's message
        // rather than fixed text, and sets collect to 1 so the next tap removes the pharmacy.
        new AddPharmacyCollectionTask(getActivity(), pharmacyId) {
            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        collect_shaped.setImageResource(R.drawable.blue_heart_full);
                        collect_text.setText("取消收藏");
                        pharmacyDetailInfoVO.setCollect(1L);
                        Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
                    } else {
                        Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
                    }
                }
            }
        }.start();
    }
}
