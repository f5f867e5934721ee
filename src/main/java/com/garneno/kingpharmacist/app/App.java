package com.garneno.kingpharmacist.app;

import com.garneno.kingpharmacist.bean.Pharmacy;

import java.util.HashMap;
import java.util.List;

/**
 * The application holder of the oldest screens: the same running application as
 * com.garneno.kingpharmacist.ui.QmyApplication (getInstance), plus the values those screens share.
 */
public class App extends com.garneno.kingpharmacist.ui.QmyApplication {

    /** The app's version name (set when the application started). */
    public static String version = mVersionCode;
    /** Nearby pharmacies, cached once loaded. */
    public static List<Pharmacy> pharmacies;
    /** The pharmacy the user is in. */
    public static Pharmacy pharmacy;
    /** Goods units in the shopping cart. */
    public static int shoppingCount;
    /** The cart, or the delivery addresses, changed and must be shown again. */
    public static boolean updateShopping;
    public static boolean updataAdd;
    /** The pharmacy's event screen has been shown this run. */
    public static boolean showActivityEx;
    /** The order on screen, its goods and its details, shared with the comment screen. */
    public static HashMap<String, Object> data;
    public static HashMap<String, Object> order;
    public static List<HashMap<String, Object>> drugs;
}
