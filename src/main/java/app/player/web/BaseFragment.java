/*
 * Recolours the car screens for day or night. onViewCreated reads the isNight boolean resource
 * into night and calls applyTheme. applyTheme builds a car theme, paints the root background and
 * walks the children through applyThemeToViews. accept sends later mode changes from a
 * NightModeListener down the same path. The other methods are fixed-answer or empty defaults that
 * the host can call and subclasses can override.
 */
package app.player.web;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.events.NightModeListener;
import app.car.ui.CarMainActivity;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.izikode.izilib.veinview.VeinView;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements NightModeListener
{
    public Map<Object, Object> properties = new HashMap<>();
    public Map args = new HashMap();
    public Resources.Theme theme;
    public boolean night = false;

    @Override
    public void onViewCreated(View view, Bundle savedState)
    {
        super.onViewCreated(view, savedState);
        Resources resources = getResources();
        // The isNight resource decides the mode, and night is set only here. accept changes the
        // colours without updating night.
        if (resources.getBoolean(R.bool.isNight))
        {
            night = true;
            applyTheme(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else
        {
            night = false;
            applyTheme(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // This runs after applyTheme, so the final root background comes from the activity's theme
        // rather than the car theme that applyTheme built. getActivity() must not be null here.
        view.setBackgroundColor(resources.getColor(R.color.carBackground, getActivity().getTheme()));
    }

    public boolean isBackHandled()
    {
        return false;
    }

    public boolean canCloseOnBack()
    {
        return true;
    }

    public void onResumeSensors()
    {
    }

    public void onHostPause()
    {
    }

    public void onPrimaryAction()
    {
    }

    public boolean showsSearchButton()
    {
        return true;
    }

    public boolean showsMenuButton()
    {
        return true;
    }

    @Override
    public void accept(int value)
    {
        applyTheme(value);
    }

    public void applyTheme(int value)
    {
        // Any exception is swallowed, and the colours may be left partly applied. One example is
        // getView() returning null when this is called before the view exists or after it is
        // destroyed.
        try
        {
            // Starts from the day car theme and switches to the night one only for MODE_NIGHT_YES.
            // Any other mode value, such as MODE_NIGHT_NO or a follow-system value, keeps the day
            // theme.
            theme = new ContextThemeWrapper(getActivity(), R.style.AppTheme_Car).getTheme();
            if (value == AppCompatDelegate.MODE_NIGHT_YES)
            {
                theme = new ContextThemeWrapper(getActivity(), R.style.AppTheme_Car_Night).getTheme();
            }
            getView().setBackgroundColor(getResources().getColor(R.color.carBackground, theme));
            if (getView() instanceof ViewGroup)
            {
                applyThemeToViews((ViewGroup) getView());
            }
        }
        catch (Exception e)
        {
        }
    }

    public void applyThemeToViews(ViewGroup viewGroup)
    {
        // Walks the tree depth-first. Text views get the theme's text colour. Image views are
        // tinted with the icon colour using SRC_IN, so only their opaque pixels change. Nested
        // groups are recursed into.
        for (int childIndex = 0; childIndex < viewGroup.getChildCount(); ++childIndex)
        {
            View nextChild = viewGroup.getChildAt(childIndex);
            if (nextChild instanceof VeinView)
            {
                // Force-dark for web content follows the isNight resource of the child's own
                // context, not the mode passed to applyTheme. It is left untouched where the
                // WebView lacks FORCE_DARK support.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK))
                {
                    Context context = nextChild.getContext();
                    Resources resources = context.getResources();
                    if (resources.getBoolean(R.bool.isNight))
                    {
                        WebSettingsCompat.setForceDark(((VeinView) nextChild).getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    }
                    else
                    {
                        WebSettingsCompat.setForceDark(((VeinView) nextChild).getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    }
                }
            }
            if (nextChild instanceof TextView)
            {
                ((TextView) nextChild).setTextColor(getResources().getColor(R.color.textColor, theme));
            }
            else if (nextChild instanceof ImageView)
            {
                ((ImageView) nextChild).setColorFilter(getResources().getColor(R.color.icon, theme), PorterDuff.Mode.SRC_IN);
            }
            else if (nextChild instanceof ViewGroup)
            {
                applyThemeToViews((ViewGroup) nextChild);
            }
            else
            {
                // Logs the class of the parent group, not the class of the unmatched child.
                Log.e("##VIEW", viewGroup.getClass().toString());
            }
        }
    }

    public CarMainActivity getMainActivity()
    {
        return (CarMainActivity) getActivity();
    }

    public void onKeyDown(KeyEvent event)
    {
    }

    public int getHomeTitleId()
    {
        return 0;
    }

    public void loginIfUrlPresent()
    {
    }

    public void refreshUi()
    {
    }

    public void onLoadPage()
    {
    }

    public void onRetry()
    {
    }
}
