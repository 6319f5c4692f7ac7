/*
 * Holds one shared instance of each app screen fragment, created when the class is first
 * initialized, and two lists built from them. The lists reference the same objects rather than
 * copies. mainProviders is a two-entry subset of the nine-entry defaultProviders.
 */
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

public class SearchProviders {

    public static final BaseFragment homeFragment = new HomeFragment();
    public static final BaseFragment searchFragment = new SearchFragment();
    public static final BaseFragment carPlayerFragment = new CarPlayerFragment();
    public static final BaseFragment loginFragment = new LoginFragment();
    public static final BaseFragment channelFragment = new ChannelFragment();
    public static final BaseFragment startUpFragment = new StartUpFragment();
    public static final BaseFragment proFragment = new ProFragment();
    public static final BaseFragment speechNotAvailableFragment = new SpeechNotAvailableFragment();
    /**
     * Unlike the others it is typed as MyProfileFragment, yet it is added to BaseFragment lists,
     * so it must extend BaseFragment.
     */
    public static final MyProfileFragment myProfileFragment = new MyProfileFragment();


    /**
     * startUpFragment is first here though declared sixth, so list order follows these adds. The
     * list is neither final nor read-only.
     */
    public static List<BaseFragment> defaultProviders = new ArrayList<BaseFragment>(){{
        add(startUpFragment);
        add(homeFragment);
        add(searchFragment);
        add(carPlayerFragment);
        add(loginFragment);
        add(channelFragment);
        add(proFragment);
        add(speechNotAvailableFragment);
        add(myProfileFragment);
    }};

    /**
     * Built by double-brace initialization, an anonymous ArrayList subclass whose initializer adds
     * the home fragment and then the profile fragment.
     */
    public static List<BaseFragment> mainProviders = new ArrayList<BaseFragment>(){{
        add(homeFragment);
        add(myProfileFragment);
    }};


}
