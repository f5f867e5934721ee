/*
 * Wraps one invite response and answers per-position questions about its advise list. setModel
 * must run before any getter, since each one reads through the stored bean.
 */
package com.garneno.steptowinmodule.ui.stepinvite;

import com.garneno.support.http.api.steptowin_api.StepInviteBean;

import java.util.ArrayList;

public class StepInviteModelImpl implements StepInviteContract.ModelImpl {
    private StepInviteBean sb;

    @Override
    public void setModel(StepInviteBean pStepInviteBean) {
        sb = pStepInviteBean;
    }

    @Override
    public String getDate(int pos) {
        // Keeps the text before the first space, so "A B" gives "A"; with no space the whole value
        // is returned.
        return sb.getData().getAdviseList().get(pos).getInviteTime().split(" ")[0];
    }

    @Override
    public String getName(int pos) {
        return sb.getData().getAdviseList().get(pos).getFriendMobile();
    }

    @Override
    public boolean getStatus(int pos) {
        // Only an invite status of 1 counts as activated.
        return sb.getData().getAdviseList().get(pos).getInviteStatus() == 1 ? true : false;
    }

    @Override
    public ArrayList<StepInviteBean.DataBean.AdviseListBean> getList() {
        return sb.getData().getAdviseList();
    }
}
