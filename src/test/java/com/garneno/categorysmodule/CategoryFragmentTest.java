/*
 * Builds CategoryActivity and waits until its first-level list shows four names and its
 * second-level list shows a known name. It then checks that one request served both lists and that
 * the expected names are present. texts and collect flatten the text of the rows currently
 * attached to a RecyclerView, recursing into nested lists and skipping empty TextViews.
 */
package com.garneno.categorysmodule;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job J29 (category tab): the category screen lists the first-level categories and the first one's second level. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CategoryFragmentTest {

    @Test
    public void listsTheCategoryTree() throws Exception {
        StandInServer server = ModularTestSupport.start();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();

        // Data arrives from the server after setup, so the lists are polled. The null check guards
        // the first polls, before rv_first exists.
        ModularTestSupport.await(() -> screen.findViewById(R.id.rv_first) != null
                && texts(screen.findViewById(R.id.rv_first)).size() == 4
                && texts(screen.findViewById(R.id.rv_second)).contains("退热止痛"));
        // Both levels come from a single front-classes request.
        assertEquals(1, server.requests("item/adapter/v1/front-classes").size());
        assertEquals("感冒发烧", texts(screen.findViewById(R.id.rv_first)).get(0));
        assertTrue(texts(screen.findViewById(R.id.rv_second)).contains("清热解毒"));
    }

    /** The texts shown in a list's rows, in order. */
    private static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // getChildCount covers only the rows laid out as children, so rows not attached are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A nested RecyclerView is read row by row through texts, keeping its rows in order.
        if (v instanceof RecyclerView) {
            out.addAll(texts((RecyclerView) v));
        } else if (v instanceof TextView) {
            // Empty TextViews are skipped, so a blank label does not shift positions such as
            // get(0) above.
            if (((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
