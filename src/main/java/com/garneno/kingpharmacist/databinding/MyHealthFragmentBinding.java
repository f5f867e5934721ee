/*
 * Declares one final field for each bound view of the health page layout, the nullable
 * isRecordNotEmpty variable, and the static inflate and bind factories. The constructor only
 * stores the views it is handed, and the subclass that maps the layout decides which view goes
 * into which parameter. The included empty panel is a binding of its own, and the constructor
 * registers it as contained.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.DrugHelperCardView;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Data-binding base for my_health_fragment (the health page): the people card, the empty panel
 * include, the calendar, the health log and the title bar's person switch. isRecordNotEmpty says
 * whether the member has any person on record.
 */
public abstract class MyHealthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DrugHelperCardView card;

  @NonNull
  public final CalendarView cvCalendar;

  /**
   * A nested binding, not a view; its root panel is reached through includeEmpty.clEmpty.
   */
  @NonNull
  public final IncludeNoHealthBinding includeEmpty;

  @NonNull
  public final ImageView ivHealthRecord;

  @NonNull
  public final ImageView ivNavigationHeader;

  @NonNull
  public final ImageView ivNavigationSwitch;

  @NonNull
  public final LinearLayout linearNavigationPeopleParent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nsvHealthLog;

  @NonNull
  public final RecyclerView recycleNavigationPeople;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNavigationName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewNavigationHolder;

  /**
   * Boxed and nullable: null means no value has been set, which is distinct from false.
   */
  @Nullable
  protected Boolean mIsRecordNotEmpty;

  /**
   * _localFieldCount is passed straight to the base class, which uses it to size the table of
   * observed fields.
   */
  protected MyHealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrugHelperCardView card, CalendarView cvCalendar, IncludeNoHealthBinding includeEmpty,
      ImageView ivHealthRecord, ImageView ivNavigationHeader, ImageView ivNavigationSwitch,
      LinearLayout linearNavigationPeopleParent, LinearLayout llTitle, NestedScrollView nsvHealthLog,
      RecyclerView recycleNavigationPeople, RecyclerView rv, SmartRefreshLayout smartRefreshLayout,
      TextView tvMore, TextView tvNavigationName, View viewNavigationHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cvCalendar = cvCalendar;
    this.includeEmpty = includeEmpty;
    // Makes this binding the container of the included one, so any rebind the include requests is
    // routed up through this binding.
    setContainedBinding(this.includeEmpty);
    this.ivHealthRecord = ivHealthRecord;
    this.ivNavigationHeader = ivNavigationHeader;
    this.ivNavigationSwitch = ivNavigationSwitch;
    this.linearNavigationPeopleParent = linearNavigationPeopleParent;
    this.llTitle = llTitle;
    this.nsvHealthLog = nsvHealthLog;
    this.recycleNavigationPeople = recycleNavigationPeople;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMore = tvMore;
    this.tvNavigationName = tvNavigationName;
    this.viewNavigationHolder = viewNavigationHolder;
  }

  /**
   * Left to the subclass to implement; the getter below only returns mIsRecordNotEmpty, so it
   * reflects whatever that implementation stores there.
   */
  public abstract void setIsRecordNotEmpty(@Nullable Boolean isRecordNotEmpty);

  @Nullable
  public Boolean getIsRecordNotEmpty() {
    // Returns null until a value has been stored, so unboxing it straight into a boolean would
    // throw a NullPointerException.
    return mIsRecordNotEmpty;
  }

  @NonNull
  public static MyHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the mapper chooses the implementation class from the
    // layout id.
    return ViewDataBinding.<MyHealthFragmentBinding>inflateInternal(inflater, R.layout.my_health_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyHealthFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from my_health_fragment; the cast expects the binding built for
    // that layout.
    return (MyHealthFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.my_health_fragment);
  }
}
