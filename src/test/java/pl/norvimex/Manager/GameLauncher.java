package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does, with Robolectric as the host: the manifest's launcher activity
 * with SGameData as the application. It prints the texts on the screen and writes a picture of it
 * to target/screen.png. No test: it asserts nothing. Run it with {@code mvn test -Dtest=GameLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
    @Test
    public void start() throws Exception {
	Context context = RuntimeEnvironment.getApplication();
	Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
	Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
	View root = screen.getWindow().getDecorView();
	System.out.println("Started " + launcher.getSimpleName() + " in " + context.getClass().getSimpleName() + ":");
	print(root);
	Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
	root.draw(new Canvas(picture));
	FileOutputStream out = new FileOutputStream("target/screen.png");
	picture.compress(Bitmap.CompressFormat.PNG, 100, out);
	out.close();
	System.out.println("Picture of the screen: target/screen.png");
    }

    private static void print(View view) {
	if (!view.isShown())
	    return;
	if (view instanceof TextView && ((TextView) view).getText().length() > 0)
	    System.out.println("  " + ((TextView) view).getText());
	if (view instanceof ViewGroup)
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
		print(((ViewGroup) view).getChildAt(i));
    }
}
