/*
 * Holds direct references to the views of the activity_community_disease layout so callers can
 * reach them without repeated id lookups. An instance comes from one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or from calling bind directly on a root that
 * is already inflated. bind finds each of the thirteen child views by id in a fixed order and
 * builds the binding only when every one is found. The first missing id stops construction with a
 * NullPointerException that names it. Once built, every public field points into the tree returned
 * by getRoot.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.CheckLineView;
import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityCommunityDiseaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout before storing it
   * here, so a root of another type fails with ClassCastException, and only after all lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind returns no instance while
   * any lookup came back null.
   */
  @NonNull
  public final ImageButton buttonFinish;

  @NonNull
  public final EditText editFlag;

  @NonNull
  public final LinearLayout frameDate;

  @NonNull
  public final LinearLayout frameDisease;

  @NonNull
  public final CheckLineView lineDate;

  @NonNull
  public final CheckLineView lineDisease;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearTextParent;

  @NonNull
  public final RequestView request;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView textButton;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDisease;

  /**
   * Called only from bind, after every lookup has succeeded, so it stores the references without
   * checking them again.
   */
  private ActivityCommunityDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonFinish, @NonNull EditText editFlag,
      @NonNull LinearLayout frameDate, @NonNull LinearLayout frameDisease,
      @NonNull CheckLineView lineDate, @NonNull CheckLineView lineDisease,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearTextParent,
      @NonNull RequestView request, @NonNull NestedScrollView scrollView,
      @NonNull RTextView textButton, @NonNull TextView textDate, @NonNull TextView textDisease) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.editFlag = editFlag;
    this.frameDate = frameDate;
    this.frameDisease = frameDisease;
    this.lineDate = lineDate;
    this.lineDisease = lineDisease;
    this.linearBottom = linearBottom;
    this.linearTextParent = linearTextParent;
    this.request = request;
    this.scrollView = scrollView;
    this.textButton = textButton;
    this.textDate = textDate;
    this.textDisease = textDisease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes get no parent to resolve against
   * and the root is left unattached.
   */
  @NonNull
  public static ActivityCommunityDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is passed to the inflater only to supply layout params, and the inflater
   * never attaches. The root is added by hand when attachToParent is true, so a true flag with a
   * null parent fails on parent.addView. Either way the binding wraps the inflated layout root,
   * not the parent.
   */
  @NonNull
  public static ActivityCommunityDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, so only that one id is reported even when several are missing.
   */
  @NonNull
  public static ActivityCommunityDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.button_finish;
      ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.edit_flag;
      EditText editFlag = ViewBindings.findChildViewById(rootView, id);
      if (editFlag == null) {
        break missingId;
      }

      id = R.id.frame_date;
      LinearLayout frameDate = ViewBindings.findChildViewById(rootView, id);
      if (frameDate == null) {
        break missingId;
      }

      id = R.id.frame_disease;
      LinearLayout frameDisease = ViewBindings.findChildViewById(rootView, id);
      if (frameDisease == null) {
        break missingId;
      }

      id = R.id.line_date;
      CheckLineView lineDate = ViewBindings.findChildViewById(rootView, id);
      if (lineDate == null) {
        break missingId;
      }

      id = R.id.line_disease;
      CheckLineView lineDisease = ViewBindings.findChildViewById(rootView, id);
      if (lineDisease == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_text_parent;
      LinearLayout linearTextParent = ViewBindings.findChildViewById(rootView, id);
      if (linearTextParent == null) {
        break missingId;
      }

      id = R.id.request;
      RequestView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_button;
      RTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_disease;
      TextView textDisease = ViewBindings.findChildViewById(rootView, id);
      if (textDisease == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned a view.
      return new ActivityCommunityDiseaseBinding((LinearLayout) rootView, buttonFinish, editFlag,
          frameDate, frameDisease, lineDate, lineDisease, linearBottom, linearTextParent, request,
          scrollView, textButton, textDate, textDisease);
    }
    // Turns the failed id into its full resource name. For example, if edit_flag is the first
    // absent view, button_finish resolves, the second check breaks, and the message ends with a
    // name of the form package:id/edit_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
