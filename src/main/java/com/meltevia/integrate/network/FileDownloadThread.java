/*
 * Downloads one inclusive byte range of a URL into a shared file, as a worker started by
 * FileDownload's task. It resumes after previousDownloaded bytes and reports its total, including
 * those earlier bytes, through getDownloadSize. The task polls the volatile finished and isStop
 * flags; isStop is set by setStopped or by any exception during the transfer.
 */
package com.meltevia.integrate.network;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThread extends Thread {

	private static final int BUFFER_SIZE = 1024;
	private URL url; // 下载路径
	private long startPosition;// 开始位置
	private long curPosition; // 线程当前位置
	private long endPosition;// 结束位置
	private File file; // 文件
	private volatile boolean finished = false; // 线程是否完成
	private int downloadSize = 0;// 线程下载的大小
	private volatile boolean isStop = false;// 线程是否停止
	private long previousDownloaded;// 上次下载好了

	public FileDownloadThread(URL url, File file, int startPosition, int endPosition, int previousDownloaded) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.curPosition = startPosition;
		this.endPosition = endPosition;
		this.previousDownloaded = previousDownloaded;
		this.downloadSize = previousDownloaded;
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[BUFFER_SIZE];
		URLConnection con = null;
		try {
			// A range already fully saved ends at once as finished, without opening a connection.
			curPosition += previousDownloaded;
			if (curPosition >= endPosition) {
				finished = true;
				return;
			}
			// 打开连接
			con = url.openConnection();

			con.setAllowUserInteraction(true);
			// 根据当前线程读取的位置，断点续传
			con.setRequestProperty("Range", "bytes=" + (startPosition + previousDownloaded) + "-" + endPosition);
			// 使用RandomAccessFile 对文件进行随机访问
			fos = new RandomAccessFile(this.file, "rw");

			// The Range header and this seek share the offset start plus saved bytes, e.g. start
			// 201 with 50 saved and end 401 requests bytes=251-401 and writes from 251.
			fos.seek(startPosition + previousDownloaded);
			// 获取远程连接的输入流
			bis = new BufferedInputStream(con.getInputStream());
			// 开始循环以流的形式读写文件
			while (curPosition <= endPosition && !isStop) {
				int len = bis.read(buf, 0, BUFFER_SIZE);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
				curPosition = curPosition + len;
				if (curPosition > endPosition) {
					// Counts only bytes up to endPosition: from 390 a 20-byte read moves to 410,
					// past 401, so 20 - 9 + 1 = 12 is added.
					downloadSize += len - (curPosition - endPosition) + 1;
				} else {
					downloadSize += len;
				}

			}
			// Also set when the loop ends through setStopped or end of stream.
			finished = true;
			bis.close();
			fos.close();

		} catch (Exception e) {
			isStop = true;
		}finally {
			try {
				if(bis != null) {
					bis.close();
				}
				if(fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	// 线程是否停止
	public boolean isStopped() {
		return isStop;
	}

	// 设置停止状态
	public void setStopped() {
		isStop = true;
	}

	// 判断线程是完成
	public boolean isFinished() {
		return finished;
	}

	// 线程已下载的大小
	public int getDownloadSize() {
		return downloadSize;
	}
}
