/*
 * Base MVP presenter. It keeps the view passed to the constructor and a model that setModel
 * installs and releaseModel drops. It holds at most one progress dialog, built from the view's
 * activity. onResume is an empty default, and onRelease is left to subclasses.
 */
package com.garneno.kingpharmacist.mvpbase;

import android.app.AlertDialog;
import android.content.Context;

import com.garneno.kingpharmacist.ui.LightProgressDialog;

public abstract class BasePresenter<T extends BaseView,K extends BaseModel> implements IBasePresenter {

  private K mBaseModel;

  private T mBaseView;

  protected AlertDialog progress;

  public BasePresenter(T baseView) {
    this.mBaseView = baseView;
  }

  public  T getPView(){
    return mBaseView;
  }

  public K getPModel(){
    return mBaseModel;
  }

  protected void setModel(K baseModel){
    mBaseModel=baseModel;
  }

  @Override
  public void onResume() {

  }

  protected void releaseModel() {
    mBaseModel=null;
  }

  protected void dismissProgress(){
    if(null != progress){
      progress.dismiss();
      progress = null;
    }
  }

  protected void showIndeterminate(){
    // Any earlier dialog is dismissed first, so only one is ever shown and held.
    dismissProgress();
    progress = LightProgressDialog.create((Context) getPView().getViewAct().get());
    progress.show();
  }


}
