package com.garneno.kingpharmacist.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.fragments.Main2ndCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1: the main screen opens on the home tab; the category tab shows the category fragment. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    @Test
    public void tabsSwitch() {
        StandInServer.running();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("displayAnimal", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_bar);
        assertEquals(4, nav.getMenu().size());
        assertEquals(R.id.navigation_workstation, nav.getSelectedItemId());

        nav.setSelectedItemId(R.id.navigation_message);
        shadowOf(Looper.getMainLooper()).idle();
        boolean categoryShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main2ndCategoryFragment && !f.isHidden()) categoryShown = true;
        }
        assertTrue(categoryShown);
    }
}
