/*
 * Retrofit service declarations for order and goods evaluations. Each method sends a form-encoded
 * POST to a path relative to the client's base URL and returns a Call typed to the bean the
 * response body is converted into. Both submitEvaluate overloads post to the same
 * addComments.json: one sends separate fields, the other sends a single JSON string.
 */
package com.garneno.evaluatemodule;

import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateBean;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EvaluateHttpApi {
    /**
     * Loads the evaluation data for one order by its id.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getEvaluateInfo.json")
    Call<SubmitEvaluateBean> getEvaluateInfo(@Field("orderId") Integer orderId);

    /**
     * Submits one order's rating level, text and labels as separate form fields.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/addComments.json")
    Call<EmptyDataModel> submitEvaluate(@Field("orderId") String orderId,
                                        @Field("commentLevel") Integer commentLevel,
                                        @Field("comment") String comment,
                                        @Field("listLabel") String listLabel);

    /**
     * Same endpoint as the overload above, but the whole submission travels in the single
     * orderCommentsJson field.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/addComments.json")
    Call<EmptyDataModel> submitEvaluate(@Field("orderCommentsJson") String orderCommentsJson);

    /**
     * Fetches the evaluation tags for a goods item at one pharmacy.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getGoodsEvaluateTags.json")
    Call<EvaluateListTagBean> getEvaluateListTags(@Field("goodsId") String goodsId,
                                                  @Field("pharmacyId") String pharmacyId);

    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/findGoodsComments.json")
    Call<EvaluateBean> getEvaluateList(@Field("goodsId") String goodsId,
                                       @Field("pharmacyId") String pharmacyId,
                                       @Field("tagId") Integer tagId,
                                       @Field("page") int page,
                                       @Field("rows") int rows);

}
