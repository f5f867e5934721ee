/*
 * Holder that binds no data, used for the end-of-list row.
 */
package com.garneno.userinfo.collection_history.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EndView extends RecyclerView.ViewHolder {
  public EndView(View itemView) {
    super(itemView);
  }
}
