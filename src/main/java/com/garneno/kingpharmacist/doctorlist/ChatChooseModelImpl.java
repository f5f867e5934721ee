/*
 * Read-only access to a ChatChooseModel set through setModel, which turns each entry of its data
 * list into display strings by position. getDataSize treats a null list as empty. The per-position
 * getters index the list directly, so callers must pass a position below getDataSize.
 */
package com.garneno.kingpharmacist.doctorlist;

/**
 * 描述：问诊药师实现类
 */


class ChatChooseModelImpl implements ChatChooseContract.ModelImpl{
    private ChatChooseModel mChatChooseModel;
    @Override
    public String getMsg() {
        return mChatChooseModel.getMsg();
    }

    @Override
    public int getDataSize() {
        return mChatChooseModel.getData() == null ? 0 : mChatChooseModel.getData().size();
    }

    @Override
    public String getHeadPic(int pos) {
        return mChatChooseModel.getData().get(pos).getDcImg();
    }

    @Override
    public String getDcNum(int pos) {
        // Prefixes the qualification label to the number, so "A1" becomes "资质编号:A1".
        return "资质编号:" + mChatChooseModel.getData().get(pos).getCrNum();
    }

    @Override
    public String getId(int pos) {
        return mChatChooseModel.getData().get(pos).getDcId();
    }

    @Override
    public String getDcName(int pos) {
        return mChatChooseModel.getData().get(pos).getDcName() + "\t";
    }

    @Override
    public String getDcType(int pos) {
        return mChatChooseModel.getData().get(pos).getDcType();
    }

    @Override
    public String[] getDcLabel(int pos) {
        // Splits only on the full-width comma, so an ASCII comma stays inside one label. For
        // example, "耐心，专业" gives two labels.
        String[]  l = mChatChooseModel.getData().get(pos).getDcLabel().split("，");
        return l;
    }

    @Override
    public String answerTimes(int pos) {
        return mChatChooseModel.getData().get(pos).getAnswerTime();
    }

    @Override
    public String answerTimes(int pos, boolean need) {
        // Concatenating with "" turns a null answer time into the string "null". The one-argument
        // version returns the value unchanged.
        return "" + mChatChooseModel.getData().get(pos).getAnswerTime();
    }

    @Override
    public String appraisal(int pos) {
        return mChatChooseModel.getData().get(pos).getAppraisal();
    }

    @Override
    public ChatChooseModel getModel()  {
            return mChatChooseModel;
    }

    @Override
    public void setModel(ChatChooseModel chatChooseModel) {
        mChatChooseModel = chatChooseModel;
    }
}
