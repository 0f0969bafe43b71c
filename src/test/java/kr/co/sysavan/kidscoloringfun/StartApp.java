/*
 * Runs the app inside Robolectric as a single test and saves screenshots. It reads the launcher
 * activity from the package manager's launch intent, starts it with that intent, then starts
 * TestHaadActivity, and draws each decor view into a PNG under target/screens. Each screen is
 * idled for one second first, so posted work and layout have finished.
 */
package kr.co.sysavan.kidscoloringfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valdalin.haad.test.TestHaadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app. It starts the launcher activity from the manifest with its
 * Application, then the ad test screen, and writes a picture of each to target/screens/.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the manifest's launcher, so no activity class is
		// fixed here; asSubclass throws at once if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getName());
		shoot(Robolectric.buildActivity(launcher, launch).setup().get(), "game");
		shoot(Robolectric.buildActivity(TestHaadActivity.class).setup().get(), "haad_test");
	}

	private static void shoot(Activity activity, String name) throws Exception {
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so a view that was never laid out has
		// zero size and createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written: " + file.getAbsolutePath());
	}
}
