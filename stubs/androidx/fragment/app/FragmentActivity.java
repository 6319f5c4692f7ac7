// Stand-in for androidx.fragment: the activity that owns a fragment manager, forwards its lifecycle to
// the fragments and creates the fragments of <fragment> tags in inflated layouts.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class FragmentActivity extends Activity
{
    final FragmentManagerImpl fm = new FragmentManagerImpl(this);

    public FragmentManager getSupportFragmentManager()
    {
        return fm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Saved state is ignored and fragments are not restored, unlike the library.
        fm.dispatchCreate();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        fm.dispatchStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Fragments resume here, not in onPostResume as in the library.
        fm.dispatchResume();
    }

    @Override
    protected void onPause()
    {
        fm.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        fm.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        fm.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        if ("fragment".equals(name))
        {
            return fm.inflateFragment(parent, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
