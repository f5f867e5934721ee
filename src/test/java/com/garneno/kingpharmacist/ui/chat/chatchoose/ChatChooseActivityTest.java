package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.chat.chatting.ChatActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.support.ModularTestSupport;
import com.ixretec.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's 咨询药师: the store's pharmacists listed under their promise, and 立即咨询 opening the chat for a member. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class, qualifiers = "w400dp-h2000dp")
public class ChatChooseActivityTest {

    @Test
    public void listsThePharmacistsAndOpensTheChat() throws Exception {
        // Sign-in comes from the shared helper; the returned server is kept so the store's config
        // and rows can be read later.
        StandInServer server = ModularTestSupport.genBSignedIn();
        ChatChooseActivity screen = Robolectric.buildActivity(ChatChooseActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_chatChoose_doctorlist);
        // Both the adapter and exactly two laid-out children are needed because rows are read with
        // getChildAt, which is why the screen is built with visible().
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        // Name and type share one TextView joined by a tab, so the expected text carries the tab
        // between them.
        assertEquals("王药师（示例）\t执业药师", ((TextView) first.findViewById(R.id.tv_chooseItem_nameAndType)).getText().toString());
        // The hint is compared with whatever the store holds under doctorPromise, not with a fixed
        // string.
        assertEquals(server.store().config("doctorPromise"), ((TextView) screen.findViewById(R.id.tv_chatChoose_hint)).getText().toString());

        first.findViewById(R.id.tv_chooseItem_toChat).performClick();
        // The activity start can come after background work, so the intent is peeked until present
        // and only then consumed on the next line.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // After the click, the consultant row for dcId P201 is read back and its answerTime is
        // compared as a string.
        assertEquals("1281", server.store().first("chatConsultants", "dcId", "P201").get("answerTime").getAsString());
    }

    @Test
    public void customerServiceWithNoneListedSaysSo() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        server.store().removeIf("chatConsultants", c -> true); // the list answers empty
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepService.class); // the main screen binds it, as on a device
        Service service = Robolectric.buildService(StepService.class, step).create().get();
        // Robolectric does not bind to a real service by default, so the binder of a service built
        // here is registered for this intent; without it, MainActivity's bind during setup gets no
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(), service.onBind(step));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The presenter field is private, so reflection reads the instance that the profile's
        // customer-service action uses.
        Field presenter = MainActivity.class.getDeclaredField("iChoosePresenter");
        presenter.setAccessible(true);
        ChatChoosePresenter customerService = (ChatChoosePresenter) presenter.get(main);
        // The action is triggered only after the presenter holds its choose model, so the toast
        // follows the empty list rather than a load still in flight.
        await(() -> customerService.getChooseModel() != null);
        main.toChatCustomerServiceMsg(); // the profile's 联系客服
        assertEquals("服务器数据错误，请刷新重试", ShadowToast.getTextOfLatestToast());
    }
}
