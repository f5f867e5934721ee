/*
 * Pager for the collection screen. `mTitles` has one entry, so only position 0 is shown, and it
 * holds a CollectionFragment. The adapter keeps references to its fragments and refreshes them in
 * `instantiateItem`. That way `setEditStats` and `hasData` reach the fragment instances that are
 * actually attached.
 */
package com.garneno.userinfo.collection_history.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garneno.basemodule.BaseFragment;
import com.garneno.userinfo.R;
import com.garneno.userinfo.collection_history.ui.collection.CollectionFragment;
import com.garneno.userinfo.collection_history.ui.infomation.InformationFragment;

/**
 * 收藏
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {
  private Context context;
  /**
   * The length of this array is the page count. Adding a second title would expose position 1,
   * which maps to InformationFragment.
   */
  private static final int[] mTitles = {R.string.goods};
  private CollectionFragment myFragment1;
  private InformationFragment myFragment2;

  public CollectionPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context=context;
  }

  @Override
  public Fragment getItem(int pos) {
    BaseFragment f;
    // Any position other than 1 gets the CollectionFragment.
    if(pos==1){
      if(myFragment2==null){
       myFragment2=InformationFragment.newInstance();
      }
      f=myFragment2;
    }else{
      if(myFragment1==null){
       myFragment1=CollectionFragment.newInstance();
      }
      f=myFragment1;
    }
    return f;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // After the activity is recreated, super may return a fragment restored by the FragmentManager
    // instead of one from `getItem`. Storing it keeps the fields pointing at the live instances.
    Object o = super.instantiateItem(container, position);
    if (o instanceof InformationFragment) {
      myFragment2 = (InformationFragment) o;
    } else if (o instanceof CollectionFragment) {
      myFragment1 = (CollectionFragment) o;
    }
    return o;
  }

  @Override
  public int getCount() {
    return mTitles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    {
      return context.getResources().getString(mTitles[position]);
    }
  }
  /**
   * Does nothing for positions other than 0 and 1, or when that fragment has not been created yet.
   */
  public void setEditStats(int position,boolean flag) {
    switch (position) {
      case 0:if(myFragment1!=null){
        myFragment1.setEditStats(flag);
      }
        break;
      case 1:if(myFragment2!=null){
        myFragment2.setEditStats(flag);
      }
        break;
    }

  }

  /**
   * Returns false for positions other than 0 and 1.
   */
  public boolean hasData(int position) {
    boolean b=false;
    switch (position) {
      case 0:if(myFragment1!=null){
        b= myFragment1.hasData();
        break;
      }
      case 1:if(myFragment2!=null){
        b= myFragment2.hasData();
      }
        break;
    }
    return  b;
  }
}
