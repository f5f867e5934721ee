package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.app.Application;

import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/** The cities the pharmacies deliver in (a pharmacy page's 查看开通城市): the cities of the store's pharmacies. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CityGeoFenceActivityTest {

    @Test
    public void listsThePharmaciesCities() throws Exception {
        ModularTestSupport.start();
        CityGeoFenceActivity screen = Robolectric.buildActivity(CityGeoFenceActivity.class).setup().get();
        ModularTestSupport.await(() -> ModularTestSupport.texts(screen.getWindow().getDecorView()).contains("示例市"));
        assertEquals(1, ModularTestSupport.texts(screen.getWindow().getDecorView()).stream().filter(t -> t.endsWith("市")).count());
    }
}
