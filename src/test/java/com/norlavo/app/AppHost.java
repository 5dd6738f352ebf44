/*
 * Walks the app under Robolectric instead of asserting. run prepares the environment, then
 * repeatedly builds the activity the current intent names, lets background work finish, records
 * the screen, and follows whatever activity that screen started. The walk ends after four screens,
 * or when a screen starts nothing within about four seconds. Shared state is the hens.server
 * property and Robolectric's global record of dialogs and started activities.
 */
package com.norlavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavo.stub.server.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host: starts the server replacement, then runs the app as Android would (AppApplication,
 * then the launcher activity created and resumed) and follows the activities it starts, a few steps.
 * For each activity shown it saves target/screen-N-Name.png and prints the texts on screen.
 * -Dstart.activity=Name (a class of com.norlavo.work.activity, or a full class name) opens that
 * activity instead, with -Dstart.extras=key=value,key2=value2 (true/false become booleans, whole
 * numbers ints, the rest strings).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

	@Test
	public void run() throws Exception {
		// Set before any activity exists, so every request the app makes goes to this AppServer
		// instance.
		System.setProperty("hens.server", AppServer.start(0));
		// Services are registered before the first activity, because its onCreate may already call
		// bindService.
		bindableServices();
		systemFonts();
		Intent intent = startIntent();
		// step caps the walk at four screens. A null intent, including a null launch intent, ends
		// it at once.
		for (int step = 1; intent != null && step <= 4; step++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			settle(10);
			show(activity.getWindow().getDecorView(), step + "-" + cls.getSimpleName());
			// The latest dialog is global, so only one that is still showing is saved beside this
			// screen.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				show(dialog.getWindow().getDecorView(), step + "-" + cls.getSimpleName() + "-dialog");
			}
			// getNextStartedActivity removes the intent it returns, so each started activity is
			// followed once. Polling adds up to thirty tenths of a second.
			intent = shadowOf(activity).getNextStartedActivity();
			for (int i = 0; i < 30 && intent == null; i++) {
				settle(1);
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	/** As Android does for bindService with BIND_AUTO_CREATE: each service that hands out a binder is created and connected. */
	private static void bindableServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
		for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
			Class<? extends Service> cls = Class.forName(service.name).asSubclass(Service.class);
			// A first instance, never created, only answers whether onBind gives a binder. The
			// registered binder comes from a second instance that has run onCreate.
			if (Robolectric.buildService(cls).get().onBind(new Intent()) != null) {
				Service created = Robolectric.buildService(cls).create().get();
				shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), created.onBind(new Intent()));
			}
		}
	}

	/** The device's clock fonts that TodayWidget loads from /system/fonts: copies of a font this machine has. */
	private static void systemFonts() throws Exception {
		Path font = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
		for (String name : new String[] {"AndroidClock.ttf", "AndroidClock_Highlight.ttf"}) {
			Path target = Paths.get("/system/fonts", name);
			// Existing files are left alone, since Files.copy without REPLACE_EXISTING would throw
			// on a rerun. Without the host font, nothing is copied.
			if (!Files.exists(target) && Files.exists(font)) {
				Files.createDirectories(target.getParent());
				Files.copy(font, target);
			}
		}
	}

	/** Lets worker threads answer for a while, running what they post to the main thread. */
	private static void settle(int tenths) throws InterruptedException {
		// settle(10) means ten rounds of a 100 ms sleep, each followed by running queued
		// main-thread work, about one second in all.
		for (int i = 0; i < tenths; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent startIntent() {
		String name = System.getProperty("start.activity", "");
		if (name.isEmpty()) {
			String pkg = RuntimeEnvironment.getApplication().getPackageName();
			return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		}
		// Example: "IndexActivity" becomes com.norlavo.work.activity.IndexActivity, while a name
		// containing a dot is used as given.
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				name.contains(".") ? name : "com.norlavo.work.activity." + name);
		for (String pair : System.getProperty("start.extras", "").split(",")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			// Only the first '=' splits, so "url=a=b" gives the key url and the value "a=b".
			String key = pair.substring(0, eq), value = pair.substring(eq + 1);
			if (value.equals("true") || value.equals("false")) {
				intent.putExtra(key, Boolean.parseBoolean(value));
			} else if (value.matches("-?\\d{1,9}")) {
				intent.putExtra(key, Integer.parseInt(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		return intent;
	}

	private static void show(View root, String name) throws Exception {
		// A view not yet laid out has size 0, and createBitmap refuses zero, hence the 1-pixel
		// minimum.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the target folder must already exist, or
		// FileOutputStream throws.
		File file = new File("target/screen-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + name + " (" + file + ")" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field reports its hint instead, which is what the user sees.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				texts.append("\n  ").append(shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
