/*
 * Announcement dialog: onCreate, which runs on first show, loads the url given to the constructor
 * into the WebView and makes the close button dismiss the dialog, so the page loads only once
 * shown.
 */
package com.telderia.tank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telderia.tank.wdj.R;

//公告：显示url的网页
public class MyDialog extends Dialog {
	private final String url;

	public MyDialog(Context context, int theme, String url) {
		super(context, theme);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((WebView) findViewById(R.id.webview)).loadUrl(url);
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
