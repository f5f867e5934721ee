/*
 * Exercises the doctor screens for signed-in member 1 in three tests. The toVideoDoctor list leads
 * to a doctor's details page, the family members page leads to the patient form, and the ask tab,
 * hosted in a test activity, leads to the details page. Each transition is checked by taking the
 * next started Intent off the Robolectric shadow. Where the test goes on, it builds the activity
 * from that same Intent, so the extras the source page put in reach the target. Text checks go
 * through texts on the decor view.
 */
package com.garneno.pharmacyandgoodsmodule.doctor;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.pharmacyandgoodsmodule.doctor.askhys.AskHysFragment;
import com.garneno.pharmacyandgoodsmodule.doctor.details.DoctorDetailsActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.list.DoctorListActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserAttrActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserListActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garneno.support.ModularTestSupport.texts;

/** Video doctors (route toVideoDoctor): a doctor of the list opens its page, the doctor's head (its star rating) with how many members commented. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class DoctorDetailsTest {

    @Test
    public void aDoctorOpensWithItsComments() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        Intent open = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toVideoDoctor");
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, open).setup().get();
        RecyclerView doctors = list.findViewById(R.id.rc_doctor);
        // The test waits for at least one row to bind, then clicks the first row's
        // ll_doctor_doctor area, which starts the details page.
        ModularTestSupport.await(() -> doctors.getChildCount() > 0);
        doctors.getChildAt(0).findViewById(R.id.ll_doctor_doctor).performClick();

        // getNextStartedActivity takes the Intent off the queue. Building the details screen from
        // it carries the chosen doctor's extras across.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), details.getComponent().getClassName());
        DoctorDetailsActivity screen = Robolectric.buildActivity(DoctorDetailsActivity.class, details).setup().get();
        // The name and the comment count can appear at different times, so await polls until both
        // are shown.
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("李医生")
                && texts(screen.getWindow().getDecorView()).contains("用户评价(2个)"));
        // One text holds title, hospital and department, separated by a newline and a tab, so the
        // expected string keeps both characters.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("主治医师\n示例市第一医院\t全科")); // title, hospital, department
    }

    /** The family members page shows its 添加问诊人, which opens the patient form to add one (保存). */
    @Test
    public void theFamilyPageAddsAPatient() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // The page is built without extras, and its 添加问诊人 entry is found by its text.
        UserListActivity page = Robolectric.buildActivity(UserListActivity.class).setup().get();
        ModularTestSupport.find(page.getWindow().getDecorView(), "添加问诊人").performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(UserAttrActivity.class.getName(), add.getComponent().getClassName());
        UserAttrActivity form = Robolectric.buildActivity(UserAttrActivity.class, add).setup().get();
        // This only checks that the form renders its 保存 button; nothing is saved here.
        assertTrue(texts(form.getWindow().getDecorView()).contains("保存"));
    }

    /** The ask tab (问药师), hosted as the main screen hosts it: the doctors on duty scroll under its bar within a
     *  finger's reach, and a doctor's head opens the doctor's page. */
    @Test
    public void theAskTabOpensADoctor() throws Exception {
        // There is no signIn in this test, so the ask tab must fill its doctor list without a
        // member.
        ModularTestSupport.start();
        com.garneno.kingpharmacist.myprofile.MyProfileTestAc host = Robolectric.buildActivity(com.garneno.kingpharmacist.myprofile.MyProfileTestAc.class).setup().get();
        AskHysFragment tab = new AskHysFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() below is already set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView doctors = tab.getView().findViewById(R.id.rv_doctor);
        ModularTestSupport.await(() -> doctors.getChildCount() > 0);
        View head = doctors.getChildAt(0).findViewById(R.id.iv_doctor_head);
        int[] at = new int[2];
        head.getLocationInWindow(at);
        // at[1] is the top of the head in window coordinates. The head passes only if it has
        // height and its bottom is within the tab's height. For example, a top of 300 plus a
        // height of 120 must not exceed a tab 1000 high.
        assertTrue(head.getHeight() > 0 && at[1] + head.getHeight() <= tab.getView().getHeight());
        head.performClick();
        // The Intent is read from the host's shadow because the fragment starts the activity
        // through its host activity.
        assertEquals(DoctorDetailsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
