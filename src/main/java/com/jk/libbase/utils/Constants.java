package com.jk.libbase.utils;

public class Constants {

    /** Intent extra keys shared by the screens. */
    public static class Login {
        /** The page BrowserActivity loads. */
        public static final String URL = "url";
        /** Set when a paid order goes back to its detail page. */
        public static final String IS_BACK_TO_DETAIL = "isBackToDetail";
        /** Set when MainActivity must dispatch the stored link for any user. */
        public static final String IS_SCHEME_DISPATCH = "isSchemeDispatch";
        public static final String TING_YUN_APP_KEY = "hys-android-tingyun";

        public static String getURL() {
            return URL;
        }

        public static String getIS_BACK_TO_DETAIL() {
            return IS_BACK_TO_DETAIL;
        }

        public static String getIS_SCHEME_DISPATCH() {
            return IS_SCHEME_DISPATCH;
        }

        public static String getTING_YUN_APP_KEY() {
            return TING_YUN_APP_KEY;
        }
    }
}
