/*
 * Maps layout resource ids to the ViewDataBinding classes for this module's four data-bound
 * layouts. getDataBinder first turns the layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching BindingImpl. Ids that are not in the table
 * yield null. getLayoutId and convertBrIdToString do the reverse lookups: a tag string to a layout
 * id, and a BR index to a property name. collectDependencies lists three further mappers from
 * other libraries.
 */
package com.garneno.kingpharmacist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garneno.kingpharmacist.databinding.ActivityMedicationSetNotifyBindingImpl;
import com.garneno.kingpharmacist.databinding.IncludeNoHealthBindingImpl;
import com.garneno.kingpharmacist.databinding.ItemSearchGoodsListBindingImpl;
import com.garneno.kingpharmacist.databinding.MyHealthFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMEDICATIONSETNOTIFY = 1;

  private static final int LAYOUT_INCLUDENOHEALTH = 2;

  private static final int LAYOUT_ITEMSEARCHGOODSLIST = 3;

  private static final int LAYOUT_MYHEALTHFRAGMENT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medication_set_notify, LAYOUT_ACTIVITYMEDICATIONSETNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_health, LAYOUT_INCLUDENOHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_goods_list, LAYOUT_ITEMSEARCHGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_health_fragment, LAYOUT_MYHEALTHFRAGMENT);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id that was never put in the table reads as 0, skips the switch and falls
    // through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A data-bound root view must carry a tag; a missing tag is treated as a hard error rather
      // than as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEDICATIONSETNOTIFY: {
          // A view with a known layout id but a different tag throws IllegalArgumentException
          // instead of returning null.
          if ("layout/activity_medication_set_notify_0".equals(tag)) {
            return new ActivityMedicationSetNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medication_set_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOHEALTH: {
          if ("layout/include_no_health_0".equals(tag)) {
            return new IncludeNoHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_health is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGOODSLIST: {
          if ("layout/item_search_goods_list_0".equals(tag)) {
            return new ItemSearchGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MYHEALTHFRAGMENT: {
          if ("layout/my_health_fragment_0".equals(tag)) {
            return new MyHealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_health_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup; the switch below has no cases, so even a
    // known id ends in null once the first view's tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers see 0 as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for a BR id that is not in the table; index 0 is the "_all" entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teldanix.shopmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from index to name for the binding property ids used by this module's layouts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isRecordNotEmpty");
      sKeys.put(2, "merchant");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: the same four tag strings map back to their layout
   * ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_medication_set_notify_0", R.layout.activity_medication_set_notify);
      sKeys.put("layout/include_no_health_0", R.layout.include_no_health);
      sKeys.put("layout/item_search_goods_list_0", R.layout.item_search_goods_list);
      sKeys.put("layout/my_health_fragment_0", R.layout.my_health_fragment);
    }
  }
}
