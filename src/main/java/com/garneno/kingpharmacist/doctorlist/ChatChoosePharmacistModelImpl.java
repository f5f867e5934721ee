/*
 * Pharmacist-list model, the same as the doctor one except that it has no specialty accessor. It
 * wraps the ChatPharmacistChooseModel set by the presenter and answers row queries by indexing its
 * data list. getDataSize returns 0 for a missing list. The other accessors throw if setModel has
 * not run with a body or if position is out of range.
 */
package com.garneno.kingpharmacist.doctorlist;

class ChatChoosePharmacistModelImpl implements ChatChooseContract.PharmacistModelImpl {

    private ChatPharmacistChooseModel mChatPharmacistChooseModel;

    @Override
    public String getMsg() {
        return mChatPharmacistChooseModel.getMsg();
    }

    @Override
    public int getDataSize() {
        return mChatPharmacistChooseModel.getData() == null ? 0 : mChatPharmacistChooseModel.getData().size();
    }

    @Override
    public String getHeadPic(int position) {
        return mChatPharmacistChooseModel.getData().get(position).getDcImg();
    }

    @Override
    public String getDcNum(int position) {
        // Fixed Chinese label plus the credential number. A null crNum gives the label followed by
        // "null".
        return "资质编号:" + mChatPharmacistChooseModel.getData().get(position).getCrNum();
    }

    @Override
    public String getId(int position) {
        return mChatPharmacistChooseModel.getData().get(position).getDcId();
    }

    @Override
    public String getDcName(int position) {
        // A tab is appended, so "Wang" comes back as "Wang\t".
        return mChatPharmacistChooseModel.getData().get(position).getDcName()+"\t";
    }

    @Override
    public String getDcType(int position) {
        return mChatPharmacistChooseModel.getData().get(position).getDcType();
    }

    @Override
    public String[] getDcLabel(int position) {
        // Splits only on the full-width comma '，'. An ASCII comma stays inside a single label, and
        // a null label string throws.
        return mChatPharmacistChooseModel.getData().get(position).getDcLabel().split("，");

    }


    @Override
    public String answerTimes(int position) {
        return mChatPharmacistChooseModel.getData().get(position).getAnswerTime();
    }

    @Override
    public String answerTimes(int position, boolean change) {
        // change is ignored. The "" prefix only turns a null answer time into "null".
        return "" + mChatPharmacistChooseModel.getData().get(position).getAnswerTime();
    }

    @Override
    public String appraisal(int position) {
        return mChatPharmacistChooseModel.getData().get(position).getAppraisal();
    }

    @Override
    public ChatPharmacistChooseModel getModel() {
        return mChatPharmacistChooseModel;
    }

    @Override
    public void setModel(ChatPharmacistChooseModel chatPharmacistChooseModel) {
        mChatPharmacistChooseModel = chatPharmacistChooseModel;
    }
}
