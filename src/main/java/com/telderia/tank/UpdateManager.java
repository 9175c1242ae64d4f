/*
 * Downloads an APK on its own background thread into update.apk under the app's external files
 * folder, then starts the package installer on it. The download updates apkSize and a whole
 * percentage in progress, both volatile so another thread can poll them meanwhile. Any
 * IOException, including a non-200 status, is only printed and no installer starts.
 */
package com.telderia.tank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载新版本的apk并交给安装程序
public class UpdateManager {
	private final Context context;
	private volatile int apkSize;
	private volatile int progress;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public int getApkSize() {
		return apkSize;
	}

	public int getProgress() {
		return progress;
	}

	public void downloadApk(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					install(download(url));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private File download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("APK download failed: HTTP " + conn.getResponseCode() + " " + url);
			}
			apkSize = conn.getContentLength();
			File apk = new File(context.getExternalFilesDir(null), "update.apk");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					done += n;
					// Skipped when the length is unknown (-1) or 0, which would divide by zero.
					if (apkSize > 0) {
						// done is a long so done * 100 cannot overflow: 10000 of 20000 bytes gives
						// 50.
						progress = (int) (done * 100 / apkSize);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return apk;
		} finally {
			conn.disconnect();
		}
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
