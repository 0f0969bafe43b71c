// Stand-in for the patcher library's device info (that library can't be had here).
package kr.co.sysavan.sspatcher;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceInfo {
	/**
	 * This device's stable id: ANDROID_ID, or where the device has none, an id made from its build
	 * fingerprint and serial.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.SERIAL).getBytes()).toString();
		}
		return id;
	}
}
