/*
 * Downloads one byte range of a remote file on its own thread and writes it into the matching
 * region of a shared local file, so several instances can fill one file in parallel. The owner
 * constructs it with an inclusive range and the bytes fetched in an earlier attempt, starts it,
 * then polls isCompleted, isCancelled and getDownloaded. cancel asks the copy loop to stop after
 * its current read.
 */
package com.meltevia.integrate.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public final class ChunkDownloader extends Thread {

    private URL url;
    private File file;
    private long startPos;
    private long currentPos;
    private long endPos;
    private long offset;

    /**
     * Both flags are volatile because another thread polls them; downloaded is a plain int.
     */
    private volatile boolean completed = false;
    private int downloaded = 0;
    private volatile boolean cancelled = false;

    /**
     * start and end are inclusive byte positions. previousDownloaded counts toward downloaded and
     * moves the point where reading resumes.
     */
    public ChunkDownloader(URL url, File file, int start, int end, int previousDownloaded) {
        this.url = url;
        this.file = file;
        this.startPos = start;
        currentPos = startPos;
        this.endPos = end;
        this.offset = previousDownloaded;
        downloaded = previousDownloaded;
    }

    @Override
    public final void run() {

        BufferedInputStream in = null;
        RandomAccessFile raf = null;

        try {

            byte[] data = new byte[1024];
            int numRead;

            // 开始读取文件的点
            currentPos += offset;

            // When the saved count already reaches the end of the range, no request is made.
            if (currentPos >= endPos) {
                completed = true;
                return;
            }

            URLConnection conn = url.openConnection();
            conn.setAllowUserInteraction(true);

            // 设置访问文件的开始点和结束点
            conn.setRequestProperty("Range", "bytes=" + (startPos + offset) + "-" + endPos);
            // Opening in rw mode and seeking means this chunk writes only its own region of the
            // file, beginning where the earlier attempt stopped, which matches the Range header
            // sent to the server.
            raf = new RandomAccessFile(file, "rw");
            raf.seek(startPos + offset);

            in = new BufferedInputStream(conn.getInputStream());

            while ((currentPos <= endPos) && !cancelled) {

                numRead = in.read(data, 0, 1024);

                if (numRead == -1) {
                    break;
                }

                raf.write(data, 0, numRead);
                currentPos += numRead;

                if (currentPos > endPos) {
                    // When the last read runs past endPos, only the bytes inside the range are
                    // counted. For example, with endPos 99, currentPos 90 and 20 bytes read,
                    // currentPos becomes 110 and the count grows by 20 - 11 + 1 = 10, which covers
                    // bytes 90 to 99.
                    downloaded += numRead - (currentPos - endPos) + 1;
                } else {
                    downloaded += numRead;
                }
            }

            completed = true;
            in.close();
            raf.close();
        } catch (Exception e) {
            // Any network or file error is reported only through this flag; FileDownloader treats
            // it as a failed download.
            cancelled = true;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final int getDownloaded() {
        return downloaded;
    }

}
