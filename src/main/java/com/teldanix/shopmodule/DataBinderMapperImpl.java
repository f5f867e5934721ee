/*
 * Maps the shop module's data-binding layouts to their binding classes. A resource layout id is
 * translated to a small local index, the root view's tag is checked against the expected tag, and
 * the matching binding is built. Tags resolve back to layout ids through a holder map that is
 * initialised on first use. Layouts this mapper does not know get null, and collectDependencies
 * names the base adapters mapper as a further mapper.
 */
package com.teldanix.shopmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldanix.shopmodule.databinding.ActivityOrderListBindingImpl;
import com.teldanix.shopmodule.databinding.FragmentHomeNewBindingImpl;
import com.teldanix.shopmodule.databinding.DialogCouponChooseBindingImpl;
import com.teldanix.shopmodule.databinding.FragmentPackageLogisticsBindingImpl;
import com.teldanix.shopmodule.databinding.FragmentShop2BindingImpl;
import com.teldanix.shopmodule.databinding.ItemPromotionDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the shop module: layout id → the checked-in binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYORDERLIST = 1;

  private static final int LAYOUT_FRAGMENTHOMENEW = 2;

  private static final int LAYOUT_DIALOGCOUPONCHOOSE = 3;

  private static final int LAYOUT_FRAGMENTPACKAGELOGISTICS = 4;

  private static final int LAYOUT_FRAGMENTSHOP2 = 5;

  private static final int LAYOUT_ITEMPROMOTIONDIALOG = 6;

  /**
   * The initial capacity matches the six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_choose, LAYOUT_DIALOGCOUPONCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_logistics, LAYOUT_FRAGMENTPACKAGELOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_2, LAYOUT_FRAGMENTSHOP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promotion_dialog, LAYOUT_ITEMPROMOTIONDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_shop_2 gives 5, while any unregistered layout gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout and a variant, as in layout/fragment_shop_2_0. A view
      // without a tag is rejected outright instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERLIST: {
          // Only the exact _0 tag is accepted. Any other tag on a registered layout throws rather
          // than returning null, so a mismatch fails loudly.
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            return new FragmentHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPONCHOOSE: {
          if ("layout/dialog_coupon_choose_0".equals(tag)) {
            return new DialogCouponChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGELOGISTICS: {
          if ("layout/fragment_package_logistics_0".equals(tag)) {
            return new FragmentPackageLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP2: {
          if ("layout/fragment_shop_2_0".equals(tag)) {
            return new FragmentShop2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOTIONDIALOG: {
          if ("layout/item_promotion_dialog_0".equals(tag)) {
            return new ItemPromotionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promotion_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not know the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form, used for layouts with several root views, answers null for every id here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found value, matching the missing-key result below.
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/dialog_coupon_choose_0 gives R.layout.dialog_coupon_choose, and an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0, named _all, is registered, so any other id yields null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data-binding library's base adapters mapper as this mapper's one dependency,
    // returned in a new list on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested holder, this class fills its array only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each tag maps to the same layout id that INTERNAL_LAYOUT_ID_LOOKUP translates, so both
     * tables must list the same six layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      sKeys.put("layout/dialog_coupon_choose_0", R.layout.dialog_coupon_choose);
      sKeys.put("layout/fragment_package_logistics_0", R.layout.fragment_package_logistics);
      sKeys.put("layout/fragment_shop_2_0", R.layout.fragment_shop_2);
      sKeys.put("layout/item_promotion_dialog_0", R.layout.item_promotion_dialog);
    }
  }
}
