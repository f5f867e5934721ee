/*
 * Wires an EditAddressActivity to its layout by looking up views by id, storing them in the
 * activity's fields and sending clicks on six views to target.onViewClicked. Each required lookup
 * throws if the id is missing or the view has another type, so the layout must hold every id used
 * here. The view of every click listener is kept in its own field so unbind can remove it later.
 * unbind nulls the activity's fields and listeners once, and a second call throws.
 */
package com.teldanix.shopmodule.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.LineWithError;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and cleared first in unbind, where a null value marks the
   * bindings as already gone.
   */
  private EditAddressActivity target;

  /**
   * Each of the six view fields holds a view that received a click listener; unbind needs it to
   * detach that listener.
   */
  private View view2131296340;

  private View view2131296411;

  private View view2131296583;

  private View view2131297520;

  private View view2131297521;

  private View view2131297522;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and is used only in the error message when the lookup
    // fails.
    target.mNameEditView = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEditView'", EditText.class);
    target.mPhoneEditView = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEditView'", EditText.class);
    // The view is looked up once and serves twice: it is cast to a TextView for the field and kept
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.edit_area, "field 'mAreaView' and method 'onViewClicked'");
    target.mAreaView = Utils.castView(view, R.id.edit_area, "field 'mAreaView'", TextView.class);
    view2131296340 = view;
    // The debouncing listener ignores rapid repeat clicks; every handler passes the clicked view
    // on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        // Instrumentation enter and exit calls wrap the activity's handler, so that handler's run
        // is bracketed.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDescribeEditView = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'mDescribeEditView'", EditText.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switchX, "field 'mSwitchView'", Switch.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'mButtonView' and method 'onViewClicked'");
    target.mButtonView = Utils.castView(view, R.id.button, "field 'mButtonView'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.lwe_line_name = Utils.findRequiredViewAsType(source, R.id.lwe_line_name, "field 'lwe_line_name'", LineWithError.class);
    target.lwe_line_phone = Utils.findRequiredViewAsType(source, R.id.lwe_line_phone, "field 'lwe_line_phone'", LineWithError.class);
    target.lwe_line_area = Utils.findRequiredViewAsType(source, R.id.lwe_line_area, "field 'lwe_line_area'", LineWithError.class);
    // This entry layout is clickable as a whole and shares the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.b2c_location_entry_ll, "field 'b2c_location_entry_ll' and method 'onViewClicked'");
    target.b2c_location_entry_ll = Utils.castView(view, R.id.b2c_location_entry_ll, "field 'b2c_location_entry_ll'", LinearLayout.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_arrow, "field 'image_arrow' and method 'onViewClicked'");
    target.image_arrow = Utils.castView(view, R.id.image_arrow, "field 'image_arrow'", TextView.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.iv_clear_detail = Utils.findRequiredViewAsType(source, R.id.iv_clear_detail, "field 'iv_clear_detail'", TextView.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", ViewGroup.class);
    target.detail_ll = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detail_ll'", ViewGroup.class);
    target.lwe_line_detail_max_50 = Utils.findRequiredViewAsType(source, R.id.lwe_line_detail_max_50, "field 'lwe_line_detail_max_50'", LineWithError.class);
    target.part1 = Utils.findRequiredViewAsType(source, R.id.part1, "field 'part1'", ViewGroup.class);
    // right_text and text_select get only a listener and no activity field, so these stored
    // references are their only handles.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_select, "method 'onViewClicked'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
       View v
      ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Guards against a double unbind; the binding cannot be reused after clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a throw part way through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mNameEditView = null;
    target.mPhoneEditView = null;
    target.mAreaView = null;
    target.mDescribeEditView = null;
    target.mSwitchView = null;
    target.mButtonView = null;
    target.lwe_line_name = null;
    target.lwe_line_phone = null;
    target.lwe_line_area = null;
    target.b2c_location_entry_ll = null;
    target.image_arrow = null;
    target.iv_clear_detail = null;
    target.top_ll = null;
    target.detail_ll = null;
    target.lwe_line_detail_max_50 = null;
    target.part1 = null;

    // Removing each listener drops the anonymous listeners, which capture the activity, so the
    // views no longer hold it.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
  }
}
