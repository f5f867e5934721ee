/*
 * Keeps one process-wide instance that holds the share and event-logging implementations used by
 * the health-test screens. initImplManagement installs them or replaces them. getImplManagement
 * returns the instance, creating an empty one if needed, so both getters return null until
 * initImplManagement has run.
 */
package com.example.fanjiamei.a998_mds_project;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.EventLoggingInterface;
import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.ShareInterface;

/**
 * 健康测试分享插件和数据统计插件
 * */
public class ImplManagement {

    private EventLoggingInterface mEventLoggingInterface;
    private ShareInterface mShareInterface;
    private static ImplManagement mImplManagement;


    private ImplManagement(ShareInterface mShareInterface,EventLoggingInterface mEventLoggingInterface) {
        this.mShareInterface=mShareInterface;
        this.mEventLoggingInterface=mEventLoggingInterface;
    }
    private ImplManagement() {

    }

    /**
     * If an instance already exists, its fields are updated in place, so code that already holds
     * the instance sees the new implementations.
     */
    public static void initImplManagement (ShareInterface mShareInterface,EventLoggingInterface mEventLoggingInterface) {
        if(mImplManagement!=null){
            mImplManagement.setmShareInterface(mShareInterface);
            mImplManagement.setmEventLoggingInterface(mEventLoggingInterface);

        }else{
            mImplManagement=new ImplManagement(mShareInterface,mEventLoggingInterface);
        }

    }


    /**
     * If called before initImplManagement, this creates an instance with no implementations. A
     * later initImplManagement call fills in that same instance.
     */
    public static ImplManagement getImplManagement(){
        if(mImplManagement!=null) return mImplManagement;
        mImplManagement=new ImplManagement();
        return mImplManagement;
    }

    public EventLoggingInterface getmEventLoggingInterface() {
        return mEventLoggingInterface;
    }

    public void setmEventLoggingInterface(EventLoggingInterface mEventLoggingInterface) {
        this.mEventLoggingInterface = mEventLoggingInterface;
    }

    public ShareInterface getmShareInterface() {
        return mShareInterface;
    }

    public void setmShareInterface(ShareInterface mShareInterface) {
        this.mShareInterface = mShareInterface;
    }

}
