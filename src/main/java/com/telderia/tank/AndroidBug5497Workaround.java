/*
 * Keeps the game above the soft keyboard: each global layout compares the window's visible height
 * with the root view's height and gives the content child either the visible height or its
 * starting height.
 */
package com.telderia.tank;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

//全屏时软键盘会盖住游戏：键盘弹出时把内容的高度设为可见区域的高度，收起时恢复
public class AndroidBug5497Workaround {
	private final View child;
	private final ViewGroup.LayoutParams params;
	private final int originalHeight;
	private int usableHeightPrevious;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		child = content.getChildAt(0);
		params = child.getLayoutParams();
		originalHeight = params.height;
		child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resizeChild();
			}
		});
	}

	private void resizeChild() {
		Rect frame = new Rect();
		child.getWindowVisibleDisplayFrame(frame);
		int usableHeight = frame.bottom - frame.top;
		// Starts at 0, so the first layout always applies; an unchanged height skips another
		// requestLayout.
		if (usableHeight == usableHeightPrevious) {
			return;
		}
		int fullHeight = child.getRootView().getHeight();
		//可见区域少了四分之一以上：键盘弹出
		params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : originalHeight;
		child.requestLayout();
		usableHeightPrevious = usableHeight;
	}
}
