package com.garneno.pharmacyandgoodsmodule.doctor.call;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.http.BJUrlUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.http.api.doctor_api.InsertQueueBean;
import com.garneno.support.http.api.doctor_api.QueueNumBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the queue requests for the calling screen and reports results to CallingActivity.
 * startToloadData stores the ids. In normal mode it fetches the doctor and inserts a normal queue
 * entry; in fast mode it inserts a fast entry. Every request is sent through JztNetCallback with a
 * flag (0 doctor, 1 queue insert, 2 fast insert, 3 cancel, 4 queue count), and onSuccess,
 * onFailure and onSpecial switch on that flag. queueid is the shared state: an insert response
 * sets it, and cancelQueue and getQueueNum check it before sending. The queue id, doctor id and
 * doctor JSON are saved to SettingsManager.
 */
public class CallingPresenter extends CallingContract.Presenter implements JztNetExecute{
    private DoctorHttpApi api=null;
    /**
     * queueid stays null until an insert response arrives; doctorid is replaced by the id in that
     * response.
     */
    private String doctorid,patientid,patientname,familyId,queueid;
    CallingPresenter(CallingContract.View pBaseView) {
        super(pBaseView);
        // One Retrofit API proxy is created per presenter and shared by all five requests.
        api=HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData(boolean isFast, String doctorId, String patientid, String patientname,String familyId) {
        this.doctorid=doctorId;
        this.patientid=patientid;
        this.patientname=patientname;
        this.familyId=familyId;
        // In normal mode the doctor request and the queue request run side by side, so their
        // responses may arrive in either order. In fast mode the doctor is fetched once the queue
        // response names it.
        if(!isFast){
            getDoctor();
        }
        if(isFast){
            insertQueueFast();
        }else{
            insertQueue();
        }

    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    /**
     * 普通排队
     */
    @Override
    public void insertQueue() {
        // Every request uses the same layout: common params, appid and a formatted timestamp at
        // the top level, and the business fields serialized as a JSON string under jsonBody.
        HashMap<String,String> map=new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("appid", "YOUR_APP_ID");
        String timestamp= BJUrlUtils.getTimeFormat(System.currentTimeMillis());
        map.put("timestamp",  timestamp);
        HashMap<String,String>mapJson=new HashMap<>();
        mapJson.put("patientid",patientid);
        mapJson.put("patientname",patientname);//患者姓名
        mapJson.put("doctorid",doctorid);
        mapJson.put("familyid",familyId);
        // The same fixed inquirytype and patienttype values are sent by both insert requests.
        mapJson.put("inquirytype","2");
        mapJson.put("patienttype","3");
        map.put("jsonBody", JSONObject.toJSONString(mapJson));
        Call<InsertQueueBean>call=api.insertDrQueue(map);
        // Flag 1 sends the response to the normal-insert branches; this request and the fast
        // insert pass false to setHideToast, while the other three pass true.
        call.enqueue(new JztNetCallback<InsertQueueBean>().setJztNetExecute(this).setFlag(1).setHideToast(false).build());
    }

    /**
     * 快速排队
     */
    @Override
    public void insertQueueFast() {
        HashMap<String,String>map=new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("appid", "YOUR_APP_ID");
        String timestamp= BJUrlUtils.getTimeFormat(System.currentTimeMillis());
        map.put("timestamp",  timestamp);
        HashMap<String,String>mapJson=new HashMap<>();
        mapJson.put("patientid",patientid);
        mapJson.put("patientname",patientname);//患者姓名
        mapJson.put("doctorid",doctorid);
        mapJson.put("familyid",familyId);
        mapJson.put("inquirytype","2");
        mapJson.put("patienttype","3");
        map.put("jsonBody",JSONObject.toJSONString(mapJson));
        // The body matches insertQueue, but in fast mode doctorid and familyId are usually the
        // empty strings from the activity; only the endpoint and flag 2 differ.
        Call<InsertQueueBean>call=api.insertDrQueueFast(map);
        call.enqueue(new JztNetCallback<InsertQueueBean>().setJztNetExecute(this).setFlag(2).setHideToast(false).build());
    }

    /**
     * 取消排队接口
     */
    @Override
    public void cancelQueue() {
        // Without a queue id there is no server entry to cancel, so the page closes at once.
        if(!TextUtils.isEmpty(queueid)){//有 排队中
            HashMap<String,String>map=new HashMap<>();
            PublicHeaderParamsUtils.addCommenParams(map);
            map.put("appid", "YOUR_APP_ID");
            String timestamp= BJUrlUtils.getTimeFormat(System.currentTimeMillis());
            map.put("timestamp",  timestamp);
            HashMap<String,String>mapJson=new HashMap<>();
            mapJson.put("id",queueid);
            mapJson.put("patientid",patientid);
            mapJson.put("doctorid",doctorid);
            map.put("jsonBody",JSONObject.toJSONString(mapJson));
            Call<EmptyDataModel>call=api.cancelDrQueue(map);
            // Flag 3 closes the page in onSuccess, onFailure and onSpecial alike, so a cancel
            // request always ends with finish().
            call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(3).setHideToast(true).build());
        }else{//未排队中的取消，直接退出页面
            getPView().finish();
        }
    }

    /**
     * 获取医生信息
     */
    public void getDoctor(){
        HashMap<String,String>map=new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("appid", "YOUR_APP_ID");
        String timestamp= BJUrlUtils.getTimeFormat(System.currentTimeMillis());
        map.put("timestamp",  timestamp);
        HashMap<String,String>mapJson=new HashMap<>();
        mapJson.put("doctorid",doctorid);
        map.put("jsonBody",JSONObject.toJSONString(mapJson));
        // Flag 0 sends the reply to the doctor branch of onSuccess; failures and special replies
        // for this flag are ignored.
        Call<DoctorListBean>call=api.getDcList(map);
        call.enqueue(new JztNetCallback<DoctorListBean>().setJztNetExecute(this).setFlag(0).setHideToast(true).build());
    }

    /**
     * 获取排队人数 接口
     */
    @Override
    public void getQueueNum() {
        // Does nothing until an insert has set queueid; in this class it runs only right after an
        // insert succeeds, so the count is fetched once.
        if(!TextUtils.isEmpty(queueid)){
            HashMap<String,String>map=new HashMap<>();
            PublicHeaderParamsUtils.addCommenParams(map);
            map.put("appid", "YOUR_APP_ID");
            String timestamp= BJUrlUtils.getTimeFormat(System.currentTimeMillis());
            map.put("timestamp",  timestamp);
            HashMap<String,String>mapJson=new HashMap<>();
            mapJson.put("doctorid",doctorid);
            mapJson.put("id",queueid);
            mapJson.put("patientid",patientid);
            map.put("jsonBody",JSONObject.toJSONString(mapJson));
            Call<QueueNumBean>call=api.getQueueNum(map);
            call.enqueue(new JztNetCallback<QueueNumBean>().setJztNetExecute(this).setFlag(4).setHideToast(true).build());
        }
    }

    /**
     * 请求成功 的回调
     * @param call
     * @param response 返回的bean
     * @param flag 不同调用方式的标志
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Stays 0 when the reply has no inquiry value, which the view shows as connecting.
        int queueCount=0;
        switch (flag){
            case 0:
                DoctorListBean doctorListBean= (DoctorListBean) response.body();
                // An empty list leaves the placeholder doctor shown by initView.
                if(doctorListBean.getData().size()>0){
                    DoctorListBean.Data data=doctorListBean.getData().get(0);
                    // Star 0 makes setDoctor keep the rating from the intent; the hospital and
                    // department names are joined with one space.
                    getPView().setDoctor(data.getHEAD(),data.getDOCTORNAME(),data.getJOBTITLE(),
                            data.getSHOPITALNAME()+" "+data.getDEPARTMENTNAME(),0);
                    Type type = new TypeToken<DoctorListBean.Data>() {}.getType();
                    // The first doctor record is also saved as Gson JSON for use outside this
                    // screen.
                    SettingsManager.getInstance().setDoctor(new Gson().toJson(data,type));
                }
                break;
            case 1:
                InsertQueueBean insertQueueBean= (InsertQueueBean) response.body();
                if(insertQueueBean.getData().size()>0){
                    // Only the first record is read; its id and doctor id become the state that
                    // the cancel and count requests send.
                    queueid=insertQueueBean.getData().get(0).getId();
                    doctorid=insertQueueBean.getData().get(0).getDoctorid();
                    SettingsManager.getInstance().setQueueId(queueid);
                    SettingsManager.getInstance().setDoctorId(doctorid);
                    getQueueNum();
                }
                break;

            case 2:
                InsertQueueBean insertQueueFastBean= (InsertQueueBean) response.body();
                if(insertQueueFastBean.getData().size()>0){
                    queueid=insertQueueFastBean.getData().get(0).getId();
                    doctorid=insertQueueFastBean.getData().get(0).getDoctorid();
                    SettingsManager.getInstance().setQueueId(queueid);
                    SettingsManager.getInstance().setDoctorId(doctorid);
                    // In fast mode the doctor is only known at this point, so the doctor request
                    // starts with the id that was just returned.
                    getDoctor();
                    getQueueNum();
                }
                break;
            case 3:
                getPView().finish();
                break;
            case 4:
                QueueNumBean queueNumBean= (QueueNumBean) response.body();
                // inquiry "3" with rows "0" gives 4 and with rows "-1" gives 3; a non-numeric
                // inquiry or rows makes parseInt throw NumberFormatException.
                if(!TextUtils.isEmpty(queueNumBean.getData().getInquiry())){
                	if(Integer.parseInt(queueNumBean.getData().getRows())>=0){
                        queueCount=Integer.parseInt(queueNumBean.getData().getInquiry())+1;
                    }else
                	queueCount=Integer.parseInt(queueNumBean.getData().getInquiry());
                    }
 
                getPView().setCallStatus(queueCount);
                break;
        }
    }

    /**
     * 请求失败的回调
     * @param call
     * @param t
     * @param flag
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only a failed cancel closes the page; other failed requests leave the screen as it is.
        switch (flag){
            case 3://3取消排队时关闭的界面
                getPView().finish();
                break;
        }
    }

    /**
     * 特殊状态的回调
     * @param response 返回的bean
     * @param innerCode 状态的code
     * @param flag 不同调用方式的标志
     */
    @Override
    public void onSpecial(Response response, int innerCode,int flag) {
        switch (flag){
            case 1:
                InsertQueueBean insertQueueBean= (InsertQueueBean) response.body();
                if(insertQueueBean.getStatus()==1){
                    // cancelQueue sends a cancel if an earlier reply set queueid, and otherwise
                    // closes the page directly.
                    cancelQueue();
                }
                break;
            case 2:
                InsertQueueBean insertQueueFastBean= (InsertQueueBean) response.body();
                if(insertQueueFastBean.getStatus()==1){
                    cancelQueue();
                }
                break;
            case 3:
                getPView().finish();
                break;
            case 4:
                QueueNumBean queueNumBean= (QueueNumBean) response.body();
                // A special reply to the count request shows its message and leaves the status
                // text unchanged.
                ToastUtil.showToast(queueNumBean.getMsg());
                break;
        }
    }

    @Override
    public CallingActivity getPView() {
        // The cast lets callbacks call Activity methods such as finish() on the view.
        return (CallingActivity) super.getPView();
    }
}
