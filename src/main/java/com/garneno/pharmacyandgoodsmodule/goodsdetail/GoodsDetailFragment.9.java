package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.demand.DemandActivity;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AddToCartAnim;
import com.garneno.widgetmodule.widget.NoScrollViewPager;
import com.orhanobut.dialogplus.DialogPlus;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
  private GoodsDetailContract.Presenter presenter;
  private GoodsActivity activity;
  private NoScrollViewPager mVpImages;
  private CustScrollView mSvContent;

  private DialogPlus beforeBuyDlg;

  private RecyclerView mRlPurchasedGoods;
  private View mLlPurchasedGoods;
  private int cartNumber;

  private int currentBuyNumber = 1;//当前要购买的数量
  private TextView tv_num;
  private int currTreatmentNum = 1;//当前疗程购买的数量

  private TextView tv_treatment_num;
  private ImageView iv_treatment_plus, iv_treatment_minus;

  private int currNum = 1;//当前购买的数量
  private DialogPlus dialogPlus;//预约到货弹框


  @Override
  public void buyNow(int type) {
    // A selected treatment (goodsId > 0) takes precedence over the page goods. The return below
    // keeps the single-spec and spec-dialog paths from also running.
    if (getCurrTreatment().getGoodsId() > 0) {
      if (!presenter.getPModelImpl().isAllowToCart()) {
        // 处方
        final Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                .putExtra("pharmacyId", "" + getCurrTreatment().getPharmacyId())
                .putExtra("goodsId", "" + getCurrTreatment().getGoodsId())
                .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                .putExtra("demand_num_litmit", getCurrTreatment().getStock())
                .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                .putExtra("param_goods_num", currentBuyNumber)
                .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());
        // Only pharmacy 25 gets the PARAM_SHIPPING extra. Every other pharmacy leaves it unset.
        if (getBaseAct().getPharmacyId() == 25L) {
          intent.putExtra("PARAM_SHIPPING", "6");
        }
        startActivity(intent);
      } else {
        toDoSomethingWithLogin(new LoginOnResult() {
          @Override
          protected void todo() {
            // The price is looked up for the treatment count at the moment the callback runs, not
            // when buyNow was called.
            presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(),
                    getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
          }
        });
      }
      return;
    }

    // Goods with more than one spec never buy directly. The type is handed to beforeBuyDlg so a
    // spec can be chosen first.
    if (getBaseAct().isOnlyOneSpec()) {
      if (!presenter.getPModelImpl().isAllowToCart()) {
        // 处方
        final Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                .putExtra("pharmacyId", "" + getBaseAct().getPharmacyId())
                .putExtra("goodsId", "" + getBaseAct().getGoodsId())
                .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                .putExtra("demand_num_litmit", presenter.getPModelImpl().getStore())
                .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                .putExtra("param_goods_num", currentBuyNumber)
                .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());
        if (getBaseAct().getPharmacyId() == 25L) {
          intent.putExtra("PARAM_SHIPPING", "6");
        }
        startActivity(intent);
      } else {
        toDoSomethingWithLogin(new LoginOnResult() {
          @Override
          protected void todo() {
            if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {

              presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(),
                      getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
            } else {

              // This is the page goods, at the model price and with currentBuyNumber rather than
              // the treatment count.
              presenter.buyNow(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(),
                      ((GoodsDetailContract.ModelImpl) presenter.getPModelImpl()).getGoodPrice(), currentBuyNumber);
            }
          }
        });
      }
    } else {
      beforeBuyDlg(type);
    }
  }


  //显示底部选择型号的优惠券列表
  @Override
  public void toShowCoupons() {
    CouponShowUtils.getInstance().showCoupons(presenter, this);
  }

  @Override
  public void notifyCoupons() {
    CouponShowUtils.getInstance().notifyDataChanged();
  }

  /**
   * This loop runs at most twice. Once softInputMode is anything but 0 (ADJUST_UNSPECIFIED), it
   * stops. Setting STATE_HIDDEN makes the mode nonzero, so one pass is the usual case.
   */
  private void di() {
    int count = 0;
    while (true) {
      if (getBaseAct().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED) {
        break;
      }
      if (count == 2) {
        break;
      }

      getBaseAct().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      count++;
    }

    // The keyboard is hidden 500 ms later on the Handler of the calling thread, which must have a
    // Looper.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ((InputMethodManager) getBaseAct().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 500);
  }

  public void refreshMinusAndPlusImage(ImageView minus, ImageView plus) {

    // Both buttons are reset to blue first, so a button that left a bound becomes active again.
    // Only the exact bounds gray them out: minus at 1 and plus at the store count. With a store
    // count of 1, both are gray.
    minus.setImageResource(R.drawable.minus_blue);
    plus.setImageResource(R.drawable.plus_blue);
    if (currentBuyNumber == 1) {
      minus.setImageResource(R.drawable.minus_gray);
    }
    if (currentBuyNumber == presenter.getPModelImpl().getStore()) {
      plus.setImageResource(R.drawable.plus_gray);
    }
  }

  @Override
  public void arrivalNotice() {
    toShowReservation();
  }

  @Override
  public void setCartNumber(int number) {
    cartNumber = number;
    // Zero or a negative count hides the badge instead of showing it.
    if (cartNumber > 0) {
      getBaseAct().setBadge(cartNumber);
    } else {
      getBaseAct().hideBadge();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void addCartNumber() {
    new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
      @Override
      public void getCartNum(int num, int UnrxNum, int rxNum) {

        if (getBaseAct().isToCartAnimShow()) {
          int[] startLocation = new int[2];
          mVpImages.getLocationOnScreen(startLocation);

          new AddToCartAnim(getBaseAct(),
                  getBaseAct().getmTvBottomToCart(),
                  getBaseAct().getIvGoodsImg().getDrawable(),
                  startLocation) {
            @Override
            public void animationEnd() {
              // The flag is cleared when the animation ends, so it plays once each time the flag
              // is set.
              getBaseAct().setToCartAnimShow(false);
            }
          };
        }

        // The badge counts only the cart side matching this goods: non-prescription when it can go
        // to the cart, prescription otherwise.
        if (((GoodsDetailContract.ModelImpl) presenter.getPModelImpl()).isAllowToCart()) {
          cartNumber = UnrxNum;
        } else {
          cartNumber = rxNum;
        }
        // The badge is capped at 99, so a count of 150 shows as 99.
        if (cartNumber >= 99) {
          cartNumber = 99;
        }

        if (cartNumber > 0) {
          View view = mVpImages.findViewWithTag(mVpImages.getCurrentItem());
          // The extra animation needs a page view tagged with the current index and no spec dialog
          // on screen.
          if ((beforeBuyDlg == null || !beforeBuyDlg.isShowing()) && view != null && (view instanceof ImageView)) {
            int[] start_location = new int[2];
            getBaseAct().AddToCartAnim(start_location, view, cartNumber);
          }
          getBaseAct().setBadge(cartNumber);
        } else {
          getBaseAct().hideBadge();
        }
      }
    });
  }

  @Override
  public void showIsNotBusiness() {
    getBaseAct().showIsNotBusiness();
  }

  // The activity values are read and checked but not shown anywhere.
  @Override
  public void setActive(GoodsPmtModel.DataBean.activeBean title, GoodsPmtModel.DataBean.activeBean content,
                        GoodsPmtModel.DataBean.activeBean banner) {
    String name = title != null && title.getActivityName() != null ? title.getActivityName() : "";

    String detail = content != null && content.getActivityDetail() != null ? content.getActivityDetail() : "";

    String contentUrl = content != null && content.getActivityUrl() != null ? content.getActivityUrl() : "";
    if (!TextUtils.isEmpty(contentUrl)) {
      try {
        URL tempURL = new URL(contentUrl);
        contentUrl = tempURL.toString();
      } catch (MalformedURLException e) {
      }
    }


    String bannerUrl = banner != null && banner.getImgUrl() != null ? banner.getImgUrl() : "";
    String btnUrl = banner != null && banner.getActivityUrl() != null ? banner.getActivityUrl() : "";
    if (!TextUtils.isEmpty(btnUrl)) {
      try {
        URL tempURL = new URL(btnUrl);
        btnUrl = tempURL.toString();
      } catch (MalformedURLException e) {
      }
    }
  }

  @Override
  public GoodsActivity getBaseAct() {
    return activity;
  }

  @Override
  public void setpharmacyPrice(float pharmacyPrice) {
  }

  @Override
  public void setFreeShipping(String hint) {
  }

  @Override
  public void setReservationBack(int status, String msg) {
    // The message is toasted whatever the status. The dialog is dismissed only if it is showing.
    ToastUtil.showToast(msg);
    if (dialogPlus != null && dialogPlus.isShowing()) {
      dialogPlus.dismiss();
    }
  }

  @Override
  public void setPurchasedGoods(List<GoodsPurchasedModel.DataBean> datas) {
    // Only a non-null empty list hides the section. Null takes the visible branch and goes to the
    // adapter unchanged. A new adapter and layout manager are built on every call.
    if ((datas != null && datas.size() < 1)) {
      mLlPurchasedGoods.setVisibility(View.GONE);
    } else {
      mLlPurchasedGoods.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mRlPurchasedGoods.setLayoutManager(linearLayoutManager);
      GoodsPurchasedAdapter purchasedAdapter = new GoodsPurchasedAdapter(getContext(), datas) {
        @Override
        public void toActivityGoodsDetail(int position, long pharmacyId, long goodsId) {
          //诸葛
          if (ZhugeUtils.getInstance() != null){
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_商品详情-推荐", Arrays.asList("药品名称"), Arrays.asList(goodsId + ""));
          }
          Intent intent = new Intent(getBaseAct(), GoodsActivity.class);
          intent.putExtra("pharmacyId", "" + pharmacyId);
          intent.putExtra("goodsId", "" + goodsId);
          startActivity(intent);
        }
      };
      mRlPurchasedGoods.setAdapter(purchasedAdapter);
    }
  }


  @SuppressLint("ValidFragment")
  public static class SimpleCardFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TextView v = new TextView(getContext());
      return v;
    }
  }

  class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments and titles are parallel lists. addFrag appends to both, so position i in one
     * matches position i in the other.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
      try {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }
  }


  private void goToWeb(String url) {
    // A null or empty URL opens nothing. Router.invoke's result is used as an Intent.
    if (!TextUtils.isEmpty(url)) {
      getBaseAct().startActivity(
              ((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web")).
                      putExtra("url", url).
                      putExtra("title", "优惠活动"));
    }
  }

  @Override
  public Context getViewSelf() {
    return getContext();
  }

  @Override
  public void onRelease() {
    // The presenter is released once and cleared, so a second call does nothing.
    if (presenter != null) {
      presenter.onRelease();
    }
    presenter = null;
  }

  public void showRootView() {
    ((GoodsActivity) getActivity()).delDialog();
  }

  private GoodsDetailInfoFragment parentFragment;

  public void setParentFragment(GoodsDetailInfoFragment fragment){
    this.parentFragment = fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 is handled. RESULT_OK (-1) and RESULT_CANCELED (0) fall through and
    // change nothing.
    if (resultCode == 1) {
      // 0xf001: manual customer service
      if (requestCode == 61441) {
        HlyjManager.getInstance().toHlyjH5(getContext());
      } else if (requestCode == 1) {
        if (data != null) {
          // Request codes 1, 2 and 3 each update their own counter: currentBuyNumber, currNum and
          // currTreatmentNum. A missing "cNum" extra resets the counter to 1.
          currentBuyNumber = data.getIntExtra("cNum", 1);
          if (tvNumber != null) {
            tvNumber.setText(currentBuyNumber + "");
          }
        }
      } else if (requestCode == 2) {
        if (data != null) {
          currNum = data.getIntExtra("cNum", 1);
          if (tv_num != null) {
            tv_num.setText(currNum + "");
          }
        }
      } else if (requestCode == 3) {
        if (data != null) {
          currTreatmentNum = data.getIntExtra("cNum", 1);
          if (tv_treatment_num != null) {
            tv_treatment_num.setText(currTreatmentNum + "");
            // The plus handler fires first and then the minus handler, so whatever both recompute
            // runs once against the count just returned.
            iv_treatment_plus.callOnClick();
            iv_treatment_minus.callOnClick();
          }
        }
      }
    }
  }


  /**
   * This shows currentBuyNumber and is updated only if it has been set.
   */
  TextView tvNumber;


  public void scrollToTop() {
    mSvContent.smoothScrollTo(0, 0);
  }
}
