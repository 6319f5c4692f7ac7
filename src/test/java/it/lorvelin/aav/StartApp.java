/*
 * Starts the phone app through the launch intent the package manager resolves, or the car activity
 * through Harness, then runs the main looper for about a second so posted work can finish. Then
 * show measures and lays out the decor view at 1080 by 1920, prints the text of every visible,
 * non-empty TextView depth-first, and draws the same tree into a bitmap saved as a PNG under
 * target. The two runs share only settle and show, so either can be run alone.
 */
package it.lorvelin.aav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts each program under Robolectric the way its users do, prints the texts of the
 * visible views and writes a PNG of the screen under target/.
 * Phone: mvn -q test -Dtest=StartApp#phone   Car: mvn -q test -Dtest=StartApp#car
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void phone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the activity the launcher would open rather than naming a class. If the package
        // has no launcher entry, launch is null and the getComponent call on the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen before settle runs.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        settle();
        show(activity, "phone");
    }

    @Test
    public void car() throws Exception {
        // Android Auto: binds MainService, asks for its car activity and starts it (see Harness)
        Activity activity = Harness.startCar().get();
        settle();
        show(activity, "car");
    }

    private static void settle() throws InterruptedException {
        // Fifty rounds of idling the main looper, with a 20 ms sleep between them, give background
        // threads about one second to post results, and each round runs what they posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An exact measure followed by layout gives the tree fixed bounds whatever the emulated
        // display is, and the bitmap drawn below uses the same 1080 by 1920 size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name + ": " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // The return comes before the children are visited, so a view that is not VISIBLE hides
        // its whole subtree. Buttons and EditTexts are TextViews too, so their labels and contents
        // are printed as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
