/*
 * Keeps the last valid update-check result in memory; saveVersionData accepts only data with a
 * non-empty URL and a version above zero, and getVersionData returns the last accepted record, or
 * null before any.
 */
package com.garneno.setting.ui;

import android.text.TextUtils;

import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.version.VersionModel;

public class SettingModelImpl implements SettingContract.ModelImpl  {

    private VersionModel.VersionBean versionBean;

    /**
     * The settings model needs no data, so this does nothing.
     */
    @Override
    public void setModel(EmptyDataModel pBaseModel) {

    }

    @Override
    public boolean saveVersionData(VersionModel mVersionData) {
        if(mVersionData!=null&&mVersionData.getData() !=null){
            VersionModel.VersionBean tempBean = mVersionData.getData();
            // Example: a URL with version 0 fails, returns false and keeps the earlier record.
            if(!TextUtils.isEmpty(tempBean.getUrl()) && tempBean.getVersion() > 0){//有效
                versionBean = tempBean;
                return  true;
            }else{
                return false;
            }
        }else{
            return false;
        }

    }

    @Override
    public VersionModel.VersionBean getVersionData() {
        return versionBean;
    }
}
