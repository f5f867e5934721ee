/*
 * Binds pharmacist rows, taking every shown value by position from the presenter's pharmacist
 * model. Views are inflated with the activity that the presenter's view supplies. A row click
 * hands its position back to the presenter through refreshAnswerTimes. The tags appear twice: as
 * TextViews added by createLabel and through a TagAdapter on the same TagFlowLayout.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.GlideCircleTransform;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 描述： 药师列表适配器
 */

public class ChatPharmacistAdapter extends RecyclerView.Adapter<ChatPharmacistAdapter.Holder> {

  /**
   * Supplies both the data, through getPModelImpl, and the activity used for inflating, through
   * getPView.
   */
  private ChatChoosePresenter<ChatChooseContract.PharmacistModelImpl> mPresnter;
  private Context mContext;

  /**
   * The presenter must already hold a loaded model, because getItemCount reads its size straight
   * away.
   */
  ChatPharmacistAdapter(Context pMContext,
      ChatChoosePresenter<ChatChooseContract.PharmacistModelImpl> pMPresnter) {
    this.mContext = pMContext;
    this.mPresnter = pMPresnter;
  }

  /**
   * attachToRoot is false because RecyclerView attaches the row itself.
   */
  @Override public Holder onCreateViewHolder(ViewGroup pViewGroup, int viewType) {
    return new Holder(
        LayoutInflater.from(mPresnter.getPView().getBaseAct()).inflate(R.layout.chat_list_pharmacist_item,
            pViewGroup,false)
    );

  }

  @Override
  public int getItemViewType(int position) {
    // Even positions give 0 and odd give 1 (position 5 → 1). Both inflate the same layout, so this
    // only splits the recycling pools.
    return position % 2;
  }

  @Override public void onBindViewHolder(final Holder pHolder,  final int position) {
    // Marking the holder non-recyclable keeps RecyclerView from putting it back in its pool for
    // reuse.
    pHolder.setIsRecyclable(false);
    GlideHelper.setTransformWithoutFirstUrls(pHolder.chat_list_pharmacist_img,
        mPresnter.getPModelImpl().getHeadPic(position), new GlideCircleTransform(mPresnter.getPView().getBaseAct())
    );

    // The count goes into the template, so 12 becomes "服务12次".
    pHolder.chat_list_pharmacist_consult_num.setText(String.format("服务%s次", mPresnter.getPModelImpl().answerTimes(position)));
    pHolder.chat_list_pharmacist_name.setText(mPresnter.getPModelImpl().getDcName(position));
    pHolder.chat_list_pharmacist_division.setText(mPresnter.getPModelImpl().getDcType(position));
    pHolder.chat_list_pharmacist_serial_num.setText(mPresnter.getPModelImpl().getDcNum(position));
    // %% prints a literal percent sign, so 98 becomes "98%".
    pHolder.chat_list_pharmacist_good_review_percent.setText(String.format("%s%%", mPresnter.getPModelImpl().appraisal(position)));
    // The listener captures this bind's position, and that position is sent with false.
    pHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mPresnter.refreshAnswerTimes(position, false);
      }
    });
    // The null check lets this work with layouts that have no tag view.
    if(pHolder.chat_list_pharmacist_tags!=null) {
      // Old labels are cleared first so rebinding does not pile up duplicates.
      pHolder.chat_list_pharmacist_tags.removeAllViews();
      for (int i = 0; i < mPresnter.getPModelImpl().getDcLabel(position).length; i++) {
        pHolder.chat_list_pharmacist_tags.addView(createLabel(position, i, pHolder.chat_list_pharmacist_info_layout));
      }
      pHolder.chat_list_pharmacist_tags.setAdapter(new TagAdapter<String>(mPresnter.getPModelImpl().getDcLabel(position)) {
        // This position parameter shadows the row's position; s is one label from the array given
        // to the TagAdapter.
        @Override public View getView(FlowLayout parent, int position, String s) {
          TextView textView = (TextView) LayoutInflater.from(mPresnter.getPView().getBaseAct())
              .inflate(R.layout.chat_pharmacist_tag_textview, pHolder.chat_list_pharmacist_info_layout, false);
          textView.setText(s);
          return textView;
        }
      });
    }
    // Both branches hide the divider, so no row shows it.
    if ( position == 0) {
      pHolder.grey_divide.setVisibility(View.GONE);
    } else {
      pHolder.grey_divide.setVisibility(View.GONE);
    }
  }

  @Override public int getItemCount() {
    return mPresnter.getPModelImpl().getDataSize();
  }

  /**
   * Looks up each child view once per holder so that binding does not repeat findViewById.
   */
  class Holder extends RecyclerView.ViewHolder {
    View grey_divide;
    TagFlowLayout chat_list_pharmacist_tags;//擅长
    LinearLayout chat_list_pharmacist_info_layout;
    ImageView chat_list_pharmacist_img;
    TextView chat_list_pharmacist_name;
    TextView chat_list_pharmacist_serial_num;//药师编号
    TextView chat_list_pharmacist_division;//分科

    TextView chat_list_pharmacist_consult_num;//咨询量
    TextView chat_list_pharmacist_good_review_percent;//好评率


    Holder(View itemView) {
      super(itemView);
      grey_divide = itemView.findViewById(R.id.grey_divide);
      chat_list_pharmacist_tags = (TagFlowLayout) itemView.findViewById(R.id.chat_list_pharmacist_tags);
      chat_list_pharmacist_info_layout =
          (LinearLayout) itemView.findViewById(R.id.chat_list_pharmacist_info_layout);
      chat_list_pharmacist_img = (ImageView) itemView.findViewById(R.id.chat_list_pharmacist_img);
      chat_list_pharmacist_name = (TextView) itemView.findViewById(R.id.chat_list_pharmacist_name);
      chat_list_pharmacist_serial_num =
          (TextView) itemView.findViewById(R.id.chat_list_pharmacist_serial_num);
      chat_list_pharmacist_division =
          (TextView) itemView.findViewById(R.id.chat_list_pharmacist_division);
      chat_list_pharmacist_consult_num =
          (TextView) itemView.findViewById(R.id.chat_list_pharmacist_consult_num);
      chat_list_pharmacist_good_review_percent =
          (TextView) itemView.findViewById(R.id.chat_list_pharmacist_good_review_percent);
    }
  }

  /**
   * Builds a TextView for label i of row pos. It has 7dp top, right and bottom margins, converted
   * to pixels by DensityUtil.
   */
  private TextView createLabel(final int pos, int i, LinearLayout root){
    DensityUtil.dip2px(2);
    int dp5 = DensityUtil.dip2px(7);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, dp5, dp5,dp5);

    // With a null parent the XML root's layout params are not applied, which is why they are set
    // by hand below.
    TextView lable = (TextView) LayoutInflater.from(mPresnter.getPView().getBaseAct()).inflate(R.layout.chat_pharmacist_tag_textview, null, false);
    lable.setText(mPresnter.getPModelImpl().getDcLabel(pos)[i]);
    lable.setLayoutParams(layoutParams);
    return lable;
  }
}
