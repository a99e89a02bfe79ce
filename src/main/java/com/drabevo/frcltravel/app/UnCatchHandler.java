/*
 * Records an uncaught exception's stack trace, prefixed with the package and thread names, to the
 * Android log and through LogUtil to a file. It then passes the same thread and exception to the
 * process-wide default handler when that handler is a different object. The lazily created
 * singleton uses a Context given separately through setContext, and an empty prefix stands in
 * while none is set.
 */
package com.drabevo.frcltravel.app;

import android.content.Context;
import android.util.Log;

import com.drabevo.frcltravel.app.common.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把异常堆栈写入日志文件，再交给系统默认处理（结束进程）
 */
public class UnCatchHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "UnCatchHandler";
	private static UnCatchHandler handler;
	private Context context;

	private UnCatchHandler() {
	}

	public static synchronized UnCatchHandler getHandler() {
		if (handler == null) {
			handler = new UnCatchHandler();
		}
		return handler;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		String pkg = context != null ? context.getPackageName() : "";
		String msg = pkg + " thread " + thread.getName() + ": " + sw;
		Log.e(TAG, msg);
		LogUtil.writeToFile(TAG, msg);
		Thread.UncaughtExceptionHandler def = Thread.getDefaultUncaughtExceptionHandler();
		// The identity check keeps the call from coming back into this same handler when this
		// instance is itself installed as the default.
		if (def != null && def != this) {
			def.uncaughtException(thread, ex);
		}
	}

}
