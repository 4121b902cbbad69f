package tmpautostart;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class PbTest {
	@Test public void plain() {
		android.app.Activity a = Robolectric.setupActivity(android.app.Activity.class);
		System.out.println("CL " + a.getClassLoader() + " / " + a.getResources().getClass().getClassLoader() + " / " + android.graphics.drawable.Drawable.class.getClassLoader());
		try { Class<?> c = a.getClassLoader().loadClass("com.android.internal.graphics.drawable.AnimationScaleListDrawable"); System.out.println("ASLD " + c.getClassLoader() + " sup " + c.getSuperclass() + " " + c.getSuperclass().getClassLoader()); } catch (Exception e) { e.printStackTrace(); }
		new ProgressBar(a, null, android.R.attr.progressBarStyleLarge);
	}
}
