package com.garneno.pharmacyandgoodsmodule.doctor;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.pharmacyandgoodsmodule.doctor.call.CallingActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.evaluate.AvChatEvaluateActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.record.RecordListActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.avchatlogin.AVChatLoginUtil;
import com.netease.nim.uikit.custom.utils.DemoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video doctor: the member's place in a doctor's queue, the evaluation after the call and the consultation records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class VideoDoctorQueueTest {

    /** The agreement's 同意 opens the calling page for the chosen doctor and patient: the member waits in the doctor's
     *  queue; 取消 leaves it and closes the page. */
    @Test
    public void theQueueIsJoinedAndLeft() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        DoctorListBean.Data doctor = new com.google.gson.Gson().fromJson(server.store().first("doctors", "doctorid", "d1"), DoctorListBean.Data.class);
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toDoctorCalling"))
                .putExtra("doctor_info", doctor).putExtra("doctor_user_name", "张三").putExtra("family_id", "f1");
        CallingActivity page = Robolectric.buildActivity(CallingActivity.class, open).setup().get();
        ModularTestSupport.await(() -> server.store().where("doctorInterviews", o -> o.get("queuestate").getAsInt() == 0).size() == 1
                && texts(page.getWindow().getDecorView()).contains("李医生"));
        JsonObject row = server.store().first("doctorInterviews", "queuestate", 0);
        ModularTestSupport.await(() -> row.get("id").getAsString().equals(SettingsManager.getInstance().getQueueId())); // the page has its answer
        assertEquals("d1", row.get("doctorid").getAsString());
        assertEquals("张三", row.get("patientname").getAsString());

        page.findViewById(R.id.iv_cancel_call).performClick();
        ModularTestSupport.await(() -> page.isFinishing());
        assertEquals(2, row.get("queuestate").getAsInt());
    }

    /** Joined behind another member waiting for the doctor, the calling page shows the member's place in the queue. */
    @Test
    public void theCallingPageShowsThePlaceInTheQueue() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        server.store().insert("doctorInterviews", standin.Store.obj("id", 50, "userId", 2, "doctorid", "d1", "queuestate", 0));
        DoctorListBean.Data doctor = new com.google.gson.Gson().fromJson(server.store().first("doctors", "doctorid", "d1"), DoctorListBean.Data.class);
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toDoctorCalling"))
                .putExtra("doctor_info", doctor).putExtra("doctor_user_name", "张三").putExtra("family_id", "f1");
        CallingActivity page = Robolectric.buildActivity(CallingActivity.class, open).setup().get();
        ModularTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("当前排队2人，大约等待10分钟……"));
    }

    /** After the call the member rates the doctor (kept among the doctor's comments); the records page it opens lists the
     *  member's consultation. */
    @Test
    public void anEvaluationIsKeptAndTheRecordsListed() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        SettingsManager.getInstance().setDoctorId("d1"); // kept by the calling page when the member joined the queue
        AvChatEvaluateActivity page = Robolectric.buildActivity(AvChatEvaluateActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_evaluate_text)).setText("解答清楚");
        page.findViewById(R.id.btn_submit_evaluate).performClick();
        ModularTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("解答清楚", server.store().where("doctorComments", o -> o.has("userId")).get(0).get("comment").getAsString());

        Intent records = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordListActivity.class.getName(), records.getComponent().getClassName());
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, records).setup().get();
        ModularTestSupport.await(() -> texts(list.getWindow().getDecorView()).contains("问诊号: 1"));
        assertEquals(true, texts(list.getWindow().getDecorView()).contains("李医生"));
    }

    /** Eleven consultations: scrolled to the end of the first ten, the records page shows the oldest one of page 2. */
    @Test
    public void theRecordsSecondPageIsShown() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        for (int i = 0; i < 10; i++) {
            server.store().insert("doctorInterviews", standin.Store.obj("userId", 1, "doctorid", "d1", "patientid", "1", "patientname", "张三",
                    "queuestate", 1, "starttime", "2026-11-21 10:15:00"));
        }
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rc_doctor);
        ModularTestSupport.await(() -> texts(rows).contains("问诊号: 11"));
        rows.scrollToPosition(10); // the loading row asks for page 2
        ModularTestSupport.await(() -> texts(rows).contains("问诊号: 1"));
    }

    /** The video call's IM sign-in, as a signed-in member's doctor page starts it, gets the member's IM account. */
    @Test
    public void theCallSignsInWithTheMembersImAccount() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        DemoCache.setAccount(null);
        AVChatLoginUtil.getInstance().autoLogin(RuntimeEnvironment.getApplication());
        ModularTestSupport.await(() -> DemoCache.getAccount() != null);
        assertEquals(server.store().first("imAccounts", "userId", 1).get("imAccid").getAsString(), DemoCache.getAccount());
    }
}
