package waveinfo.likes;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

class Utils {

	/**
	 * True only while this app's process is in the foreground, so an ad that loads after the user
	 * left is not shown.
	 */
	static boolean isAppInForeground(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes == null)
			return false;
		for (RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName()))
				return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		}
		return false;
	}

}
