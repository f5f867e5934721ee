package com.jk.libbase.h5;

import com.jk.libbase.http.UrlConstantsKt;

/**
 * H5 pages of the hospital cards.
 */
public class HospitalConfig {

    /** All hospitals near the user. */
    public static final String HOME_Hospital_MORE = UrlConstantsKt.getH5Url() + "client/registrationProcess/#/hospitalList";
}
