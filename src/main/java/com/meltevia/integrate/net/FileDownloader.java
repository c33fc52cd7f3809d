/*
 * Downloads a file into a fixed folder on external storage using several ChunkDownloader threads
 * and reports progress and speed to a DownloadCallBack on the main thread. download records the
 * request, opens a SharedPreferences file named after the target file to hold per-chunk byte
 * counts, and starts a DownloadWorker. The worker splits the content length into ranges and starts
 * one chunk thread per range; each second it saves the counts, sums them and posts to
 * progressHandler. On any failure the worker cancels its chunks and calls download again, and
 * because the saved counts are cleared only when the target file is missing, the retry normally
 * resumes. isMd5 and installApk act on the finished file.
 */
package com.meltevia.integrate.net;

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
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FileDownloader {

    private String url;
    private String fileName;
    /**
     * Number of ranges the file is split into, and also the number of Thread<i> keys kept in
     * preferences.
     */
    private static int THREAD_COUNT = 5;
    private Activity activity;
    private int downloadedBytes = 0;
    private int totalLength = 0;
    /**
     * Byte total at the previous speed sample. It starts as the sum of the counts restored from
     * preferences, so the first sample measures only new bytes.
     */
    private int lastBytes = 0;
    private double speed = 0.0D;
    private DownloadCallBack callback;
    private int progress = 0;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean finished;
    private String saveDir;

    public FileDownloader(Activity activity) {
        this.activity = activity;
    }

    public final void download(String url, String fileName, DownloadCallBack callback) {
        this.url = url;
        this.fileName = fileName;
        this.callback = callback;

        // Preferences are named after the file name, so each target keeps its own resume record.
        prefs = activity.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        saveDir = DeviceUtil.getSDCardPath() + "/MelteviaIntegrateSDK/download/";

        File f = new File(saveDir);

        if (!f.exists()) {
            f.mkdirs();
        }

        File file = new File(saveDir, fileName);

        // If the file is gone, old counts would make chunks skip ranges that are no longer on
        // disk, so the counts are cleared first.
        if (!file.exists()) {
            prefsEditor.clear().commit();
        }

        new DownloadWorker(url, THREAD_COUNT, file).start();
    }

    /**
     * commit writes synchronously; the worker calls this once per chunk on every poll.
     */
    public final void saveInt(String key, int val) {
        prefsEditor.putInt(key, val);
        prefsEditor.commit();
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Bound to the main looper so callback.onProgress runs on the UI thread. The message carries
     * no data, and the handler reads the shared fields directly.
     */
    Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            // Percent of the whole file, so 512000 of 1024000 bytes gives 50. A value outside 0 to
            // 100 keeps the previous progress, and speed is reported as 0 once progress reaches
            // 100 or if it is negative.
            int prog = Double.valueOf(downloadedBytes * 1.0 / totalLength * 100.0).intValue();
            progress = (prog >= 0 && prog <= 100) ? prog : progress;
            speed = (!(speed < 0) && prog < 100) ? speed : 0.0d;
            callback.onProgress(progress, speed);
        }
    };

    /**
     * 下载好的文件的md5是否是给定的；不是时删掉文件，再下载时从头开始
     */
    public final boolean isMd5(String md5) {
        // Hashes the file in 8 KB blocks and compares the result as 32 hex digits, ignoring case;
        // %032x keeps leading zeros that BigInteger alone would drop.
        File apkFile = new File(saveDir, fileName);

        try (InputStream in = new FileInputStream(apkFile)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] data = new byte[8192];
            int numRead;
            while ((numRead = in.read(data)) != -1) {
                digest.update(data, 0, numRead);
            }
            if (String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        // A mismatch or any read error deletes the file, so the next download clears its saved
        // counts and starts from zero.
        apkFile.delete();
        return false;
    }

    public final void installApk() {
        File apkFile = new File(saveDir, fileName);

        if (!apkFile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        activity.startActivity(i);

        // Ends the current process right after the installer activity has been started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final class DownloadWorker extends Thread {

        private String urlString;
        private int threadCount = 5;
        private File target;
        private int chunkSize;

        public DownloadWorker(String url, int threadCount, File file) {
            urlString = url;
            this.threadCount = threadCount;
            target = file;
        }

        @Override
        public final void run() {

            ChunkDownloader[] threads = new ChunkDownloader[threadCount];

            try {
                URL url = new URL(urlString);
                URLConnection conn = url.openConnection();

                // Taken from the response header. It is -1 when the server sends no length, which
                // counts as a failure and, after a one-second pause, leads to the retry in the
                // catch block.
                totalLength = conn.getContentLength();

                // 文件大小为-1时视为下载失败
                if (totalLength == -1) {
                    sleep(1000);
                    throw new Exception("下载失败!");
                }

                // 计算每一个线程下载的块大小
                chunkSize = totalLength % threadCount == 0 ? totalLength / threadCount
                        : totalLength / threadCount + 1;

                // chunkSize rounds up. With 1003 bytes and 5 threads it is 201, so ranges start at
                // 0, 201, 402, 603 and 804; the first four end at start + 200 and the last uses
                // totalLength as its end.
                for (int i = 0; i < threadCount; i++) {
                    // Each range resumes from the count saved under Thread<i> by an earlier run.
                    int previousDownloaded = prefs.getInt("Thread" + i, 0);

                    lastBytes += previousDownloaded;

                    int start = chunkSize * i;

                    int end = i + 1 != threadCount ? start + chunkSize - 1 : totalLength;

                    ChunkDownloader chunkDownloader = new ChunkDownloader(url, target, start, end,
                            previousDownloaded);

                    chunkDownloader.setName("Thread" + i);

                    // 启动该个ChunkDownloader线程
                    chunkDownloader.start();

                    threads[i] = chunkDownloader;
                }

                boolean finished = false;

                // 开始下载的时间
                long startTime = System.currentTimeMillis();

                while (!finished) {
                    if (isFinished()) {
                        break;
                    }

                    downloadedBytes = 0;

                    finished = true;

                    // Every chunk's count is saved on each pass so that a restart resumes near
                    // where it stopped; a single cancelled chunk aborts the whole download into
                    // the retry path.
                    for (int i = 0; i < threads.length; i++) {
                        saveInt("Thread" + i, threads[i].getDownloaded());

                        downloadedBytes += threads[i].getDownloaded();

                        if (threads[i].isCancelled()) {
                            throw new Exception("下载失败!");
                        }

                        if (!threads[i].isCompleted()) {
                            finished = false;
                        }
                    }

                    // Clamped to at least one second to avoid dividing by zero. For example,
                    // 204800 new bytes in 1 s gives 204800 / 1 / 1024.0 = 200.0 KB/s; Locale.US
                    // keeps the decimal point in a form that Double.valueOf can parse.
                    int elapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    if (elapsedSeconds == 0) {
                        elapsedSeconds = 1;
                    }
                    DecimalFormat df = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
                    speed = Double.valueOf(df.format((downloadedBytes - lastBytes)
                            / elapsedSeconds / 1024.0));

                    lastBytes = downloadedBytes;

                    progressHandler.sendEmptyMessage(0);

                    startTime = System.currentTimeMillis();

                    sleep(1000);
                }

                // 停止所有线程
                if (isFinished()) {
                    for (ChunkDownloader thread : threads) {
                        thread.cancel();
                    }
                }
            } catch (Exception e) {
                // 先停止还在下载的线程，再重新下载
                for (ChunkDownloader thread : threads) {
                    if (thread != null) {
                        thread.cancel();
                    }
                }
                // Restarts with the same arguments. Since the target file normally exists by now,
                // the saved counts survive and the chunks resume instead of starting over.
                FileDownloader.this.download(url, fileName, callback);
            }
        }
    }
}
