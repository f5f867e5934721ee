package com.garneno.messagemodule;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.messagemodule.msglist.MessageListActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Messages (route "message"): a row per kind the member has messages of, with its unread mark; a kind's
 * messages, newest first (read from then on), an order's opening the orders; "清空" deletes them all on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class MessageActivityTest {

    @Test
    public void listsReadsAndClearsTheMessages() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The older modules' toast is made with no text and given it after; Robolectric's Toast.makeText
        // can't take the missing text, so the reused toast it keeps is made here.
        java.lang.reflect.Field toast = com.garneno.utilsmodule.ToastUtil.class.getDeclaredField("toastInstance");
        toast.setAccessible(true);
        toast.set(null, android.widget.Toast.makeText(RuntimeEnvironment.getApplication(), "", android.widget.Toast.LENGTH_SHORT));
        ModularTestSupport.signIn(server, 1);

        Intent open = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/message");
        MessageActivity center = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView kinds = center.findViewById(R.id.rv_message);
        ModularTestSupport.await(() -> texts(kinds, R.id.tv_message_title).size() == 2);
        assertEquals("[订单消息, 优惠券消息]", texts(kinds, R.id.tv_message_title).toString());
        assertEquals(View.VISIBLE, kinds.getChildAt(0).findViewById(R.id.v_dot_unread).getVisibility());

        MessageListActivity orders = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("fragMessageType", 3)).setup().get();
        RecyclerView list = orders.findViewById(R.id.rc_message_list);
        ModularTestSupport.await(() -> texts(list, R.id.tv_message_title).size() == 2);
        assertEquals("[订单已完成, 订单已发货]", texts(list, R.id.tv_message_title).toString());
        assertTrue(server.store().where("pushMessages", o -> !o.get("read").getAsBoolean()).isEmpty());
        list.getChildAt(0).performClick(); // an order's message opens the member's orders
        assertEquals(com.garneno.ordermodule.orderlist.OrderListActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        center.findViewById(R.id.tv_base_right).performClick(); // 清空
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ModularTestSupport.await(() -> center.findViewById(R.id.layout_def).getVisibility() == View.VISIBLE
                && server.requests("mds/api/app/apiv3_0/getMessageType.json").size() == 2);
        assertTrue(server.store().find("pushMessages", "userId", 1).isEmpty());
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
