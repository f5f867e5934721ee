/*
 * Fetches address data from the server and prepares it for the pickers. getAddrSelectBeanModel
 * downloads the nested province, city and area tree and flattens it into the three parallel lists.
 * It writes them to MLSPUtil under the same "ADDRESS" keys that AddrSelectFileModelImpl loads.
 * getFileVersion compares the server's file version with the one saved in SettingsManager and
 * downloads the file through getFile when needed. getAddressFileJson parses "address.js" from
 * external storage on a background task and passes the result to a readFileCallback.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import android.os.AsyncTask;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.IJztInterceptor;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.AddressSelectBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.utilsmodule.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddrSelectFileUtil {
    /**
     * One Retrofit service, shared by every request this instance makes.
     */
    AddressHttpApi api = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);
    private AddrSelectFileBean addrSelectFileBean;
    private AddressFileJsonAsyncTask addressFileJsonAsyncTask;

    public void getAddrSelectBeanModel(final GetAddrCallback callback) {
        Call<AddrSelectFileBean> call = api.getAddressSelectBean(PublicHeaderParamsUtils.getPublicMap());

        call.enqueue(new JztNetCallback<AddrSelectFileBean>().setJztNetExecute(new JztNetExecute<AddrSelectFileBean>() {
            @Override
            public void onSuccess(Call call, Response<AddrSelectFileBean> response, int successCode) {
                AddrSelectFileBean model = response.body();
                // Each province carries its cities in getChild, and each city its areas. The two
                // loops below therefore build cityItems[i] from the children of province i, and
                // areaItems[i][j] from the children of city j in province i.
                ArrayList<AddrSelectFileBean.DataBean> provinceItems = model.getData();
                ArrayList<ArrayList<AddrSelectFileBean.DataBean>> cityItems = new ArrayList<>();
                for (AddrSelectFileBean.DataBean p : provinceItems) {
                    cityItems.add(p.getChild());
                }

                ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> areaItems = new
                        ArrayList<>();
                for (AddrSelectFileBean.DataBean p : provinceItems) {
                    ArrayList<ArrayList<AddrSelectFileBean.DataBean>> list = new ArrayList<>();
                    for (AddrSelectFileBean.DataBean c : p.getChild()) {
                        list.add(c.getChild());
                    }
                    areaItems.add(list);
                }
                // Storage is written only for a non-empty province list, so an empty one keeps the
                // previously stored lists; getAddrSuccess is called either way.
                if (provinceItems != null && provinceItems.size() > 0) {
                    Gson gson = new GsonBuilder().create();
                    MLSPUtil.put("ADDRESS", "provinceItems", gson.toJson(provinceItems));
                    MLSPUtil.put("ADDRESS", "cityItems", gson.toJson(cityItems));
                    MLSPUtil.put("ADDRESS", "areaItems", gson.toJson(areaItems));
                }
                callback.getAddrSuccess();
            }

            @Override
            public void onFailure(Call call, Throwable t, int failCode) {
                callback.getAddrFail();
            }

            @Override
            public void onSpecial(Response<AddrSelectFileBean> response, int specialCode, int successCode) {
                callback.getAddrFail();
            }
        }).setHideToast(true).build());
    }

    public void getFileVersion(final NewAddressB2CContract.writeFileCallback writeFileCallback) {
        Call<AddressSelectBean> call = api.getAddressSelectFileUrl
                (PublicHeaderParamsUtils.addCommenParams(new HashMap<String, String>()));
        call.enqueue(new JztNetCallback<AddressSelectBean>().setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int successCode) {
                AddressSelectBean bean = (AddressSelectBean) response.body();
                int version = bean.getData().getVersion();
                // A saved version of 0 means none is recorded yet, so the file is always fetched.
                // A newer server version is fetched too, for example saved 3 and server 5. With an
                // equal or older server version, the existing file is reused and only a missing
                // file triggers a download.
                if (SettingsManager.getInstance().getAddressVersion() == 0) {
                    getFile(bean, writeFileCallback);
                } else if (version > SettingsManager.getInstance().getAddressVersion()) {
                    getFile(bean, writeFileCallback);
                } else {
                    if (FileUtils.isAddrFileExists()) {
                        writeFileCallback.addrSelectWriteFinished();
                    } else {
                        getFile(bean, writeFileCallback);
                    }
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call call, Throwable t, int failCode) {

            }

            @Override
            public void onSpecial(Response response, int specialCode, int successCode) {

            }
        }).setHideToast(true).build());

    }

    private void getFile(final AddressSelectBean bean, final NewAddressB2CContract.writeFileCallback
            writeFileCallback) {
        // The file URL comes from the version response, so getFile runs only from within
        // getFileVersion's success path.
        Call<ResponseBody> call = api.getAddressSelectFile(bean.getData().getFileUrl());
        call.enqueue(new JztNetCallback<ResponseBody>().setInterceptor(new IJztInterceptor() {
            @Override
            public void setCallback(JztNetExecute jztNetExecute, int successCode, String url) {

            }

            @Override
            public void executeResponse(Callback callback, Call call, Response response, int
                    successCode, boolean throughInterceptor) {
                try {
                    boolean writtenToDisk = HttpUtils.writeResponseBodyToDisk((ResponseBody)
                            response.body());
                    // The version is saved only after the body is written to disk, so a failed
                    // write keeps the old version and a later getFileVersion fetches again.
                    // Exceptions here end the call without any callback.
                    if (writtenToDisk) {
                        SettingsManager.getInstance().setAddressVersion(bean.getData().
                                getVersion());

                        writeFileCallback.addrSelectWriteFinished();
                    }
                } catch (final Exception e) {
                }

            }

            @Override
            public void executeFailure(Call call, Throwable t, int failCode, boolean
                    throughInterceptor) {
            }
        }).build());
    }

    public void getAddressFileJson(NewAddressB2CContract.readFileCallback  callback) {
        addressFileJsonAsyncTask = new AddressFileJsonAsyncTask(callback);
        addressFileJsonAsyncTask.execute();
    }

    public void onDestory(){
        // cancel(true) interrupts the worker. A task that has already reached setModel has
        // delivered its model anyway.
        if(addressFileJsonAsyncTask != null && !addressFileJsonAsyncTask.isCancelled()){
            addressFileJsonAsyncTask.cancel(true);
        }

    }

    /**
     * The result string is always null; all the work, including delivering the model, happens in
     * doInBackground.
     */
    class AddressFileJsonAsyncTask extends AsyncTask<String, Integer, String> {

        NewAddressB2CContract.readFileCallback callback;

        public AddressFileJsonAsyncTask(NewAddressB2CContract.readFileCallback   callback){
            this.callback = callback;
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                String fileJson = FileUtils.getFileFromSD(Environment
                        .getExternalStorageDirectory().getAbsolutePath() + File.separator + "address.js");
                addrSelectFileBean = new AddrSelectFileBean();

                Gson gson = new GsonBuilder().create();
                ArrayList<AddrSelectFileBean.DataBean> list = gson.fromJson(fileJson, new TypeToken<ArrayList<AddrSelectFileBean.DataBean>>() {
                }.getType());

                addrSelectFileBean.setData(list);
                // setModel runs here on the worker thread, not in onPostExecute. Any exception
                // while reading or parsing skips it, so the callback is not notified.
                callback.setModel(addrSelectFileBean);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }

    /**
     * Tells the caller whether the tree download succeeded; fail covers both request failures and
     * special responses.
     */
    public interface GetAddrCallback {
        void getAddrSuccess();
        void getAddrFail();
    }
}
