/*
 * Runs a four-page swipeable introduction with a spring indicator under the pages. The pages are a
 * fixed list of four GuideFragment instances that the pager adapter serves by index. Each page
 * selection shows or hides the skip button and the indicator together, and both are hidden on the
 * last page. Tapping skip records the first start in AppManager, returns RESULT_OK and finishes,
 * which is the same exit GuideFourthFragment's enter image takes. The back key sends the task to
 * the background instead of finishing.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.guide.viewpager.ScrollerViewPager;

import java.util.ArrayList;

/**
 * 开机向导界面.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Starts true and is set to false the first time onPageSelected fires for any page; it is
     * public, and nothing in this class reads it.
     */
    public boolean isFirst = true;
    private ScrollerViewPager vp;
    private View skip;
    private SpringIndicator springIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide);
        initUI();
    }

    @SuppressLint("InflateParams")
    private void initUI() {
        vp = (ScrollerViewPager) findViewById(R.id.view_pager);
        springIndicator = (SpringIndicator) findViewById(R.id.indicator);
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first-start flag is persisted before the result is set and the activity
                // finishes, so the flag is written even if the caller ignores the result.
                AppManager.getInstance().setFirstStart();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        final ArrayList<GuideFragment> guideFragments = new ArrayList<GuideFragment>();
        guideFragments.add(new GuideFirstFragment());
        guideFragments.add(new GuideSecondFragment());
        guideFragments.add(new GuideThirdFragment());
        guideFragments.add(new GuideFourthFragment());
        // Positions map directly onto list indices 0 to 3, and getCount bounds them, so getItem
        // never indexes past the list.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return guideFragments.get(position);
            }

            @Override
            public int getCount() {
                return guideFragments.size();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isFirst = false;
                // With four pages, position 3 hides the skip button and the indicator. Positions 0
                // to 2 show them again, so swiping back from the last page restores both.
                if (position == (guideFragments.size() - 1)) {
                    setSkipGone();
                } else {
                    setSkipVisible();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.fixScrollSpeed();
        springIndicator.setViewPager(vp);
    }

    public void setSkipGone() {
        skip.setVisibility(View.GONE);
        springIndicator.setVisibility(View.GONE);
    }

    public void setSkipVisible() {
        skip.setVisibility(View.VISIBLE);
        springIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Moves the whole task to the background and reports the key as handled by
                // returning true. The activity stays alive and sets no result, while any other key
                // falls through to the default handling.
                moveTaskToBack(true);
                break;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
