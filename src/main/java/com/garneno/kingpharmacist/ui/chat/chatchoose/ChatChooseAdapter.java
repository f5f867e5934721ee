/*
 * RecyclerView adapter for the pharmacist list. It reads every field for a row from the
 * presenter's model by position. Each row shows its labels as bordered text views, a round avatar,
 * colored counters and a chat button. Tapping the button reports the row position back to the
 * presenter.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.chat.Options;
import com.garneno.kingpharmacist.utils.TextViewWithDiffUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatChooseAdapter extends RecyclerView.Adapter<ChatChooseAdapter.Holder> {
    private ChatChoosePresenter mPresnter;
    private Context mContext;
    /**
     * The hex color used for the highlighted number part of the answer count and the rating.
     */
    final String red = "#e60012";

    public ChatChooseAdapter(Context pMContext, ChatChoosePresenter pMPresnter) {
        mContext = pMContext;
        mPresnter = pMPresnter;
        // Gives the static text helper its context before any bind calls diffColor or diffSize.
        TextViewWithDiffUtil.setContext(mContext);


    }

    @Override
    public ChatChooseAdapter.Holder onCreateViewHolder(ViewGroup pViewGroup, int viewType) {

        // Inflated with no parent, so the root layout parameters in the item layout are not
        // applied here.
        View v = View.inflate(pViewGroup.getContext(), R.layout.item_chatchoose, null);
        return new Holder(v);
    }

    /**
     * For each row, the label container is emptied and then refilled, and the avatar is loaded
     * with the round options. The answer text, such as "解答:12次", is colored from index 3 to the
     * end, which is "12次". Likewise "好评:95%" colors "95%". The name already ends with a tab from
     * the model, so the size range for the type starts at the name's length, tab included, and
     * ends at the end of the joined text.
     */
    @Override
    public void onBindViewHolder(final ChatChooseAdapter.Holder holder, final int position) {
        // These holders are kept out of the recycled pool, so the views are not reused for other
        // positions.
        holder.setIsRecyclable(false);
        //设置标签区域的内容
        holder.icLabel.removeAllViews();
        // Each loop pass calls getDcLabel again, and that splits the label string again. Each part
        // becomes one label.
        for (int i = 0; i < mPresnter.getPModel().getDcLabel(position).length; i++) {

            holder.icLabel.addView(createLabel(position, i));
        }
        //设置头像
        ImageLoader.getInstance().displayImage(mPresnter.getPModel().getHeadPic(position), holder.ivDcPic, Options.getRoundOptions());
        //设置解答次数
        holder.tvAnswerTimes.setText(
                TextViewWithDiffUtil.diffColor(mPresnter.getPModel().answerTimes(position),//内容
                        3,//选择要变色的字段开始
                        mPresnter.getPModel().answerTimes(position).length(),//选择要变色的字段结束
                        red//颜色
                )
        );
        //设置医生名称
        holder.tvDcName.setText(
                TextViewWithDiffUtil.diffSize(
                        mPresnter.getPModel().getDcName(position) + mPresnter.getPModel().getDcType(position),
                        DensityUtil.dip2px(mContext, 20f),
                        DensityUtil.dip2px(mContext, 15f),
                        mPresnter.getPModel().getDcName(position).length(),
                        mPresnter.getPModel().getDcName(position).length() + mPresnter.getPModel().getDcType(position).length(),
                        0
                )
        );
        //设置医生编号
        holder.tvDcNum.setText(mPresnter.getPModel().getDcNum(position));
        //好评率
        holder.tvAppraisal.setText(
                TextViewWithDiffUtil.diffColor(mPresnter.getPModel().appraisal(position),//内容
                        3,//选择要变色的字段开始
                        mPresnter.getPModel().appraisal(position).length(),//选择要变色的字段结束
                        red//颜色
                )
        );
        holder.tvToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, and the presenter
                // decides what the tap does.
                mPresnter.refreshAnswerTimes(position);
            }
        });
    }

    /**
     * 获取数据集大小
     */
    @Override
    public int getItemCount() {
        // Comes from the model, which gives 0 when the data list is null.
        return mPresnter.getPModel().getDataSize();
    }

    /**
     * The margins and padding here are raw pixels, not dp, so their size on screen changes with
     * density.
     */
    private TextView createLabel(int pos, int i) {
        TextView label = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 40, 10);
        label.setPadding(10, 10, 10, 10);
        label.setLayoutParams(params);
        label.setTextColor(mContext.getResources().getColor(R.color.ml_blue));
        label.setText(mPresnter.getPModel().getDcLabel(pos)[i]);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.tag_textview_border);
        return label;
    }

    /**
     * Finds each row's views once, when the holder is created, so binding only sets their content.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public ItemContainer icLabel;
        public TextView tvDcName, tvDcNum, tvAnswerTimes, tvAppraisal, tvToChat;
        public ImageView ivDcPic;

        public Holder(View itemView) {
            super(itemView);
            icLabel = (ItemContainer) itemView.findViewById(R.id.ic_chooseItem_label);

            ivDcPic = (ImageView) itemView.findViewById(R.id.iv_chooseItem_headPic);
            tvDcName = (TextView) itemView.findViewById(R.id.tv_chooseItem_nameAndType);
            tvDcNum = (TextView) itemView.findViewById(R.id.tv_chooseItem_dcNum);
            tvAnswerTimes = (TextView) itemView.findViewById(R.id.tv_chooseItem_answerTimes);
            tvAppraisal = (TextView) itemView.findViewById(R.id.tv_chooseItem_appraisal);
            tvToChat = (TextView) itemView.findViewById(R.id.tv_chooseItem_toChat);
        }
    }
}
