// Stand-in for the NIM UIKit's medical team session screen (NimUIKit.startMedicalTeamSession starts it with the team's
// id as "account"): the team's MedicalTeamMessageFragment under a bar with the team and the prescribing action, whose
// tap asks the fragment to open a prescription (jumpToOpen).
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.MedicalTeamMessageFragment;
import com.netease.nim.uikit.common.activity.UI;

public class MedicalTeamMessageActivity extends UI {
    private MedicalTeamMessageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_medical_team_message_activity);
        ((TextView) findViewById(R.id.nim_session_title)).setText(getIntent().getStringExtra("account"));
        fragment = new MedicalTeamMessageFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.nim_message_fragment_container, fragment).commit();
        findViewById(R.id.nim_open_prescription).setOnClickListener(v -> fragment.jumpToOpen());
    }
}
