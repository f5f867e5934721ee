/*
 * Keeps a local copy of the address file current and reads it back. getFileVersion asks the server
 * for the latest version and the file URL. It downloads through getFile when no version is stored,
 * when the server's version is newer, or when the local file is missing; otherwise it reports
 * completion at once. getFile records the new version only after the body is written to disk, and
 * signals completion either way. getAddressFileJson then parses address.js from external storage
 * into a shared bean for the callback.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.os.Environment;
import android.os.Handler;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.addressmodule.AddressSelectBean;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.IJztInterceptor;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.FileUtils;
import com.garneno.utilsmodule.SettingsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddrSelectFileUtil {
	private static AddrSelectFileUtil instance = new AddrSelectFileUtil();

	public static AddrSelectFileUtil getInstance() {
		if (instance == null) {
			instance = new AddrSelectFileUtil();
		}
		return instance;
	}

	/**
	 * Created once, when the singleton is constructed, from the shared Retrofit instance.
	 */
	AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
	/**
	 * One bean is reused by every read, and each read replaces its data.
	 */
	private AddrSelectFileBean bean = new AddrSelectFileBean();

	public void getFileVersion(final NewAddressB2CContract.writeFileCallback writeFileCallback) {
		Call<AddressSelectBean> call = api.getAddressSelectFileUrl(new HashMap<String, String>());
		call.enqueue(new JztNetCallback<AddressSelectBean>()
				.setJztNetExecute(new JztNetExecute<AddressSelectBean>() {
					@Override
					public void onSuccess(Call<AddressSelectBean> call, Response<AddressSelectBean> response, int code) {
						final AddressSelectBean bean = response.body();
						int version = bean.getData().getVersion();
						// A stored version of 0 means no file has been recorded yet. For example,
						// stored 3 and server 5 downloads, while stored 5 and server 5 downloads
						// only if the file is missing.
						if (SettingsManager.getInstance().getAddressVersion() == 0) {
							getFile(bean, writeFileCallback);
						} else if (version > SettingsManager.getInstance().getAddressVersion()) {
							getFile(bean, writeFileCallback);
						} else {
							if (FileUtils.isAddrFileExists()) { // 文件存在，取本地的
								writeFileCallback.addrSelectWriteFinished();
							} else { // 文件不存在，取网络的
								getFile(bean, writeFileCallback);
							}
						}
					}

					@Override
					public void onFailure(Call<AddressSelectBean> call, Throwable t, int code) {

					}

					@Override
					public void onSpecial(Response<AddressSelectBean> response, int code, int error) {

					}
				}).build());
	}

	private void getFile(final AddressSelectBean bean, final NewAddressB2CContract.writeFileCallback writeFileCallback) {
		Call<ResponseBody> call = api.getAddressSelectFile(bean.getData().getFileUrl());
		call.enqueue(new JztNetCallback<ResponseBody>().setInterceptor(new IJztInterceptor() {
			@Override
			public <T> void setCallback(JztNetExecute<T> jztNetExecute, int code, String throwable) {

			}

			@Override
			public <T> void executeResponse(Callback<T> jztNetCallback, Call<T> call, Response<T> response, int code, boolean isSuccess) {
				try {
					// If the write fails, the stored version is not advanced, so the next check
					// still sees the server as newer and downloads again.
					boolean writtenToDisk = HttpUtils_2.writeResponseBodyToDisk((ResponseBody) response.body());
					if (writtenToDisk) {
						SettingsManager.getInstance().setAddressVersion(bean.getData().getVersion()); // 设置返回的版本号
					}
				} catch (Exception e) {
				}
				// Runs after a write that succeeded, failed or threw, so the caller always moves
				// on to reading whatever file is on disk.
				writeFileCallback.addrSelectWriteFinished();
			}

			@Override
			public <T> void executeFailure(Call<T> call, Throwable throwable, int code, boolean isSuccess) {

			}
		}).build());
	}

	public void getAddressFileJson(final NewAddressB2CContract.readFileCallback callback) {
		// A Handler built with no arguments uses the calling thread's Looper, so this must be
		// called on a Looper thread, and the file is read later on that same thread.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					String result = FileUtils.getFileFromSD(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + "address.js"); // 解析本地数据
					bean.setData(new GsonBuilder().create().fromJson(result,
							new TypeToken<ArrayList<AddrSelectFileBean.DataBean>>() {
							}.getType()));
					// A missing or empty file parses to no data: the caller then gets null, as for a bad file.
					callback.setModel(bean.getData() != null ? bean : null);
				} catch (Exception e) {
					// Any read or parse error, such as malformed JSON, reaches the callback as
					// null.
					callback.setModel(null);
				}
			}
		});
	}

}
