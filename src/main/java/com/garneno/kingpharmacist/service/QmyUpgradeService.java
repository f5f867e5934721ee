/*
 * Downloads an app update APK, shows its progress in a custom notification and opens the system
 * installer once the file passes a package and signature check. onStartCommand picks a file named
 * after SettingsManager.getNewVersion() on external storage, or in the internal files dir when
 * storage is not mounted. If a verified APK is already there, it installs that at once. Otherwise
 * it posts notification 0 and runs updateRunnable on a new thread, which calls download and
 * checkApkFile and then sends DOWNLOAD_COMPLETE or DOWNLOAD_FAIL to MyHandler. The handler
 * installs or shows a toast, clears the notification and stops the service.
 */
package com.garneno.kingpharmacist.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.main.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressLint("NewApi")
public class QmyUpgradeService extends Service {

	/**
	 * Appended to the storage root or files dir to form updateDir.
	 */
	public static String mDownloadPath = "/MelraLia/download";

	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
	/**
	 * Both timeouts are in milliseconds: 10 s to connect, 40 s of silence while reading.
	 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int DATA_TIMEOUT = 40 * 1000;
	private static final int DATA_BUFFER = 8192;

	private File updateDir = null;
	private File updateFile = null;
	private String mDownloadUrl = null;

	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;

	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;

	private RemoteViews remoteViews = null;

	/**
	 * Built during field initialisation, so handleMessage runs on the thread that creates the
	 * service, where the toast and activity start happen.
	 */
	private Handler updateHandler = new MyHandler(QmyUpgradeService.this);

	/**
	 * Reads updateFile and updateNotificationManager from the service, so it relies on
	 * onStartCommand having set them before any message is sent.
	 */
	static class MyHandler extends Handler {

		private QmyUpgradeService mService;

		public MyHandler(QmyUpgradeService service) {
			mService = service;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				Uri uri = Uri.fromFile(mService.updateFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setDataAndType(uri,"application/vnd.android.package-archive");
				mService.startActivity(installIntent);
				// Id 0 matches the id used by notify, removing the progress notification.
				mService.updateNotificationManager.cancel(0);
				mService.stopSelf();
				break;
			case DOWNLOAD_FAIL:
				Toast.makeText(mService, "下载失败", Toast.LENGTH_SHORT).show();
				mService.updateNotificationManager.cancel(0);
				mService.stopSelf();
				break;
			default:
				mService.stopSelf();
				break;
			}
		}
	}

	class updateRunnable implements Runnable {
		/**
		 * One Message is obtained per runnable and sent exactly once, from either the success path
		 * or the catch block.
		 */
		Message message = updateHandler.obtainMessage();

		@Override
		public void run() {
			// Starts as success; the catch block switches it to DOWNLOAD_FAIL.
			message.what = DOWNLOAD_COMPLETE;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!updateFile.exists()) {
					// An empty new file gives download a current size of 0, so no Range header is
					// sent.
					updateFile.createNewFile();
				}

				long downloadSize = download(mDownloadUrl, updateFile);
				// A zero-byte download is treated as a failure, just like a thrown error.
				if (downloadSize > 0) {
					if (!checkApkFile(updateFile.getPath())) {
						// Deleting the file that failed the check stops a later start from finding
						// and reusing it.
						updateFile.delete();
						throw new Exception("check apk file fail");
					}
					updateHandler.sendMessage(message);
				} else {
					throw new Exception("download file empty");
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
				updateHandler.sendMessage(message);
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent arrives when the system restarts the service; it clears any leftover
		// notification and returns START_NOT_STICKY so the service is not restarted again.
		if (intent == null) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
			stopSelf();
			return START_NOT_STICKY;
		}
		mDownloadUrl = intent.getStringExtra("DOWNLOAD_URL");

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			updateDir = new File(Environment.getExternalStorageDirectory().getPath() + mDownloadPath);
			updateFile = new File(updateDir.getPath()+ "/MELRALIA"+ SettingsManager.getNewVersion() + ".apk");
		} else {
			updateDir = new File(getFilesDir() + mDownloadPath);
			updateFile = new File(updateDir.getPath() + "/MELRALIA"+ SettingsManager.getNewVersion() + ".apk");
		}

		// A file that exists but is invalid is deleted, so the download starts from an empty file.
		if (updateDir.exists()) {
			if (updateFile.exists() && updateFile.isFile()&& checkApkFile(updateFile.getPath())) {
				install(updateFile);
				stopSelf();
				return super.onStartCommand(intent, flags, startId);
			}
			updateFile.delete();
		}

		updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		updateNotification = new NotificationCompat.Builder(this)
									.setSmallIcon(R.drawable.logoicon)
									.build();
		updateIntent = new Intent(this, MainActivity.class);
		// Tapping the progress notification opens MainActivity.
		updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
		remoteViews = new RemoteViews(getApplication().getPackageName(),R.layout.qmy_upgrade_notification);

		updateNotification.contentView = remoteViews;
		// The bar runs 0 to 100 and starts at 0, matching the percent rate computed in download.
		updateNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0,false);
		updateNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
		updateNotification.contentIntent = updatePendingIntent;

		updateNotificationManager.notify(0, updateNotification);
		// The network transfer runs on its own thread; results come back only through
		// updateHandler.
		new Thread(new updateRunnable()).start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*** 检查APK文件是否可用**/
	public boolean checkApkFile(String apkFilePath) {
		// Returns true only if the archive parses, has this app's package name and has a signature
		// array equal, in order, to the installed app's. Any exception gives false.
		boolean result = false;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pInfo = pm.getPackageArchiveInfo(apkFilePath,PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (pInfo != null && getPackageName().equals(pInfo.packageName)
					&& pInfo.signatures != null && pInfo.signatures.length > 0) {
				PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
				result = ownInfo != null && ownInfo.signatures != null
						&& Arrays.equals(ownInfo.signatures, pInfo.signatures);
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void install(File file) {
		Uri uri = Uri.fromFile(file);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// A service has no activity task of its own, so the installer must start in a new task.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(installIntent);
	}

	public long download(String downloadUrl, File saveFile)
			throws Exception {
		// The existing file length, read through available(), decides whether a Range header is
		// sent.
		int currentSize = 0;
		// Stays -1 unless the server answers 200, and that -1 makes the method throw at the end.
		long totalSize = -1;
		int downloadCount = 0;

		if (saveFile.exists())
			if (saveFile.exists()) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(saveFile);
					currentSize = fis.available();
				} catch (IOException e) {
					throw e;
				} finally {
					if (fis != null) {
						fis.close();
					}
				}
			}

		HttpGet httpGet = new HttpGet(downloadUrl);
		if (currentSize > 0) {
			// Asks the server for the bytes from currentSize onward; only a 200 reply is read
			// below.
			httpGet.addHeader("RANGE", "bytes=" + currentSize + "-");
		}

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, DATA_TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		InputStream is = null;
		FileOutputStream fos = null;

		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				is = httpResponse.getEntity().getContent();
				long updateTotalSize = httpResponse.getEntity().getContentLength();

				// gzip
				Header header = httpResponse.getFirstHeader("Content-Encoding");
				// When the body is gzip-encoded, reading goes through a GZIPInputStream, so
				// totalSize counts decompressed bytes.
				if (header != null) {
					if (header.getValue().equalsIgnoreCase("gzip")) {
						is = new GZIPInputStream(is);
					}
				}

				// Opened without append, so writing starts at the beginning of the file.
				fos = new FileOutputStream(saveFile);
				totalSize = 0;
				byte[] tmp = new byte[DATA_BUFFER];
				int l;
				while ((l = is.read(tmp)) > 0) {
					fos.write(tmp, 0, l);
					totalSize += l;

					// The first chunk always updates the notification; after that an update needs
					// the rate to exceed downloadCount by more than 3, and each update adds only
					// 3. With 1,000,000 bytes expected and downloadCount 3, a total of 70,000
					// gives rate 7, and 7-3=4>3, so the bar shows 7% and downloadCount becomes 6.
					if (downloadCount == 0 || (int) (totalSize * 100 / updateTotalSize) - 3 > downloadCount) {
						downloadCount += 3;
						int rate = (int) (totalSize * 100 / updateTotalSize);
						updateNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100,rate, false);
						updateNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, rate + "%");
						updateNotificationManager.notify(0, updateNotification);
					}

				}
				if (totalSize < 0) {
					totalSize = 0;
				}
			}
		} finally {
			// Both streams close even when reading throws; the exception then reaches
			// updateRunnable's catch block.
			if (fos != null) {
				fos.close();
			}
			if (is != null) {
				is.close();
			}
		}

		// Still -1 here means the status was not 200 and nothing was written.
		if (totalSize < 0) {
			throw new Exception("Download file fail: " + downloadUrl);
		} else {
			return totalSize;
		}

	}

}
