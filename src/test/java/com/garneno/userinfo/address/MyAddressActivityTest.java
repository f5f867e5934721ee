package com.garneno.userinfo.address;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.myaddress.MyAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job J18 (my addresses): the list of the user's mail addresses, default first; manage, then delete one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class MyAddressActivityTest {

    @Test
    public void listsThenDeletesAnAddress() throws Exception {
        // start must come before signIn, because signIn takes the server that start returns.
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        MyAddressActivity screen = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // The rows arrive after an HTTP round trip, so the test polls until two rows are bound;
        // reading the children earlier would find an empty RecyclerView.
        ModularTestSupport.await(() -> rows(screen).getChildCount() == 2);
        assertEquals("1", server.requests("user/v1/address/list").get(0).query("addrType"));
        View first = rows(screen).getChildAt(0);
        assertEquals("张三", text(first, R.id.tv_consignee_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        assertEquals("示例省示例市东湖区湖滨街道湖滨路20号3栋502", text(first, R.id.tv_consignee_address));

        screen.findViewById(R.id.tv_base_right).performClick();     // 管理: edit mode shows the delete buttons
        // In paused looper mode, work posted by the click runs only when the main looper is idled;
        // without this, the delete buttons may not be shown when row 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        rows(screen).getChildAt(1).findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog returns the most recently created dialog, which here is the sheet opened by
        // the row's delete button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        // Position 0 is the sheet's first entry; the last argument is the row id passed to the
        // item click listener.
        items.performItemClick(items.getChildAt(0), 0, 0);          // 删除

        // One wait covers both the delete request's reply and the list's reload, since the child
        // count drops only after both.
        ModularTestSupport.await(() -> rows(screen).getChildCount() == 1);
        assertEquals("地址删除成功", ModularTestSupport.latestToastText());
        // Counts the store's rows with userId 1: two before the delete, so one after.
        assertEquals(1, server.store().find("addresses", "userId", 1).size());
        assertEquals("张三", text(rows(screen).getChildAt(0), R.id.tv_consignee_name));
    }

    private static RecyclerView rows(MyAddressActivity screen) {
        return screen.findViewById(R.id.rv_address);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view, in child order, that is an instance of type,
     * starting with v itself, or null if there is none; for a dialog's decor view holding one
     * ListView, that ListView is returned.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
