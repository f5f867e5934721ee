/*
 * Fetches the newest app version record by posting a request to the server and decoding the JSON
 * reply with Gson into an ObjectResult of VersionVO. It returns null when the reply is null or
 * empty. Loading the class registers the singleton with the application.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.VersionVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class VersionManager {

    private static final VersionManager instance = new VersionManager();

    public static VersionManager getInstance(){
        return instance;
    }

    public ObjectResult<VersionVO> getLatestVersion(){
        QmyRequest request = new QmyRequest(Urls.VERSION_LATEST);
        String result = WrappedHttpRequest.post(request);
        if(!TextUtils.isEmpty(result)){
            // TypeToken keeps the generic parameter, which a plain class literal would lose to
            // erasure.
            Type type = new TypeToken<ObjectResult<VersionVO>>(){}.getType();
            return new Gson().fromJson(result, type);
        }
        return null;
    }

    static {
        QmyApplication.getInstance().addManager(instance);
    }
}
