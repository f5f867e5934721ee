/*
 * Doctor-list model. It wraps the ChatDoctorChooseModel that the presenter hands in through
 * setModel and answers per-row queries by indexing its data list. Only getDataSize allows a
 * missing list and returns 0 for it. Every other accessor assumes setModel ran with a non-null
 * body and that position is in range; otherwise it throws.
 */
package com.garneno.kingpharmacist.doctorlist;

class ChatChooseDoctorModelImpl implements ChatChooseContract.DoctorModelImpl {

    private ChatDoctorChooseModel mChatDoctorChooseModel;

    @Override
    public String getMsg() {
        return mChatDoctorChooseModel.getMsg();
    }

    @Override
    public int getDataSize() {
        return mChatDoctorChooseModel.getData() == null ? 0 : mChatDoctorChooseModel.getData().size();
    }

    @Override
    public String getHeadPic(int position) {
        return mChatDoctorChooseModel.getData().get(position).getDcImg();
    }

    @Override
    public String getDcNum(int position) {
        // Puts a fixed Chinese label before the credential number. A null crNum gives the label
        // followed by "null".
        return "资质编号:" + mChatDoctorChooseModel.getData().get(position).getCrNum();
    }

    @Override
    public String getSpec(int position) {
        return mChatDoctorChooseModel.getData().get(position).getRemarks();
    }

    @Override
    public String getId(int position) {
        return mChatDoctorChooseModel.getData().get(position).getDcId();
    }

    @Override
    public String getDcName(int position) {
        // Appends a tab, so "Li" is returned as "Li\t". toChatting receives this padded value.
        return mChatDoctorChooseModel.getData().get(position).getDcName()+"\t";
    }

    @Override
    public String getDcType(int position) {
        return mChatDoctorChooseModel.getData().get(position).getDcType();
    }

    @Override
    public String[] getDcLabel(int position) {
        // Only the full-width comma separates labels, so "A,B" with an ASCII comma stays one
        // label.
        return mChatDoctorChooseModel.getData().get(position).getDcLabel().split("，");
    }

    @Override
    public String answerTimes(int position) {
        return mChatDoctorChooseModel.getData().get(position).getAnswerTime();
    }

    @Override
    public String answerTimes(int position, boolean change) {
        // change is unused. Concatenating with "" only matters when the answer time is null, which
        // yields "null".
        return "" + mChatDoctorChooseModel.getData().get(position).getAnswerTime();
    }

    @Override
    public String appraisal(int position) {
        return mChatDoctorChooseModel.getData().get(position).getAppraisal();
    }

    @Override
    public ChatDoctorChooseModel getModel() {
        return mChatDoctorChooseModel;
    }

    @Override
    public void setModel(ChatDoctorChooseModel chatDoctorChooseModel) {
        // Must be called before any per-row accessor, because until then the wrapped model is
        // null.
        mChatDoctorChooseModel = chatDoctorChooseModel;
    }
}
