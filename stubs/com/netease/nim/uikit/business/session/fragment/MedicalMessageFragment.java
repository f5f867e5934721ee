// Stand-in for the NIM UIKit's medical session message fragment. The UIKit's message list and input are not part of
// this build: the view is the session's top bar and an empty list; the session id comes from the "account" argument;
// nothing arrives and a message is only checked (isAllowSendMessage), not sent. The session's medical model (patient,
// workbench, team service) is not loaded: it stays null.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MedicalMessageFragment extends Fragment {
    protected String sessionId;
    protected View rootView;
    protected SessionModel model;

    /** The medical session's model: its patient, the doctor's workbench and the team's service. */
    public interface SessionModel {
        Id getPatient();

        Id getWkInfo();

        TeamService getWkService();
    }

    public interface Id {
        long getId();
    }

    public interface TeamService {
        long getTeamdcId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionId = getArguments() == null ? null : getArguments().getString("account");
        rootView = inflater.inflate(R.layout.nim_medical_message_fragment, container, false);
        return rootView;
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    public boolean sendMessage(IMMessage message) {
        return isAllowSendMessage(message);
    }
}
