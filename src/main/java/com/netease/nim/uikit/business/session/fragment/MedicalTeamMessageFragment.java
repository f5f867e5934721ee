/*
 * A team chat fragment that allows sending only to members, hides the top bar, and opens the
 * prescription or certification screens. sendMessage first fires a remind request built from the
 * shared model's patient and service ids, then defers to the parent. jumpToOpen fetches
 * certification status. Depending on the result it either runs the partner signing flow, whose
 * success callback opens the prescription screen through initToPrescription, or opens the
 * certification screen with a type extra. Target activities are resolved by class name at runtime,
 * so a missing class only prints a stack trace.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.listener.MsgListener;
import com.jk.libbase.model.CertifyInfoModel;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.SynchronizedPartner;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MedicalTeamMessageActivity;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.fragment.OpeningDialogFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MedicalTeamMessageFragment extends MedicalMessageFragment {
    /**
     * Cached team for this session, filled lazily by isAllowSendMessage or preset through setTeam.
     */
    private Team team;
    public boolean isCanEndTalk = true;

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        // If the provider returns null, the lookup is simply retried on the next send attempt.
        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }
        // The parent check runs only for an existing team the user belongs to; otherwise a toast
        // is shown and false is returned.
        if (team != null && team.isMyTeam()) {
            return super.isAllowSendMessage(message);
        } else {
            ToastHelper.showToast(getActivity(), R.string.team_send_message_not_allow);
        }
        return false;
    }

    public void setTeam(Team t) {
        team = t;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        queryMyTools();
    }

    /**
     * 默认隐藏顶部栏
     */
    private void initView() {
        // Runs from onActivityCreated, after the parent's setup.
        rootView.findViewById(R.id.ll_top_message).setVisibility(View.GONE);
    }

    private OpeningDialogFragment openingDialogFragment;


    /**
     * 签名
     */
    public void sign() {
        // The host context is cast to UI, so this fragment must sit in a UI activity.
        SynchronizedPartner.getInstance().setActivity((UI) getContext()).setOnSuccessListener(new MsgListener.NullMsgListener() {
            @Override
            public void onMsg() {
                initToPrescription();
            }
        });
    }

    private void initToPrescription() {
        try {
            Intent intent = new Intent(getContext(), Class.forName("com.teldanix.server.ui.activity.prescription.AddPrescriptionActivity"));
            // With a null model the prescription screen still opens, but with no extras at all.
            if (model != null) {
                if (NotNull.isNotNull(model.getPatient())) {
                    // The id is appended to an empty string so the extra is stored as a String.
                    intent.putExtra("patientId", model.getPatient().getId() + "");
                }
                intent.putExtra("partnerId", AppConfig.getInstance().getUserId());
                intent.putExtra("sessionId", sessionId);
                if (NotNull.isNotNull(model.getWkInfo())) {
                    intent.putExtra("doctorTeamId", String.valueOf(model.getWkInfo().getId()));
                }
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开处方
     */
    public void jumpToOpen() {

        // The certificate request runs on the io scheduler and its callback runs on the main
        // thread, so starting activities there is allowed.
        ApiFactory.BASIC_API_SERVICE.getCertInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<CertifyInfoModel>() {
            @Override
            public void onSuccess(CertifyInfoModel model) {
                super.onSuccess(model);
                if (NotNull.isNotNull(model)) {
                    try {
                        Intent intent = new Intent(getContext(), Class.forName("com.teldanix.server.ui.activity.work.OpenHospitalActivity"));
                        intent.putExtra("boolean", true);
                        // A final status of -1 or 1 skips the certification screen: the signing
                        // flow runs, and the prescription screen opens on success. Here the
                        // context is cast to MedicalTeamMessageActivity.
                        if (model.getCertFinalStatus() == -1 || model.getCertFinalStatus() == 1) {
                            SynchronizedPartner.getInstance().setActivity((MedicalTeamMessageActivity) getContext()).setOnSuccessListener(new MsgListener.NullMsgListener() {
                                @Override
                                public void onMsg() {
                                    initToPrescription();
                                }
                            });
                        } else if (model.getCardCertStatus() == -1 || model.getCardCertStatus() == 1) {
                            // Type 4 is used only when both the card and face statuses are -1 or
                            // 1. For example, final 0, card 1, face 0 gives type 2, and card 0
                            // always gives type 2.
                            if (model.getFaceCertStatus() == -1 || model.getFaceCertStatus() == 1) {
                                intent.putExtra("type", 4);
                                getContext().startActivity(intent);
                            } else {
                                intent.putExtra("type", 2);
                                getContext().startActivity(intent);
                            }
                        } else {
                            intent.putExtra("type", 2);
                            getContext().startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String err) {
                super.onError(err);
            }
        });
    }


    private void queryMyTools() {
    }


    @Override
    public boolean sendMessage(IMMessage message) {
        // The remind request is sent before, and regardless of, the parent's send result. It is
        // asynchronous, so it does not delay the send.
        initNet();
        return super.sendMessage(message);
    }

    private void initNet() {
        // The request is made only when the model, its patient and its service are all non-null;
        // otherwise nothing is sent.
        if (NotNull.isNotNull(model)) {
            if (NotNull.isNotNull(model.getPatient())) {
                if (NotNull.isNotNull(model.getWkService())) {
                    // Both callbacks only defer to HttpResponse's default handling.
                    ApiFactory.BASIC_API_SERVICE.remindTeam(model.getPatient().getId(), model.getWkService().getTeamdcId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                        }

                        @Override
                        public void onError(String err) {
                            super.onError(err);
                        }
                    });
                }
            }
        }
    }


}
