/*
 * Adapts a ChatChooseModel to the contract's Model interface. Each getter reads the entry at the
 * given position and builds a display string from it.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

public class ChatChooseModelImpl implements ChatChooseContract.Model{

    /**
     * Null until setData is called, and every getter except getModel reads through it, so setData
     * must come first.
     */
    private ChatChooseModel mChatChooseModel;

    @Override
    public int getStatus() {
        return mChatChooseModel.getStatus();
    }
    @Override
    public String getMsg() {
        return mChatChooseModel.getMsg();
    }
    @Override
    public int getDataSize() {
        // Treats a null data list as 0 rows, so the adapter shows nothing instead of reading
        // entries.
        return mChatChooseModel.getData() == null ? 0 : mChatChooseModel.getData().size();
    }
    @Override
    public String getHeadPic(int pos) {
        return mChatChooseModel.getData().get(pos).getDcImg();
    }
    @Override
    public String getDcNum(int pos) {
        return "资质编号:" + mChatChooseModel.getData().get(pos).getCrNum();
    }
    @Override
    public String getId(int pos) {
        return mChatChooseModel.getData().get(pos).getDcId();
    }
    @Override
    public String getDcName(int pos) {
        // The tab added here counts in the name length the adapter uses to split name and type
        // sizes.
        return mChatChooseModel.getData().get(pos).getDcName() + "\t";
    }
    @Override
    public String getDcType(int pos) {
        return mChatChooseModel.getData().get(pos).getDcType();
    }
    @Override
    public String[] getDcLabel(int pos) {
        // Splits on the full-width comma only. For example, "A，B" gives two labels, a plain ASCII
        // comma does not split, and an empty string gives one empty label.
        return mChatChooseModel.getData().get(pos).getDcLabel().split("，");
    }
    //接口只返回数值，此方法在次数前加上“解答”两个字
    @Override
    public String answerTimes(int pos) {
        return "解答:"+mChatChooseModel.getData().get(pos).getAnswerTime()+"次";
    }
    //此方法只返回次数
    @Override
    public String answerTimes(int pos, boolean aq) {
        // The aq value is never read; it only picks this overload, which gives just the bare
        // number, such as "12".
        return ""+mChatChooseModel.getData().get(pos).getAnswerTime();
    }

    @Override
    public String appraisal(int pos) {
        return "好评:"+mChatChooseModel.getData().get(pos).getAppraisal()+"%";
    }
    @Override
    public ChatChooseModel getModel() {
        return mChatChooseModel;
    }

    @Override
    public void setData(ChatChooseModel pLChatChooseModel) {
        mChatChooseModel = pLChatChooseModel;

    }
}
