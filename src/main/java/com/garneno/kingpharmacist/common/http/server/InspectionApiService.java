/*
 * Declares the Retrofit endpoints for booking inspections: creating an order, loading an
 * appointment for editing, listing a store's time slots and finding stores linked to an item.
 */
package com.garneno.kingpharmacist.common.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.models.InspectionSubmitOrderEntity;
import com.garneno.kingpharmacist.models.InspectionUpSubmitEntity;
import com.garneno.kingpharmacist.models.StoreCheckTimeEntity;
import com.garneno.kingpharmacist.models.StoreEntity;
import com.garneno.kingpharmacist.models.StoreQuestEntity;
import com.garneno.kingpharmacist.models.WriteReserveEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * For getWriteReserveMessage, each map entry becomes one query parameter. Retrofit rejects a null
 * key or value in the map.
 */
public interface InspectionApiService {

    //提交检查预约订单
    @POST("mall/inspection/order/create")
    public Observable<BaseResponse<InspectionSubmitOrderEntity>> submitInspectionMessage(@Body InspectionUpSubmitEntity upSubmitData);

    //获取预约编辑接口
    @GET("item/inspection/record/getAppointmentInfoById")
    public Observable<BaseResponse<WriteReserveEntity>> getWriteReserveMessage(@QueryMap Map<String, Object> params);

    /**
     * storeId is a primitive long, so it is always sent, zero included.
     */
    @GET("item/inspection/store/schedule/time/queryByStoreId")
    public Observable<BaseResponse<List<StoreCheckTimeEntity>>> getStoreTimeList(@Query("storeId")  long storeId);

    @POST("mall/inspection/store/queryStoreAssociateWithItem")
    public Observable<BaseResponse<StoreEntity>> getSelectSores(@Body StoreQuestEntity body );
}
