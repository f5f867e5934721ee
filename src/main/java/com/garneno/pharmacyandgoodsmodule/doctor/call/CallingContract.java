/*
 * Ties the calling screen together in an MVP contract: a View that the activity implements to show
 * doctor details and the queue status, an abstract Presenter bound to that View and a Model, and
 * an empty Model typed to EmptyDataModel. The activity calls only startToloadData and cancelQueue.
 * The presenter also implements the other operations and calls them from its network callbacks.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.call;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.EmptyDataModel;

public interface CallingContract {
    /**
     * 定义View接口
     */
    interface View extends BaseView<CallingActivity>{
       void setDoctor(String headUrl, String drName, String drJob, String drType, float star);
       /**
        * Receives the number of people ahead in the queue; zero or less means connecting.
        */
       void setCallStatus(int currQueueNum);
    }

    /**
     * 定义Presenter
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * Must be called before cancelQueue or getQueueNum, because it stores the ids that those
         * requests send.
         */
        public abstract void startToloadData(boolean isFast,String doctorId,String patientid,String patientname,String familyId);
        public abstract void insertQueue();
        public abstract void insertQueueFast();
        public abstract void cancelQueue();
        public abstract void getQueueNum();
    }

    /**
     * 定义Model
     */
    interface Model extends BaseModelImpl<EmptyDataModel> {
    }}
