/*
 * Binds the tem_provider_encyclopedia layout, exposing its LinearLayout root and ten child views
 * as public final fields. Both inflate overloads produce the view tree and pass it to bind. bind
 * looks up every child by ID in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException naming it. Only a complete set of ten views, passed to the private
 * constructor, yields a binding. Callers reach the views through the fields, and reach the tree to
 * place on screen through getRoot.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.jk.libbase.weiget.search.HighLightTextView;
import com.jk.libbase.weiget.search.RecyclerViewAtViewPager2;
import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declarations for ViewBinding class for layout tem_provider_encyclopedia.xml.
 */
public final class TemProviderEncyclopediaBinding implements ViewBinding {
  /**
   * The outermost view of the layout. getRoot returns it, and bind casts the inflated root to this
   * type.
   */
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final HighLightTextView author;

  @NotNull
  public final HighLightTextView department;

  /**
   * A RecyclerViewAtViewPager2 from the jk libbase search widgets, held under the disease_name_rv
   * ID.
   */
  @NotNull
  public final RecyclerViewAtViewPager2 diseaseNameRv;

  @NotNull
  public final TextView encyclopediaToHospital;

  @NotNull
  public final RelativeLayout rlContent;

  /**
   * An ExpandableTextView from the expandabletextviewlibrary package, held under the tag_content
   * ID.
   */
  @NotNull
  public final ExpandableTextView tagContent;

  @NotNull
  public final RecyclerView tagRecyclerView;

  @NotNull
  public final HighLightTextView title;

  /**
   * Typed as a RelativeLayout; bind assigns the view found under tv_content to this type.
   */
  @NotNull
  public final RelativeLayout tvContent;

  @NotNull
  public final TextView updateTime;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views found
   * in the tree.
   */
  private TemProviderEncyclopediaBinding(@NotNull LinearLayout rootView,
      @NotNull HighLightTextView author, @NotNull HighLightTextView department,
      @NotNull RecyclerViewAtViewPager2 diseaseNameRv, @NotNull TextView encyclopediaToHospital,
      @NotNull RelativeLayout rlContent, @NotNull ExpandableTextView tagContent,
      @NotNull RecyclerView tagRecyclerView, @NotNull HighLightTextView title,
      @NotNull RelativeLayout tvContent, @NotNull TextView updateTime) {
    this.rootView = rootView;
    this.author = author;
    this.department = department;
    this.diseaseNameRv = diseaseNameRv;
    this.encyclopediaToHospital = encyclopediaToHospital;
    this.rlContent = rlContent;
    this.tagContent = tagContent;
    this.tagRecyclerView = tagRecyclerView;
    this.title = title;
    this.tvContent = tvContent;
    this.updateTime = updateTime;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TemProviderEncyclopediaBinding inflate(@NotNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root receives no layout params from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TemProviderEncyclopediaBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only contributes layout params. It is
    // attached below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tem_provider_encyclopedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TemProviderEncyclopediaBinding bind(@NotNull View rootView) {
    // Lookups run in the order author, department, disease_name_rv, encyclopedia_to_hospital,
    // rl_content, tag_content, tag_RecyclerView, title, tv_content, updateTime. id is updated
    // before each one, so a failure names the first missing view, and later views are not
    // searched.
    int id;
    missingId: {
      id = R.id.author;
      // Each found view is assigned to its field's type, so a view of another class under the same
      // ID throws ClassCastException instead of the missing-view error.
      HighLightTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.department;
      HighLightTextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.disease_name_rv;
      RecyclerViewAtViewPager2 diseaseNameRv = ViewBindings.findChildViewById(rootView, id);
      if (diseaseNameRv == null) {
        break missingId;
      }

      id = R.id.encyclopedia_to_hospital;
      TextView encyclopediaToHospital = ViewBindings.findChildViewById(rootView, id);
      if (encyclopediaToHospital == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tag_content;
      ExpandableTextView tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tag_RecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      HighLightTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The only ID in this layout taken from com.jk.personal.R; the others come from this app's
      // R.
      id = com.jk.personal.R.id.tv_content;
      RelativeLayout tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TemProviderEncyclopediaBinding((LinearLayout) rootView, author, department,
          diseaseNameRv, encyclopediaToHospital, rlContent, tagContent, tagRecyclerView, title,
          tvContent, updateTime);
    }
    // Converts the failing ID to its resource name for the message, for example the name of
    // tag_content if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
