/*
 * Fetches the latest release record through ObtainLatestVesionTask and saves its version number in
 * SettingsManager. When that number exceeds QmyApplication.mVersionCode, it shows a dialog whose
 * confirm button starts QmyUpgradeService with the record's URL. isNeedUpdate picks the dialog by
 * network state and caches the record in a static field. findUpdate reuses that cache to skip the
 * request, and checkVersion also reports when no update exists.
 */
package com.garneno.kingpharmacist.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.VersionVO;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.service.QmyUpgradeService;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.version.ObtainLatestVesionTask;

public class VersionUtils implements Constant {

	/**
	 * Set only by isNeedUpdate after a successful response, even when no update is needed; it
	 * stays null until then, so findUpdate falls back to a fresh request.
	 */
	private static VersionVO versionVO;
	
	/**
	 * 检测新版本
	 * @param context
	 */
	public static void isNeedUpdate(final Context context) {
		new ObtainLatestVesionTask(context) {
			protected void onSuccess(ObjectResult<VersionVO> result)
					throws Exception {
				super.onSuccess(result);
				if (result != null) {
					// A status of 0 counts as success; any other status shows the server's message
					// as a long toast instead.
					if (result.getStatus() == 0) {
						// Saved whether or not the version is newer; the + "" turns the numeric
						// version into its string form.
						SettingsManager.setNewVersion(result
								.getData().getVersion() + "");
						// Cached before the comparison below, so findUpdate later shows its dialog
						// even when the installed version is current. For example, installed 2
						// against server 3 compares 2.0 < 3 and prompts; equal values show
						// nothing.
						versionVO = result.getData();
						// 查看版本信息
						if (Float.valueOf(QmyApplication.mVersionCode) < result
								.getData().getVersion()) {
							// 判断网络类型，移动网络弹出网络提示框，wifi网络直接弹下载提示框
							// 移动网络
							if (NetworkUtils.getNetworkState(context) == 2) {
								// Network states other than 0, 1 and 2 show nothing; the state is
								// read again for each check.
								showNetworkStatus(result.getData(), context);
							}
							// wifi状态
							if (NetworkUtils.getNetworkState(context) == 1) {
								showUpdateDialog(result.getData(), context);
							}
							// 网络未连接
							if (NetworkUtils.getNetworkState(context) == 0) {
								Toast.makeText(context,
										R.string.check_new_version_no_network,
										Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(context, result.getMsg(),
								Toast.LENGTH_LONG).show();
					}
				}
			};
		}.start();
	}

	/**
	 * Shows the upgrade dialog without comparing versions. It uses the cache when isNeedUpdate has
	 * filled it, otherwise it makes a new request whose result is not cached.
	 */
	public static void findUpdate(final Context context) {
		if(versionVO != null){
			showfinadUpdateDialog(versionVO, context);
		}else{
			new ObtainLatestVesionTask(context) {
				protected void onSuccess(ObjectResult<VersionVO> result)
						throws Exception {
					super.onSuccess(result);
					if (result != null) {
						if (result.getStatus() == 0) {
							SettingsManager.setNewVersion(result
									.getData().getVersion() + "");
							showfinadUpdateDialog(result.getData(), context);
						} else {
							Toast.makeText(context, result.getMsg(),
									Toast.LENGTH_LONG).show();
						}
					}
				};
			}.start(true);
		}
	}
	
	/**
	 * 检测是否为最新版本
	 * @param context
	 */
	public static void checkVersion(final Context context){
		new ObtainLatestVesionTask(context) {
			protected void onSuccess(ObjectResult<VersionVO> result) throws Exception {
				super.onSuccess(result);
				if(result != null){
					if(result.getStatus() == 0){
						SettingsManager.setNewVersion(result
								.getData().getVersion() + "");
						// Same comparison as isNeedUpdate, but it ignores network type and never
						// caches the result.
						if(Float.valueOf(QmyApplication.mVersionCode) < result
								.getData().getVersion()){
							showfinadUpdateDialog(result.getData(),context);
						}else {
							// The cast requires context to be an Activity; any other Context
							// throws ClassCastException here.
							Toaster.showShort((Activity)context, "您已是最新版本！");
						}
					}else {
						Toast.makeText(context, result.getMsg(),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}.start();
	}

	/**
	 * 流量下载提示框
	 * 
	 * @param version
	 * @param context
	 */
	private static void showNetworkStatus(final VersionVO version,
			final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("检测到新版本,您当前使用的是3G网络环境,确认下载?");
		builder.setMessage(version.getMsg());
		// Cancel just dismisses the dialog; the continue button hands the version's URL to
		// QmyUpgradeService to download.
		builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(context, QmyUpgradeService.class);
				it.putExtra("DOWNLOAD_URL", version.getUrl());
				context.startService(it);
			}
		}).setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * 检测更新 Title提示
	 * 
	 * @param version
	 * @param context
	 */
	private static void showUpdateDialog(final VersionVO version,
			final Context context) {
		// Wi-Fi variant of the mobile-data dialog, with the same download action but a shorter
		// title and button labels.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("检测到新版本");
		builder.setMessage(version.getMsg());
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(context, QmyUpgradeService.class);
				it.putExtra("DOWNLOAD_URL", version.getUrl());
				context.startService(it);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	/**
	 * 查看最新版本提示框
	 * 
	 * @param version
	 * @param context
	 */
	private static void showfinadUpdateDialog(final VersionVO version,
			final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dlg = builder.create();
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This dialog shows a fixed message instead of version.getMsg(); the version supplies only
		// the download URL.
		builder.setMessage("当前版本过低，请使用新版查看");
		builder.setPositiveButton("升级新版", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(context, QmyUpgradeService.class);
				it.putExtra("DOWNLOAD_URL", version.getUrl());
				context.startService(it);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();

	}

}
