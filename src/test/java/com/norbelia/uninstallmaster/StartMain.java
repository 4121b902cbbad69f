/*
 * Launches MainActivity in Robolectric with a chosen action and lets it settle. It then saves a
 * PNG of the window and a text file with what its visible views show. The action comes from a
 * system property.
 */
package com.norbelia.uninstallmaster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelia.uninstallmaster.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts MainActivity in Robolectric, the app's host here, with the
 * launch action named by -Dstart.action, then writes target/screen.png and target/screen.txt
 * (the screen's visible text). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartMain {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		String action = System.getProperty("start.action", "");
		// An unset start.action and an empty one both fall back to ACTION_MAIN.
		intent.setAction(action.isEmpty() ? Intent.ACTION_MAIN : action);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Five rounds of a 300 ms real sleep followed by a main-looper drain, about 1.5 s in all,
		// give background work time to post its results before the screen is captured.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		// The decor view's size follows the w360dp-h640dp qualifiers, and the NATIVE graphics mode
		// is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		try (PrintWriter text = new PrintWriter("target/screen.txt", "UTF-8")) {
			printText(root, text);
		}
	}

	private static void printText(View view, PrintWriter out) {
		// isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
		// skipped.
		if (!view.isShown())
			return;
		// Buttons and edit fields are TextViews too, so their labels appear; empty texts are left
		// out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.println(((TextView) view).getText());
		// Children are visited in index order, so the lines follow the view tree depth first.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printText(((ViewGroup) view).getChildAt(i), out);
	}
}
