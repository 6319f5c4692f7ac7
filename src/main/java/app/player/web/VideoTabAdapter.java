/*
 * A menu adapter for the car's tab bar. Items come from tabs, submenus come from tabFragments by
 * position, and clicks are routed by the tab's title in tabTitles. Attach and detach update the
 * status bar title of the activity held by the listener. Every path that uses the listener casts
 * it, so it must be a TabCallbacks.
 */
package app.player.web;

import android.util.SparseArray;
import android.webkit.CookieManager;

import app.peldarel.PeldaRelUtils;
import app.car.ui.CarMainActivity;
import app.car.ui.CarMainActivity.TabCallbacks;
import app.home.HomeFragment;
import app.login.LoginFragment;
import app.login.LoginParams;
import app.auto.profile.MyProfileFragment;
import app.search.sdk.Menu;
import app.search.sdk.MenuItem;

import as4.ffff.crooporwi.caccaacacaca.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTabAdapter extends Menu
{
    public final List<MenuItem> tabs = new ArrayList<>();
    public final Map<String, Integer> tabIndexByTitle = new HashMap<>();
    public final SparseArray<String> tabTitles = new SparseArray<>();
    public final SparseArray<Menu> tabFragments = new SparseArray<>();
    public TabListener listener;

    @Override
    public MenuItem getItem(int position)
    {
        return tabs.get(position);
    }

    @Override
    public int size()
    {
        return tabs.size();
    }

    @Override
    public void onAttach()
    {
        if (listener != null)
        {
            CarMainActivity.updateTitle(((TabCallbacks) listener).activity);
        }
    }

    @Override
    public void onDetach()
    {
        if (listener != null)
        {
            CarMainActivity activity = ((TabCallbacks) listener).activity;
            try
            {
                // If clearing the title throws, the status bar is refreshed in the catch and again
                // below. So refresh runs once normally and twice on failure.
                activity.statusBarController.setTitle("");
            }
            catch (Exception ex)
            {
                activity.statusBarController.refresh();
            }
            activity.statusBarController.refresh();
        }
    }

    @Override
    public Menu loadSubmenu(int position)
    {
        return tabFragments.get(position);
    }

    @Override
    public void onMenuItemClicked(int position)
    {
        if (listener != null)
        {
            // A position with no entry gives null, which matches neither title, so the click does
            // nothing. Titles other than home and profile also do nothing.
            String title = tabTitles.get(position);

            String homeTitle = ((TabCallbacks) listener).activity.getString(R.string.home);
            String profileTitle = ((TabCallbacks) listener).activity.getString(R.string.my_profile);
            if (homeTitle.equals(title))
            {
                ((TabCallbacks) listener).activity.showFragment(HomeFragment.class.getName(), null);
            }
            else
                if (profileTitle.equals(title))
                {
                    // The profile tab opens only when ensureConfig returns true. A SAPISID cookie,
                    // matched case-insensitively by upper-casing, then decides between the profile
                    // screen and the login screen at the loginurl string.
                    if (PeldaRelUtils.ensureConfig(((TabCallbacks) listener).activity))
                    {
                        String cookies = CookieManager.getInstance().getCookie("https://m.youtube.com");
                        if (cookies == null)
                        {
                            // With no cookies, CookieManager gives null, which is treated as
                            // empty, so the user is sent to login.
                            cookies = "";
                        }
                        if (cookies.toUpperCase().contains("SAPISID"))
                        {
                            ((TabCallbacks) listener).activity.showFragment(MyProfileFragment.class.getName(), null);
                        }
                        else
                        {
                            ((TabCallbacks) listener).activity.showFragment(LoginFragment.class.getName(), new LoginParams(((TabCallbacks) listener).activity.getString(R.string.loginurl)));
                        }
                    }
                }
        }
    }

    public interface TabListener
    {
        void onTabSelected(String label);
    }
}
