/*
 * Static helpers built on the Application handed to setApplication, covering build flags, device
 * features, resources, display metrics and toasts. Many methods dereference that field directly,
 * so setApplication must run first or they throw; isDebuggable instead catches the failure and
 * returns false. applyLocaleAndDensity rewrites the application's Resources configuration in
 * place. The text helpers isBlank, stackTraceToString and join need no application.
 */
package kr.co.sysavan.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class AppUtils {
	/**
	 * Null until setApplication is called; SharedPrefs reads it through getApplication.
	 */
	private static Application application = null;

	/**
	 * Returns whether this build is "debuggable" build or not.
	 */
	public static boolean isDebuggable() {
		boolean debuggable = false;
		try {
			// A null application throws here and is caught, so the result is false.
			if (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
				debuggable = true;
		} catch (Exception e) {
		}
		return debuggable;
	}

	/** Returns whether this game is running on google play leanback device like android tv
	 */
	public static boolean isLeanbackDevice() {
		boolean isLeanback = false;
		// Below Lollipop the feature is never checked and the result is false; from Lollipop on, a
		// null application throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			PackageManager pm = application.getPackageManager();
			isLeanback = pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK);
		}
		return isLeanback;
	}

	private static void applyLocaleAndDensity(String lang, boolean force160dpi) {
		Resources resources = application.getResources();

		// set density to normal (i.e. 160dpi)
		DisplayMetrics dm = resources.getDisplayMetrics();
		
		Configuration conf = resources.getConfiguration();
		// A null or empty lang keeps the current locale; otherwise only the language changes, and
		// the current country and variant are kept.
		if (lang != null && !lang.equals("")) {
			conf.locale = new Locale(lang, conf.locale.getCountry(), conf.locale.getVariant());				
		}
		
		if (force160dpi) {
			// Screens already at xlarge keep their metrics. Others are relabeled xlarge and given
			// density 1.0, so on a 2.0-density phone each dp becomes one pixel.
			boolean largeScreen = (((conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE));
			if (!largeScreen) {
				conf.screenLayout = (conf.screenLayout & ~Configuration.SCREENLAYOUT_SIZE_MASK) | Configuration.SCREENLAYOUT_SIZE_XLARGE;
				dm.density = 1.0f;
				dm.densityDpi = DisplayMetrics.DENSITY_DEFAULT;
				dm.scaledDensity = 1.0f;
			}
		}

		// Applies the edited configuration and metrics to the application's Resources, which
		// affects later resource lookups through it.
		resources.updateConfiguration(conf, dm);
	}

	public static void setApplication(Application app) {
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	private static DisplayMetrics getDisplayMetrics() {
		return application.getResources().getDisplayMetrics();
	}

	private static int getScreenWidth() {
		DisplayMetrics metrics = getDisplayMetrics();
		return metrics.widthPixels;
	}

	private static int getScreenHeight() {
		DisplayMetrics metrics = getDisplayMetrics();
		return metrics.heightPixels;
	}

	@SuppressLint("NewApi")
	private static void setSoftwareLayer(View view) {
		// Layer types exist from Honeycomb on; on earlier versions the view is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@SuppressLint("NewApi")
	private static LayerType getLayerTypeOf(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// LAYER_TYPE_NONE, or any value other than hardware and software, maps to Unknown, as
			// does every pre-Honeycomb device.
			int typeNumber = view.getLayerType();
			if (typeNumber == View.LAYER_TYPE_HARDWARE)
				return LayerType.Hardware;
			else if (typeNumber == View.LAYER_TYPE_SOFTWARE)
				return LayerType.Sofeware;
			else
				return LayerType.Unknown;
		} else {
			return LayerType.Unknown;
		}
	}

	private static View findContentView(Activity activity) {
		View view = null;
		if (activity != null) {
			// Lookup failures are caught, so a null activity or a failed lookup both give null.
			try {
				view = activity.getWindow().getDecorView()
						.findViewById(android.R.id.content);
			} catch (Exception e) {
			}
		}

		return view;
	}

	private static void setSoftwareLayerOnActivity(Activity activity) {
		View contentView = findContentView(activity);
		if (contentView != null)
			setSoftwareLayer(contentView);
	}

	private static String getStringRes(int resId) {
		return application.getString(resId);
	}

	/**
	 * @return true if string is null, empty or only whitespace
	 */
	public static boolean isBlank(String str) {
		return (str == null || str.trim().length() == 0);
	}

	/**
	 * Get stack trace of given throwable instance.
	 * 
	 * @param t
	 * @return detailed stack trace
	 */
	public static String stackTraceToString(Throwable t) {
		// Stays empty for a null throwable or when printing fails.
		String message = "";

		if (t != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(baos);
				t.printStackTrace(ps);

				ps.flush();
				// The bytes are decoded with the platform default charset.
				message = new String(baos.toByteArray());
			} catch (Exception e) {

			}
		}

		return message;
	}

	private static String join(Collection<?> s, String delimiter) {
		StringBuilder builder = new StringBuilder();
		Iterator<?> iter = s.iterator();
		while (iter.hasNext()) {
			builder.append(iter.next());
			// The delimiter goes only between elements, so [a, b, c] joined with ", " gives "a, b,
			// c", and an empty collection gives "".
			if (!iter.hasNext()) {
				break;
			}
			builder.append(delimiter);
		}
		return builder.toString();
	}

	private static void showToast(String text) {
		Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	}

	private static void showToast(int textResourceId) {
		String text = getStringRes(textResourceId);
		Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	}

	private static float pxToDp(int px) {
		DisplayMetrics metrics = application.getResources()
				.getDisplayMetrics();
		// For example, 300 px at density 2.0 gives 150.0 dp.
		return (px / metrics.density);
	}

	private static int dpToPx(float dp) {
		DisplayMetrics metrics = application.getResources()
				.getDisplayMetrics();
		// For example, 1.3 dp at density 1.5 is 1.95; adding 0.5 gives 2.45, which truncates to 2.
		return (int) (dp * metrics.density + 0.5); // Result rounded up or down.
	}
}
