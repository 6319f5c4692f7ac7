// Stand-in for the AndroidX appcompat library: the activity base class, a plain framework activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here; the library's extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
