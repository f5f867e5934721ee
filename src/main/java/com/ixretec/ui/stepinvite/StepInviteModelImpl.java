/*
 * Wraps one StepInviteBean and answers the adapter's questions by list position. setModel must be
 * called before any accessor, because each one reads through the stored bean.
 */
package com.ixretec.ui.stepinvite;

import java.util.ArrayList;

public class StepInviteModelImpl implements StepInviteContract.Model {

    private StepInviteBean sb;

    @Override
    public void setModel(StepInviteBean pStepInviteBean) {
        this.sb = pStepInviteBean;
    }

    @Override
    public String getDate(int pos) {
        // Keeps only the text before the first space; for example, "day time" gives "day". Text
        // without a space comes back whole.
        return sb.getData().getAdviseList().get(pos).getInviteTime().split(" ")[0];
    }

    @Override
    public String getName(int pos) {
        return sb.getData().getAdviseList().get(pos).getFriendMobile();
    }

    @Override
    public boolean getStatus(int pos) {
        // Only status 1 counts as activated. Every other value is false.
        return sb.getData().getAdviseList().get(pos).getInviteStatus() == 1 ? true : false;
    }

    @Override
    public ArrayList<StepInviteBean.DataBean.AdviseListBean> getList() {
        // Returns the bean's own list, so the adapter's row count follows it.
        return sb.getData().getAdviseList();
    }
}
