/*
 * Goods detail screen with three header tabs (goods, instructions, comments) over a ViewPager. It
 * reads the goods and pharmacy ids from the intent and starts the pager with only the detail
 * fragment. The instructions and comments pages are appended later through addInstructionFragment
 * and addCommentFragment, so tab positions 0, 1 and 2 hold only when those run once each, in that
 * order. Tab clicks and page swipes both go through clearSelection so that one header tab stays
 * selected. Results for codes 99 and 513 are forwarded to the detail fragment, and code 100
 * submits a call-me-back consult.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.Consult.SubmitConsultTask;
import com.garneno.kingpharmacist.ui.comment.GoodsCommentsFragment;
import com.garneno.kingpharmacist.ui.guide.GuideGoodsDetailActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView more;

    private long goodsId;
    private long pharmacyId;

    private GoodsCommentsFragment mGoodsCommentsFragment;
    private GoodsDetailFragment mGoodsDetailFragment;

    private GoodsInstructionsFragment mGoodsInstructions;

    /**
     * Pager positions of the three pages. Only COMMENT_FLAG is read: a list larger than it means
     * the comments page exists.
     */
    private final static int GOOD_FLAG = 0;
    private final static int INSTRUCTION_FLAG = 1;
    private final static int COMMENT_FLAG = 2;

    /**
     * Public so child fragments such as GoodWordsInstructionFragment can reset the header
     * selection directly.
     */
    public RelativeLayout rlGood, rlInstructions, rlComments;


    public ViewPager mPager;//页卡内容

    private MyFragmentPagerAdapter mPagerAdapter;

    /**
     * The adapter holds this same list, so a page is appended by adding to it and then calling
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragmentList;

    public GoodsInstructionsFragment getmGoodsInstructions() {
        return mGoodsInstructions;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goods);
        action = findViewById(R.id.action);
        back = (ImageView) action.findViewById(R.id.back);
        more = (ImageView) action.findViewById(R.id.more);

        rlGood = (RelativeLayout) action.findViewById(R.id.rl_good);
        rlInstructions = (RelativeLayout) action.findViewById(R.id.rl_instructions);
        rlComments = (RelativeLayout) action.findViewById(R.id.rl_comments);


        rlGood.setOnClickListener(this);
        rlInstructions.setOnClickListener(this);
        rlComments.setOnClickListener(this);
        back.setOnClickListener(this);
        more.setOnClickListener(this);

        // Both ids default to -1 when the extra is missing and are passed on to
        // GoodsDetailFragment without checks.
        goodsId = getIntent().getLongExtra("PARAM_GOODS_ID", -1);
        pharmacyId = getIntent().getLongExtra("PARAM_PHARMACY_ID", -1);

        InitViewPager();

        // Opens the guide on top of this screen when AppManager reports a first visit.
        if (AppManager.getInstance().firstStartGuideGoodDetail()) {
            startActivity(new Intent(this, GuideGoodsDetailActivity.class));
        }


    }


    public void InitViewPager() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("goodsId", goodsId);
        mPager = (ViewPager) findViewById(R.id.content);

        fragmentList = new ArrayList<Fragment>();
        // The detail page is always position 0 and is the only page when the screen opens.
        mGoodsDetailFragment = new GoodsDetailFragment().newInstance(pharmacyId, goodsId);

        fragmentList.add(mGoodsDetailFragment);

        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        mPager.setAdapter(mPagerAdapter);

        mPager.setCurrentItem(0);

        //滑动就改变标题
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Keeps up to two pages on each side alive, so with at most three pages none is destroyed
        // while swiping.
        mPager.setOffscreenPageLimit(2);

        // The listener is attached after setCurrentItem(0), so no selection callback fires for the
        // first page and its tab is marked here by hand.
        rlGood.setSelected(true);
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors swipes onto the header. Positions outside 0 to 2 change nothing.
            switch (position) {
                case 0:
                    clearSelection();
                    rlGood.setSelected(true);
                    break;
                case 1:
                    clearSelection();
                    rlInstructions.setSelected(true);
                    break;
                case 2:
                    clearSelection();
                    rlComments.setSelected(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Appends the instructions page at the end of the list and replaces the kept reference each
     * call. It lands at position 1 only if it is called before addCommentFragment.
     */
    public void addInstructionFragment(Goods goods, boolean hasPictures) {

        mGoodsInstructions = GoodsInstructionsFragment.newInstance(goods, hasPictures);
        fragmentList.add(mGoodsInstructions);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the comments page for this goodsId. The comments tab opens position 2 only once the
     * list holds three pages.
     */
    public void addCommentFragment() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("goodsId", goodsId);
        //更多评论
        mGoodsCommentsFragment = GoodsCommentsFragment.newInstance(params);
        fragmentList.add(mGoodsCommentsFragment);
        mPagerAdapter.notifyDataSetChanged();
    }


    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and asks getItem only
     * for positions not yet created. Appended pages appear because getCount grows with the shared
     * list after notifyDataSetChanged.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public ArrayList<Fragment> getList() {
            return list;
        }
    }


    @Override
    protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.v("zc", "Activity  requestCode == REQUSET_CODE_SELECT_ADDRESS   = > " + (requestCode == 99));
        // 电话 输入 页面
        if (requestCode == 100 && resultCode == RESULT_OK) {

            // Code 100 returns the goods and a mobile string. Only an 11-character number goes
            // through: a 10-digit entry shows a toast and nothing is submitted.
            Goods g = (Goods) data.getSerializableExtra("goods");
            // Builds the question as name + "+" + goodsId + "+（请联系我）". For example, name "A" with
            // id 5 gives "A+5+（请联系我）".
            String mes = g.getName() + "+" + g.getGoodsId() + "+（请联系我）";
            String mobile = data.getStringExtra("mobile");
            if (mobile.length() != 11) {
                Toaster.showShort(this, "请输入11位手机号");
                return;
            }

            doConsult(this, mes, mobile, g);

        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            //选择地址 返回
            if(mGoodsDetailFragment!=null){
                // The result reaches the activity, so it is handed on to the detail fragment.
                mGoodsDetailFragment.onActivityResult(requestCode,resultCode,data);
            }

        } else if (requestCode == 513 && resultCode == RESULT_OK) {
            if(mGoodsDetailFragment!=null){
                mGoodsDetailFragment.onActivityResult(requestCode,resultCode,data);
            }

        }

    }

    /**
     * @param question 提问 内容
     * @param mobile   手机号
     * @param g        药品 信息
     */
    private void doConsult(final Context con, String question, final String mobile, Goods g) {
        // Submits with type 1 and the goods. On success, status 0 shows a confirmation toast, any
        // other status shows the server's message, and a null result shows nothing.
        SubmitConsultTask st = new SubmitConsultTask(con, question, mobile, 1, g) {

            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    if (result.getStatus() == 0) {
                        Toaster.showShort(((Activity) con), "提交成功，药师会尽快联系您");
                    } else {
                        Toaster.showShort(((Activity) con), result.getMsg());
                    }
                }


            }

        };
        st.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_good:
                clearSelection();
                rlGood.setSelected(true);
                mPager.setCurrentItem(0);
                break;
            case R.id.rl_instructions:
                // The instructions tab switches only once the detail fragment holds its goods.
                // Before that the click is ignored.
                if (mGoodsDetailFragment != null && mGoodsDetailFragment.getGoods() != null) {
                    clearSelection();
                    rlInstructions.setSelected(true);
                    mPager.setCurrentItem(1);
                }
                break;
            case R.id.rl_comments:
                // Switches only when the list has more than two pages, that is, once the comments
                // page has been appended.
                if (fragmentList.size() > COMMENT_FLAG) {
                    clearSelection();
                    rlComments.setSelected(true);
                    mPager.setCurrentItem(2);
                }
                break;
            case R.id.more:
                showMenu(v);
                break;
        }
    }

    /**
     * Unselects all three header tabs. Every selection change calls this first so that exactly one
     * tab ends up selected.
     */
    public void clearSelection() {
        rlGood.setSelected(false);
        rlInstructions.setSelected(false);
        rlComments.setSelected(false);
    }

    public void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.goods_detail);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Home and profile redirect. Every item, handled or not, is reported as consumed.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        RedirectUtils.redirectToMain(GoodsDetailActivity.this);
                        break;
                    case R.id.profile:
                        RedirectUtils.redirectToProfile(GoodsDetailActivity.this);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    public GoodsDetailFragment getmGoodsDetailFragment() {
        return mGoodsDetailFragment;
    }
}
