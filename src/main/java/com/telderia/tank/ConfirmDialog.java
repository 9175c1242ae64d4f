/*
 * Quit confirmation dialog whose buttons are wired in onCreate: confirm ends the whole process
 * through the engine helper, and cancel only dismisses, leaving the activity and game untouched.
 */
package com.telderia.tank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telderia.tank.wdj.R;

import org.cocos2dx.lib.Cocos2dxHelper;

//退出确认：确定退出游戏，取消回到游戏
public class ConfirmDialog extends Dialog {
	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kills the process at once rather than finishing activities.
				Cocos2dxHelper.terminateProcess();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
