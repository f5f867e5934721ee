/*
 * Hosts the pharmacist list by adding ChatListFragment with type 0 to the container. It also
 * collapses the expandable header about 3.3 seconds after the view is set up.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.os.Handler;
import android.util.TypedValue;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;

/**
 * 描述： 药师列表
 */

public class ChatTabLIstActivity extends BaseActivity implements IPharmacistHint {
  private ExpandableLinearLayout expandableLinearLayout;
  private float dp_length;
  @Override
  protected void initData() throws NullPointerException {
    // The number of pixels in 1dp on this display, e.g. 3.0 at density 3.
    dp_length = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
  }

  @Override
  protected int setContentLayout() {
    return R.layout.activity_chat_tab_list_layout;
  }

  @Override
  protected void initView() {
    initTitle(2, R.string.chat_pharmacist_consult_title);
    expandableLinearLayout = (ExpandableLinearLayout)
        findViewById(R.id.expandableLayout);
    getSupportFragmentManager().beginTransaction().add(R.id.container,ChatListFragment.newInstance(0)).commit();
    delayClose();
  }

  /**
   * The Handler posts to the thread that creates it, which here is the UI thread running initView.
   */
  private void delayClose() {
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        // Skips the collapse if the activity is finishing or the layout is already collapsed.
        if (!isFinishing() && expandableLinearLayout.isExpanded()) {
          expandableLinearLayout.collapse();
        }
      }
    }, 3333);
  }

  @Override
  protected void initPresenter() {
  }
  @Override
  protected void initListener() {
  }

  @Override public void setHint(String text) {

  }
}
