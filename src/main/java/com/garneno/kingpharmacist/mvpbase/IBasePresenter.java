/*
 * Presenter lifecycle contract with resume and release hooks, plus the Constant members.
 */
package com.garneno.kingpharmacist.mvpbase;

import com.garneno.kingpharmacist.Constant;

public interface IBasePresenter extends Constant {
  void onResume();

  void onRelease();
}
