/*
 * Keeps the loading screen's in-memory state: the opening ad link stored by the presenter and the
 * most recent version record that passed validation. saveVersionData checks the server reply and
 * stores it only when it is usable. getVersionData therefore returns the last accepted record, or
 * null if none has been accepted yet.
 */
package com.garneno.kingpharmacist.apploadpage;

import android.text.TextUtils;

import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.load_api.OpenAdMD;
import com.garneno.support.version.VersionModel;

public class LoadModelImpl implements LoadContract.Model {
    private OpenAdMD openAdMD;
    /**
     * Stays null until the presenter's ad callback stores a link; the presenter checks for null
     * before attaching it to the home intent.
     */
    private AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode;
    private VersionModel.VersionBean versionBean;

    @Override
    public void setModel(OpenAdMD model) {
        this.openAdMD = model;
    }

    @Override
    public AdAutoModel.DataBean.AdverListBean.AdvertLinksBean getMainAdMode() {
        return mainAdMode;
    }

    @Override
    public void setMainAdMode(AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode) {
        this.mainAdMode = mainAdMode;
    }

    @Override
    public boolean saveVersionData(VersionModel model) {
        // 校验参数 是否正常(服务器问题)
        try {
            // With the single & both sides are evaluated, so a null model throws a
            // NullPointerException here; the catch below turns that into false.
            boolean success = model != null & model.getData() != null;
            if (success) {
                VersionModel.VersionBean versionBean = model.getData();
                // Rejects a record with an empty url or a version that is not above zero. For
                // example, version 0 gives false and the previously stored record is left as it
                // was.
                if (TextUtils.isEmpty(versionBean.getUrl()) || !(versionBean.getVersion() > 0)) {
                    success = false;
                } else {
                    // The field is replaced only on success, so a rejected reply never clears an
                    // earlier accepted record.
                    this.versionBean = versionBean;
                }
            }
            return success;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public VersionModel.VersionBean getVersionData() {
        return versionBean;
    }

}
