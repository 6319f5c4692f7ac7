package app.search;

import app.startup.StartUpFragment;
import app.home.HomeFragment;
import app.car.player.CarPlayerFragment;
import app.auto.search.SearchFragment;
import app.login.LoginFragment;
import app.channel.ChannelFragment;
import app.auto.pro.ProFragment;
import app.auto.speech.SpeechNotAvailableFragment;
import app.auto.profile.MyProfileFragment;
import app.player.web.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are created once when the class loads. Both lists below hold these same objects, not
 * copies.
 */
public class SearchProviders {

    public static final BaseFragment searchProvider = new HomeFragment();
    public static final BaseFragment playerProvider = new SearchFragment();
    public static final BaseFragment videoProvider = new CarPlayerFragment();
    public static final BaseFragment searchBoxProvider = new LoginFragment();
    public static final BaseFragment settingsProvider = new ChannelFragment();
    public static final BaseFragment suggestProvider = new StartUpFragment();
    public static final BaseFragment historyProvider = new ProFragment();
    public static final BaseFragment trendingProvider = new SpeechNotAvailableFragment();
    public static final MyProfileFragment urlRouterProvider = new MyProfileFragment();


    /**
     * suggestProvider is first here though declared sixth, so list order follows these adds. The
     * list is neither final nor read-only.
     */
    public static List<BaseFragment> defaultProviders = new ArrayList<BaseFragment>(){{
        add(suggestProvider);
        add(searchProvider);
        add(playerProvider);
        add(videoProvider);
        add(searchBoxProvider);
        add(settingsProvider);
        add(historyProvider);
        add(trendingProvider);
        add(urlRouterProvider);
    }};

    /**
     * Shares its two instances with defaultProviders, so a change to either fragment shows in both
     * lists.
     */
    public static List<BaseFragment> mainProviders = new ArrayList<BaseFragment>(){{
        add(searchProvider);
        add(urlRouterProvider);
    }};


}
