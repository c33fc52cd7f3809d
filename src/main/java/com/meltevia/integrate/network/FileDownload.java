/*
 * Downloads a file from a URL into a folder on external storage using several ranged-request
 * threads, resuming from per-thread byte counts kept in a SharedPreferences file named after the
 * target file. download() prepares storage and starts a DownloadTask. The task starts one
 * FileDownloadThread per block, then once a second saves each count, totals progress and speed,
 * and posts to a main-thread Handler that reports to the callback. A failure stops the workers and
 * calls download() again; a pause stops them, and unpausing calls download() to resume.
 */
package com.meltevia.integrate.network;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltevia.integrate.callback.DownloadCallBack;
import com.renlara.sdk.common.utils_base.utils.DeviceUtil;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileDownload {

	/**
	 * Volatile because the task thread polls it while other threads set it.
	 */
	private volatile boolean isPaused;
	private int downloadedSize = 0;
	private int fileSize = 0;
	private Activity activity;
	private String downloadUrl;
	private String fileName;
	private String downloadDir;
	private DownloadCallBack callBack;
	private int lastDownSize = 0;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private double speed = 0;

	// 计算百分比
	private int progress = 0;

	private static int threadCount = 5;

	Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			// E.g. 512000 of 1024000 bytes gives 50; a value outside 0-100 keeps the last
			// progress.
			int index = Double.valueOf(1.0 * downloadedSize / fileSize * 100).intValue();
			progress = (index >= 0 && index <= 100) ? index: progress;
			speed = (speed < 0 || index >= 100) ? 0 : speed;
			callBack.onProgress(progress, speed);

		}
	};


	public FileDownload(Activity activity){
		this.activity = activity;
	}

	public void download(String downloadUrl, String fileName, DownloadCallBack callBack){
		this.downloadUrl = downloadUrl;
		this.fileName = fileName;
		this.callBack = callBack;
		// Keys Thread0, Thread1 and so on hold each worker's saved byte count.
		preferences = activity.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
		editor = preferences.edit();
		downloadDir = DeviceUtil.getSDCardPath() + "/MelteviaIntegrateSDK/download/";
		File dir = new File(downloadDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(downloadDir, fileName);
		// Without the file, saved counts would make workers skip bytes never written, so they are
		// cleared.
		if(!file.exists()){
			clearData();
		}
		new DownloadTask(downloadUrl, threadCount, file).start();
	}

	public void commitString(String key,String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void commitInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void clearData(){
		editor.clear().commit();
	}

	public boolean isPaused() {
		return isPaused;
	}

	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
		// Unpausing reuses the arguments of the last download() call, so that call must come
		// first.
		if(!isPaused){

			download(downloadUrl, fileName, callBack);
		}
	}

	public void installApk(){
		File apkfile = new File(downloadDir, fileName);
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		activity.startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public class DownloadTask extends Thread {
		private String urlStr;
		private int threadNum = 5;
		private File file;
		private int blockSize;

		public DownloadTask(String urlStr, int threadNum, File file) {
			this.urlStr = urlStr;
			this.threadNum = threadNum;
			this.file = file;
		}

		@Override
		public void run() {

			FileDownloadThread[] threads = new FileDownloadThread[threadNum];
			try {
				URL url = new URL(urlStr);
				URLConnection conn = url.openConnection();
				fileSize = conn.getContentLength();

				// 根据文件的总长度和开启线程数来计算每个线程应该下载的文件大小
				if (fileSize == -1) {
					// The throw goes to the catch block, which restarts the download; the sleep
					// spaces these retries one second apart.
					sleep(1000);
					throw new Exception("");
				} else {
					// Ceiling division: 1003 bytes over 5 threads gives blocks of 201, so ranges
					// run 0-200, 201-401 and on, and the last thread ends at fileSize, taking
					// 804-1003.
					blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;
				}

				// 开启n个线程来下载数据
				for (int i = 0; i < threadNum; i++) {
					int completeSize = preferences.getInt("Thread" + i, 0);
					// Starting from the saved total keeps resumed bytes out of the first speed
					// sample.
					lastDownSize += completeSize;
					int curThreadEndPosition = ((i + 1) != threadNum) ? ((i + 1) * blockSize - 1) : fileSize;

					FileDownloadThread fdt = new FileDownloadThread(url, this.file, i * blockSize, curThreadEndPosition,
							completeSize);
					fdt.setName("Thread" + i);
					fdt.start();
					threads[i] = fdt;
				}
				boolean isFinished = false;
				long startTime = System.currentTimeMillis();
				while (!isFinished&&!isPaused()) {
					// 每隔1秒查看数据下载情况
					// 假定全部线程下载完成
					downloadedSize = 0;
					isFinished = true;
					for (int i = 0; i < threads.length; i++) {
						commitInt("Thread" + i, threads[i].getDownloadSize());
						downloadedSize += threads[i].getDownloadSize();
						// 如果有发生错误则跳出
						if (threads[i].isStopped())
							throw new Exception("");
						// 下载没有完成
						if (!threads[i].isFinished()) {
							// 设置标志为下载没有完成
							isFinished = false;
						}
					}
					long curTime = System.currentTimeMillis();
					long used_time = (int) ((curTime - startTime) / 1000);
					if(used_time==0){
						used_time = 1;
					}

					DecimalFormat df = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
					// Bytes since the last tick per second, in KB with one decimal, e.g. 204800
					// bytes in 1 s gives 200.0; the US locale keeps a dot so Double.valueOf can
					// parse it.
					speed =  Double.valueOf(df.format(1.0*((downloadedSize - lastDownSize) / (used_time))/1024));

					lastDownSize = downloadedSize;
					handler.sendEmptyMessage(0);

					// Reset each tick so speed covers only the latest interval.
					startTime = System.currentTimeMillis();
					sleep(1000);
				}
				if(isPaused()){
					for (int i = 0; i < threads.length; i++) {
						threads[i].setStopped();
					}
				}

			} catch (Exception e) {
				// 先停止还在下载的线程，再重新下载
				for (int i = 0; i < threads.length; i++) {
					if (threads[i] != null) {
						threads[i].setStopped();
					}
				}
				download(downloadUrl, fileName, callBack);
			}
		}
	}

}
