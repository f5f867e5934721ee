/*
 * Retrofit calls for the doctor list path, read into two different response types, and for the PUT
 * that updates one id's answer time.
 */
package com.garneno.kingpharmacist.doctorlist;

import com.garneno.support.http.api.EmptyDataModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ChatHttpApi {

    @GET("common/doctor/v1/doctors/list")
    Call<ChatDoctorChooseModel> getDoctorList(@Query("dcFlag") int dcFlag);

    /**
     * Same path and query as getDoctorList. Only the body type it is converted into differs, and
     * the presenter chooses it when type is 0.
     */
    @GET("common/doctor/v1/doctors/list")
    Call<ChatPharmacistChooseModel> getPharmacistList(@Query("dcFlag") int dcFlag);

    @PUT("common/doctor/v1/doctors/doctorUpdateAnswerTime")
    Call<EmptyDataModel> getDoctorAnswer(@Query("dcId") String dcId);
}
