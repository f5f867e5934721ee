/*
 * Binds the activity's EmptyLayout field from its view tree and clears it again on unbind.
 */
package com.teldanix.shopmodule.ui.teambuying;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.EmptyLayout;

public class TeamBuyingListActivity_ViewBinding implements Unbinder {
  private TeamBuyingListActivity target;

  public TeamBuyingListActivity_ViewBinding(TeamBuyingListActivity target) {
    // With no root given, the window's decor view is searched, so the view can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public TeamBuyingListActivity_ViewBinding(TeamBuyingListActivity target, View source) {
    this.target = target;

    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    TeamBuyingListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
  }
}
