/*
 * Builds the addresses of the H5 pages by putting each page's route path after the H5 base URL,
 * which is read once. Every constant is the base plus a fixed path.
 */
package com.jk.libbase.utils;

import com.jk.libbase.http.UrlConstantsKt;

/**
 * The H5 pages the app opens in BrowserActivity, all under the H5 host (UrlConstants.kt).
 * Names ending in "?" or "=" are completed by the caller.
 */
public class CommonUrlConstants {

    /**
     * Read once, when the class is initialised, and shared by every constant below.
     */
    private static final String H5 = UrlConstantsKt.getH5Url();

    /**
     * Because H5 is not a compile-time constant, these strings are computed when the class is
     * initialised instead of being copied into callers at compile time.
     */
    public static final String INDEX = H5 + "client/mall/#/index";
    public static final String COMMODITY_ORDER_DETAIL = H5 + "client/mall/#/orderDetail";
    /**
     * Ends in "doctorId=", so the caller adds the doctor id straight after it.
     */
    public static final String DOCTOR_INDEX_ = H5 + "client/registrationProcess/#/doctorIndex?doctorId=";
    public static final String REGISTRATIONPROCESS = H5 + "client/registrationProcess/#/searchHospital";
    public static final String SEARCH_DOCTER_DETAIL = H5 + "client/registrationProcess/#/searchDoctor";
    public static final String APPOINTMENT_ORDER_LIST = H5 + "client/registrationProcess/#/appointmentOrderList";
    public static final String MY_APPOINTMENT = H5 + "client/registrationProcess/#/myAppointment";
    public static final String HEALTH_ROAD = H5 + "client/registrationProcess/#/healthRoad";
    public static final String ORDER_SERVER = H5 + "client/serviceOrder/#/orderList";
    public static final String MY_COMPLAINTS = H5 + "client/complaint/#/myComplaints";
    public static final String TEAM_DISEASE = H5 + "client/diseaseCenter/#/myTeam";
    /**
     * These end in "?", so the caller adds the whole query string.
     */
    public static final String COMMON_DISEASE_CENTER = H5 + "client/diseaseCenter/#/index?";
    public static final String TEAM_DISEASE_CENTER = H5 + "client/diseaseCenter/#/special-department?";
    public static final String MEDICAL_RENEW_NEW = H5 + "client/diseaseCenter/#/medicalRenew?";
    public static final String CLIENT_SCALE = H5 + "client/scale";
    public static final String HEALTHENCYCLOPEDIA = H5 + "client/encyclopedia/#/index";
    public static final String HEALTHENCYCLOPEDIAENTRYDETAIL = H5 + "client/encyclopedia/#/entryDetail";
    public static final String HEALTHDRUGSENTRYDETAIL = H5 + "client/encyclopedia/#/drugsEntryDetail";
    public static final String QUESTION_SKILL = H5 + "client/community/#/questionSkill";
    public static final String MY_HEALTH_ADD_PATIENT = H5 + "client/cPatientHome/#/addPatient";
    /**
     * Ends in "id=", so the caller adds the patient id.
     */
    public static final String MY_HEALTH_QUERY_PATIENT = H5 + "client/cPatientHome/#/index?id=";
    public static final String SYMPTOM_DETAIL = H5 + "client/cPatientHome/#/symptomDetail";
    public static final String SYMPTOM_CLOCK_BATCH = H5 + "client/cPatientHome/#/symptomClockBatch";
    public static final String MOOD_DETAIL = H5 + "client/cPatientHome/#/moodDetail";
    public static final String MOOD_PUNCH = H5 + "client/cPatientHome/#/moodPunch";
}
