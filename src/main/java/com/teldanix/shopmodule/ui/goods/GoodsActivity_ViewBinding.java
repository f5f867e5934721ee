/*
 * Connects a GoodsActivity to the views of its layout. The constructor looks up each view by its
 * resource id and stores most of them in fields of the activity. It also attaches one debouncing
 * click listener to each clickable view, and every listener forwards to the activity's single
 * onViewClicked method, wrapped in a pair of NBSActionInstrumentation enter and exit calls.
 * References to every clickable view are kept here so that unbind can detach those listeners
 * later. The binding must be built after the activity's content view exists, and unbind works only
 * once: a second call throws.
 */
package com.teldanix.shopmodule.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartBottomView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ruffian.library.widget.RTextView;
import com.stx.xhb.androidx.XBanner;

import org.libpag.PAGView;

/**
 * Implements Unbinder, so whoever keeps this object can undo all of the constructor's work with
 * one unbind call.
 */
public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the binding is live. unbind sets it to null, and a null value is how
   * a repeated unbind call is detected.
   */
  private GoodsActivity target;

  /**
   * One field per view that received a click listener, 29 in all. unbind needs these to reach each
   * view again. Six of them (iv_back, button_finish, text_back, text_shop, btn_stockout,
   * iv_back_stub) are never stored on the activity, and the activity fields for the rest are
   * nulled before the listeners are removed.
   */
  private View iv_share_view;
  private View tv_cart_frieght_parent_view;
  private View tv_bottom_doctor_o2o_view;
  private View tv_info_view;
  private View iv_add_cart_view;
  private View btn_notice_view;
  private View iv_minus_view;
  private View iv_plus_view;
  private View ll_cart_pop_delivery_des_view;
  private View btn_add_cart_o2o_view;
  private View btn_cart_o2o_buy_view;
  private View iv_bottom_cart_view;
  private View iv_add_cart_o2o_view;
  private View rb_select_all_view;
  private View tv_clear_cart_view;
  private View iv_bottom_cart_stockout_view;
  private View iv_service_view;
  private View btn_add_cart_view;
  private View btn_buy_now_view;
  private View iv_stockout_service_view;
  private View iv_bottom_service_view;
  private View iv_bottom_doctor_view;
  private View iv_bottom_doctor_stockout_view;
  private View iv_back_view;
  private View button_finish_view;
  private View text_back_view;
  private View text_shop_view;
  private View btn_stockout_view;
  private View iv_back_stub_view;

  /**
   * Uses the window's decor view as the search root, so ids are looked up anywhere in the window.
   * The content view must already be set; otherwise the required lookups find nothing and the
   * constructor throws.
   */
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against the given root. Every lookup is required, so a missing id below source, or a
   * view of an incompatible type, throws IllegalStateException at that step. Fields assigned and
   * listeners attached before the failing step stay in place.
   */
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is first fetched untyped into it, so the same
    // reference can be cast for the activity field, kept in a *_view field and given a listener.
    View view;
    // findRequiredViewAsType both finds and type-checks the view. The quoted description is used
    // only to build the exception message when the view is missing or has the wrong type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // iv_share is stored on the activity as a plain View, so no castView step follows. The
    // description names both the field and the method because this one view serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = view;
    iv_share_view = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. After one click, any further click on any of these views is
    // dropped until that post runs, so doClick only runs for the click that got through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter call comes before the forward and the exit call after it, so the
        // instrumentation sees the whole onViewClicked run as one click event.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every listener in this class forwards to this same method with the clicked view as its
        // only argument. The activity can tell the clickable views apart only by inspecting v.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // mCartBottomView is bound from the id cart_bottom, so the lookup follows the R.id constant
    // and not the field name. Renaming either side means editing this line.
    target.mCartBottomView = Utils.findRequiredViewAsType(source, R.id.cart_bottom, "field 'mCartBottomView'", CartBottomView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // rl_price_bar and the containers after it are assigned without a cast, so the activity field
    // must accept a plain View. Changing the element type of these ids in the layout does not
    // affect these lookups.
    target.rl_price_bar = Utils.findRequiredView(source, R.id.rl_price_bar, "field 'rl_price_bar'");
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.fl_title = Utils.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
    target.ll_bottom_o2o = Utils.findRequiredView(source, R.id.ll_bottom_o2o, "field 'll_bottom_o2o'");
    target.ll_bottom_b2c = Utils.findRequiredView(source, R.id.ll_bottom_b2c, "field 'll_bottom_b2c'");
    target.tv_cart_amount = Utils.findRequiredViewAsType(source, R.id.tv_cart_amount, "field 'tv_cart_amount'", TextView.class);
    // Two-step form. The untyped view is kept for the listener, then castView checks it against
    // LinearLayout for the activity field and throws if the layout element is of another type.
    view = Utils.findRequiredView(source, R.id.tv_cart_frieght_parent, "field 'tv_cart_frieght_parent' and method 'onViewClicked'");
    target.tv_cart_frieght_parent = Utils.castView(view, R.id.tv_cart_frieght_parent, "field 'tv_cart_frieght_parent'", LinearLayout.class);
    tv_cart_frieght_parent_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_cart_frieght = Utils.findRequiredViewAsType(source, R.id.tv_cart_frieght, "field 'tv_cart_frieght'", TextView.class);
    // image_freight_, with a trailing underscore, and image_freight further down are distinct ids
    // bound to distinct fields. Mixing them up in the layout would swap which image each field
    // controls.
    target.image_freight_ = Utils.findRequiredViewAsType(source, R.id.image_freight_, "field 'image_freight_'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_doctor_o2o, "field 'tv_bottom_doctor_o2o' and method 'onViewClicked'");
    target.tv_bottom_doctor_o2o = Utils.castView(view, R.id.tv_bottom_doctor_o2o, "field 'tv_bottom_doctor_o2o'", TextView.class);
    tv_bottom_doctor_o2o_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.linear_empty_parent = Utils.findRequiredViewAsType(source, R.id.linear_empty_parent, "field 'linear_empty_parent'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_internal_price = Utils.findRequiredViewAsType(source, R.id.tv_internal_price, "field 'tv_internal_price'", TextView.class);
    target.iv_internal = Utils.findRequiredViewAsType(source, R.id.iv_internal, "field 'iv_internal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onViewClicked'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    tv_info_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The cast target here is RTextView. If the layout element for iv_add_cart changes to another
    // widget type, castView throws.
    view = Utils.findRequiredView(source, R.id.iv_add_cart, "field 'iv_add_cart' and method 'onViewClicked'");
    target.iv_add_cart = Utils.castView(view, R.id.iv_add_cart, "field 'iv_add_cart'", RTextView.class);
    iv_add_cart_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_security_1 = Utils.findRequiredViewAsType(source, R.id.tv_security_1, "field 'tv_security_1'", TextView.class);
    target.tv_security_2 = Utils.findRequiredViewAsType(source, R.id.tv_security_2, "field 'tv_security_2'", TextView.class);
    target.tv_security_3 = Utils.findRequiredViewAsType(source, R.id.tv_security_3, "field 'tv_security_3'", TextView.class);
    target.sticky_layout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'sticky_layout'", StickyHeaderLayout.class);
    target.xb_images = Utils.findRequiredViewAsType(source, R.id.xb_images, "field 'xb_images'", XBanner.class);
    target.tv_img_index = Utils.findRequiredViewAsType(source, R.id.tv_img_index, "field 'tv_img_index'", TextView.class);
    // btn_notice is checked as a Button. Like the other clickable views, its activity field is
    // assigned before its listener is attached, so the field is already set if a later lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btn_notice' and method 'onViewClicked'");
    target.btn_notice = Utils.castView(view, R.id.btn_notice, "field 'btn_notice'", Button.class);
    btn_notice_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // iv_minus and iv_plus get separate listeners that call the same target method. Because of the
    // shared debounce flag, two quick taps spread across both views before the re-enable post runs
    // count as a single click.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'iv_minus' and method 'onViewClicked'");
    target.iv_minus = Utils.castView(view, R.id.iv_minus, "field 'iv_minus'", ImageView.class);
    iv_minus_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'iv_plus' and method 'onViewClicked'");
    target.iv_plus = Utils.castView(view, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
    iv_plus_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ll_cart_num and the containers that follow are only looked up. They get no listener, so they
    // have no *_view field and unbind only nulls their activity fields.
    target.ll_cart_num = Utils.findRequiredView(source, R.id.ll_cart_num, "field 'll_cart_num'");
    target.v_black = Utils.findRequiredView(source, R.id.v_black, "field 'v_black'");
    target.fl_title_view = Utils.findRequiredView(source, R.id.fl_title_view, "field 'fl_title_view'");
    target.fl_title_bar = Utils.findRequiredView(source, R.id.fl_title_bar, "field 'fl_title_bar'");
    target.ll_bottom_delivery_des = Utils.findRequiredView(source, R.id.ll_bottom_delivery_des, "field 'll_bottom_delivery_des'");
    // ll_cart_pop_delivery_des is stored as a plain View and is also clickable.
    // ll_bottom_delivery_des, bound just above, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_cart_pop_delivery_des, "field 'll_cart_pop_delivery_des' and method 'onViewClicked'");
    target.ll_cart_pop_delivery_des = view;
    ll_cart_pop_delivery_des_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_bottom_delivery_des = Utils.findRequiredViewAsType(source, R.id.tv_bottom_delivery_des, "field 'tv_bottom_delivery_des'", TextView.class);
    target.tv_delivery_des = Utils.findRequiredViewAsType(source, R.id.tv_delivery_des, "field 'tv_delivery_des'", TextView.class);
    target.image_freight = Utils.findRequiredViewAsType(source, R.id.image_freight, "field 'image_freight'", ImageView.class);
    // btn_add_cart_o2o and btn_cart_o2o_buy are both checked as Button. tv_cart_o2o_buy, bound
    // between them, gets no listener.
    view = Utils.findRequiredView(source, R.id.btn_add_cart_o2o, "field 'btn_add_cart_o2o' and method 'onViewClicked'");
    target.btn_add_cart_o2o = Utils.castView(view, R.id.btn_add_cart_o2o, "field 'btn_add_cart_o2o'", Button.class);
    btn_add_cart_o2o_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_cart_o2o_buy = Utils.findRequiredViewAsType(source, R.id.tv_cart_o2o_buy, "field 'tv_cart_o2o_buy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cart_o2o_buy, "field 'btn_cart_o2o_buy' and method 'onViewClicked'");
    target.btn_cart_o2o_buy = Utils.castView(view, R.id.btn_cart_o2o_buy, "field 'btn_cart_o2o_buy'", Button.class);
    btn_cart_o2o_buy_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_bottom_cart is cast to TextView. castView only checks assignability, so any TextView
    // subclass in the layout passes, a Button included.
    view = Utils.findRequiredView(source, R.id.iv_bottom_cart, "field 'iv_bottom_cart' and method 'onViewClicked'");
    target.iv_bottom_cart = Utils.castView(view, R.id.iv_bottom_cart, "field 'iv_bottom_cart'", TextView.class);
    iv_bottom_cart_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_store_close = Utils.findRequiredViewAsType(source, R.id.tv_store_close, "field 'tv_store_close'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cart_o2o, "field 'iv_add_cart_o2o' and method 'onViewClicked'");
    target.iv_add_cart_o2o = Utils.castView(view, R.id.iv_add_cart_o2o, "field 'iv_add_cart_o2o'", TextView.class);
    iv_add_cart_o2o_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rb_select_all is a RadioButton. Its click listener runs after the button's own performClick
    // has toggled the checked state, so onViewClicked sees the state after the toggle.
    view = Utils.findRequiredView(source, R.id.rb_select_all, "field 'rb_select_all' and method 'onViewClicked'");
    target.rb_select_all = Utils.castView(view, R.id.rb_select_all, "field 'rb_select_all'", RadioButton.class);
    rb_select_all_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cart, "field 'tv_clear_cart' and method 'onViewClicked'");
    target.tv_clear_cart = Utils.castView(view, R.id.tv_clear_cart, "field 'tv_clear_cart'", TextView.class);
    tv_clear_cart_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rv_list_cart is a second RecyclerView, separate from rv_list bound at the start of the
    // constructor.
    target.rv_list_cart = Utils.findRequiredViewAsType(source, R.id.rv_list_cart, "field 'rv_list_cart'", RecyclerView.class);
    target.ll_bottom_stockout = Utils.findRequiredView(source, R.id.ll_bottom_stockout, "field 'll_bottom_stockout'");
    view = Utils.findRequiredView(source, R.id.iv_bottom_cart_stockout, "field 'iv_bottom_cart_stockout' and method 'onViewClicked'");
    target.iv_bottom_cart_stockout = Utils.castView(view, R.id.iv_bottom_cart_stockout, "field 'iv_bottom_cart_stockout'", TextView.class);
    iv_bottom_cart_stockout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like iv_share, iv_service is kept on the activity as an untyped View and needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'iv_service' and method 'onViewClicked'");
    target.iv_service = view;
    iv_service_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ll_img_sub_title = Utils.findRequiredView(source, R.id.ll_img_sub_title, "field 'll_img_sub_title'");
    target.ll_img_sub_service_price = Utils.findRequiredView(source, R.id.ll_img_sub_service_price, "field 'll_img_sub_service_price'");
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_service_old_price = Utils.findRequiredViewAsType(source, R.id.tv_service_old_price, "field 'tv_service_old_price'", TextView.class);
    // btn_add_cart and btn_buy_now are checked as Button and forward to the same handler as every
    // other clickable view.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btn_add_cart' and method 'onViewClicked'");
    target.btn_add_cart = Utils.castView(view, R.id.btn_add_cart, "field 'btn_add_cart'", Button.class);
    btn_add_cart_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btn_buy_now' and method 'onViewClicked'");
    target.btn_buy_now = Utils.castView(view, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
    btn_buy_now_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_stockout_service, iv_bottom_service, iv_bottom_doctor and iv_bottom_doctor_stockout are
    // all cast to TextView. Each must be a TextView or a subclass of it in the layout.
    view = Utils.findRequiredView(source, R.id.iv_stockout_service, "field 'iv_stockout_service' and method 'onViewClicked'");
    target.iv_stockout_service = Utils.castView(view, R.id.iv_stockout_service, "field 'iv_stockout_service'", TextView.class);
    iv_stockout_service_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_service, "field 'iv_bottom_service' and method 'onViewClicked'");
    target.iv_bottom_service = Utils.castView(view, R.id.iv_bottom_service, "field 'iv_bottom_service'", TextView.class);
    iv_bottom_service_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_doctor, "field 'iv_bottom_doctor' and method 'onViewClicked'");
    target.iv_bottom_doctor = Utils.castView(view, R.id.iv_bottom_doctor, "field 'iv_bottom_doctor'", TextView.class);
    iv_bottom_doctor_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_doctor_stockout, "field 'iv_bottom_doctor_stockout' and method 'onViewClicked'");
    target.iv_bottom_doctor_stockout = Utils.castView(view, R.id.iv_bottom_doctor_stockout, "field 'iv_bottom_doctor_stockout'", TextView.class);
    iv_bottom_doctor_stockout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // From here the tab row views are looked up without listeners. The tv_tab_*, v_tab_* and
    // ll_tab_* views are each bound on their own line, so a missing id in any one of them fails
    // the whole binding.
    target.tv_bottom_tag = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag, "field 'tv_bottom_tag'", TextView.class);
    target.ll_head_tab2 = Utils.findRequiredView(source, R.id.ll_head_tab2, "field 'll_head_tab2'");
    target.tv_tab_goods = Utils.findRequiredViewAsType(source, R.id.tv_tab_goods, "field 'tv_tab_goods'", TextView.class);
    target.tv_tab_detial = Utils.findRequiredViewAsType(source, R.id.tv_tab_detial, "field 'tv_tab_detial'", TextView.class);
    target.tv_tab_recommend = Utils.findRequiredViewAsType(source, R.id.tv_tab_recommend, "field 'tv_tab_recommend'", TextView.class);
    target.v_tab_goods = Utils.findRequiredView(source, R.id.v_tab_goods, "field 'v_tab_goods'");
    target.v_tab_detial = Utils.findRequiredView(source, R.id.v_tab_detial, "field 'v_tab_detial'");
    target.v_tab_recommend = Utils.findRequiredView(source, R.id.v_tab_recommend, "field 'v_tab_recommend'");
    target.ll_tab_goods = Utils.findRequiredView(source, R.id.ll_tab_goods, "field 'll_tab_goods'");
    target.ll_tab_detial = Utils.findRequiredView(source, R.id.ll_tab_detial, "field 'll_tab_detial'");
    target.ll_tab_recommend = Utils.findRequiredView(source, R.id.ll_tab_recommend, "field 'll_tab_recommend'");
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // pagImgContainer, pagImg and staticImg are bound separately. pagImg must be a PAGView, and a
    // layout that replaces it with another view type fails at this cast.
    target.pagImgContainer = Utils.findRequiredView(source, R.id.pagImgContainer, "field 'pagImgContainer'");
    target.pagImg = Utils.findRequiredViewAsType(source, R.id.pagImg, "field 'pagImg'", PAGView.class);
    target.staticImg = Utils.findRequiredViewAsType(source, R.id.staticImg, "field 'staticImg'", ImageView.class);
    // fl_stub is checked as a FrameLayout and gets no listener. iv_back_stub, bound at the end, is
    // a separate id that receives clicks.
    target.fl_stub = Utils.findRequiredViewAsType(source, R.id.fl_stub, "field 'fl_stub'", FrameLayout.class);
    // The remaining six views are bound for clicks only. The description names just the method,
    // nothing is assigned on the activity, and the reference lives only in the matching *_view
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // button_finish, text_back and text_shop follow the same click-only pattern, so the activity
    // has no field through which to reach these views.
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
    button_finish_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    text_back_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shop, "method 'onViewClicked'");
    text_shop_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // btn_stockout is bound for clicks only and, unlike the Button fields above, has no cast
    // check. Any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.btn_stockout, "method 'onViewClicked'");
    btn_stockout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_stub, "method 'onViewClicked'");
    iv_back_stub_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Reverses the constructor in two passes. First every activity field the constructor set goes
   * back to null, then each of the 29 kept views loses its listener and its reference.
   */
  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // Reading target into a local and then clearing the field makes a second unbind fail here with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so every later call sees null and throws, whatever happens in
    // the steps below.
    this.target = null;

    // Only the fields the constructor assigned are cleared, in the same order. The six click-only
    // views never had activity fields and are handled in the second pass.
    target.rv_list = null;
    target.iv_share = null;
    target.mCartBottomView = null;
    target.app_bar = null;
    target.collapsing_toolbar = null;
    target.coordinator = null;
    target.rl_price_bar = null;
    target.ll_title = null;
    target.rl_title = null;
    target.fl_title = null;
    target.ll_bottom_o2o = null;
    target.ll_bottom_b2c = null;
    target.tv_cart_amount = null;
    target.tv_cart_frieght_parent = null;
    target.tv_cart_frieght = null;
    target.image_freight_ = null;
    target.tv_bottom_doctor_o2o = null;
    target.linear_empty_parent = null;
    target.tv_price = null;
    target.tv_old_price = null;
    target.tv_internal_price = null;
    target.iv_internal = null;
    target.tv_info = null;
    target.iv_add_cart = null;
    target.tv_security_1 = null;
    target.tv_security_2 = null;
    target.tv_security_3 = null;
    target.sticky_layout = null;
    target.xb_images = null;
    target.tv_img_index = null;
    target.btn_notice = null;
    target.tv_num = null;
    target.iv_minus = null;
    target.iv_plus = null;
    target.ll_cart_num = null;
    target.v_black = null;
    target.fl_title_view = null;
    target.fl_title_bar = null;
    target.ll_bottom_delivery_des = null;
    target.ll_cart_pop_delivery_des = null;
    target.tv_bottom_delivery_des = null;
    target.tv_delivery_des = null;
    target.image_freight = null;
    target.btn_add_cart_o2o = null;
    target.tv_cart_o2o_buy = null;
    target.btn_cart_o2o_buy = null;
    target.iv_bottom_cart = null;
    target.tv_store_close = null;
    target.iv_add_cart_o2o = null;
    target.rb_select_all = null;
    target.tv_clear_cart = null;
    target.rv_list_cart = null;
    target.ll_bottom_stockout = null;
    target.iv_bottom_cart_stockout = null;
    target.iv_service = null;
    target.ll_img_sub_title = null;
    target.ll_img_sub_service_price = null;
    target.tv_service_price = null;
    target.tv_service_old_price = null;
    target.btn_add_cart = null;
    target.btn_buy_now = null;
    target.iv_stockout_service = null;
    target.iv_bottom_service = null;
    target.iv_bottom_doctor = null;
    target.iv_bottom_doctor_stockout = null;
    target.tv_bottom_tag = null;
    target.ll_head_tab2 = null;
    target.tv_tab_goods = null;
    target.tv_tab_detial = null;
    target.tv_tab_recommend = null;
    target.v_tab_goods = null;
    target.v_tab_detial = null;
    target.v_tab_recommend = null;
    target.ll_tab_goods = null;
    target.ll_tab_detial = null;
    target.ll_tab_recommend = null;
    target.view_title = null;
    target.pagImgContainer = null;
    target.pagImg = null;
    target.staticImg = null;
    target.fl_stub = null;

    // Removing each listener also drops the anonymous class, which holds the activity through the
    // captured target. Views that outlive this binding then no longer reach the activity.
    iv_share_view.setOnClickListener(null);
    iv_share_view = null;
    tv_cart_frieght_parent_view.setOnClickListener(null);
    tv_cart_frieght_parent_view = null;
    tv_bottom_doctor_o2o_view.setOnClickListener(null);
    tv_bottom_doctor_o2o_view = null;
    tv_info_view.setOnClickListener(null);
    tv_info_view = null;
    iv_add_cart_view.setOnClickListener(null);
    iv_add_cart_view = null;
    btn_notice_view.setOnClickListener(null);
    btn_notice_view = null;
    iv_minus_view.setOnClickListener(null);
    iv_minus_view = null;
    iv_plus_view.setOnClickListener(null);
    iv_plus_view = null;
    ll_cart_pop_delivery_des_view.setOnClickListener(null);
    ll_cart_pop_delivery_des_view = null;
    btn_add_cart_o2o_view.setOnClickListener(null);
    btn_add_cart_o2o_view = null;
    btn_cart_o2o_buy_view.setOnClickListener(null);
    btn_cart_o2o_buy_view = null;
    iv_bottom_cart_view.setOnClickListener(null);
    iv_bottom_cart_view = null;
    iv_add_cart_o2o_view.setOnClickListener(null);
    iv_add_cart_o2o_view = null;
    rb_select_all_view.setOnClickListener(null);
    rb_select_all_view = null;
    tv_clear_cart_view.setOnClickListener(null);
    tv_clear_cart_view = null;
    iv_bottom_cart_stockout_view.setOnClickListener(null);
    iv_bottom_cart_stockout_view = null;
    iv_service_view.setOnClickListener(null);
    iv_service_view = null;
    btn_add_cart_view.setOnClickListener(null);
    btn_add_cart_view = null;
    btn_buy_now_view.setOnClickListener(null);
    btn_buy_now_view = null;
    iv_stockout_service_view.setOnClickListener(null);
    iv_stockout_service_view = null;
    iv_bottom_service_view.setOnClickListener(null);
    iv_bottom_service_view = null;
    iv_bottom_doctor_view.setOnClickListener(null);
    iv_bottom_doctor_view = null;
    iv_bottom_doctor_stockout_view.setOnClickListener(null);
    iv_bottom_doctor_stockout_view = null;
    // These six views were never exposed on the activity, so this is the only place their
    // listeners are removed.
    iv_back_view.setOnClickListener(null);
    iv_back_view = null;
    button_finish_view.setOnClickListener(null);
    button_finish_view = null;
    text_back_view.setOnClickListener(null);
    text_back_view = null;
    text_shop_view.setOnClickListener(null);
    text_shop_view = null;
    btn_stockout_view.setOnClickListener(null);
    btn_stockout_view = null;
    // Last view handled. Once this runs, every *_view field and the target field are null, so this
    // object holds no view and no activity.
    iv_back_stub_view.setOnClickListener(null);
    iv_back_stub_view = null;
  }
}
