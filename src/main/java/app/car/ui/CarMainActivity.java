/*
 * Hosts the car screen: onCreate adds every default provider fragment hidden under its class name,
 * builds the root menu from the main providers, wires search, sensor and message-bus listeners,
 * and shows the first default provider. Navigation goes through showFragment, which keeps
 * backStackTags, fragmentArgs and currentTag in step. popFragment and the tab listener trim that
 * history first and then call showFragment. onResume and onPause work as a pair: the buses, the
 * speech singleton and the provider sensors are attached in one and released in the other.
 */
package app.car.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.search.SearchProviders;
import app.search.sdk.ActivityHost;
import app.search.sdk.CarUiController;
import app.search.sdk.MenuController;
import app.search.sdk.MenuItem;
import app.search.sdk.SearchBoxController;
import app.search.sdk.StatusBarController;
import app.player.web.BaseFragment;
import app.player.web.VideoTabAdapter;
import app.auto.pro.ProFragment;
import app.startup.StartUpFragment;
import app.events.DoneBus;
import app.events.MessageBus;
import app.events.StatusBus;
import it.lorvelin.aav.App;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CarMainActivity extends ActivityHost implements StatusBus.StatusListener, DoneBus.DoneListener {
    public final boolean[] busyFlags = new boolean[]{false};

    public StatusBarController statusBarController;
    public MenuController menuController;
    public CarUiController controller;

    public FloatingActionButton searchButton;
    public Runnable pendingRunnable;
    public View speechProgressView;

    /**
     * Tag of the fragment now shown. It is null until the first show succeeds and changes only
     * once showFragment has run its transaction.
     */
    public String currentTag;
    public HandlerThread autosuggestThread;
    public UrlRouter urlRouter;

    /**
     * The last element is the current screen. popFragment removes from the end, and the tab
     * listener trims just below it.
     */
    public final LinkedList<String> backStackTags = new LinkedList<>();
    /**
     * Arguments last passed for each tag. popFragment sets the dropped screen's entry to null, and
     * the tab listener reads the current tab's entry to show it again.
     */
    public final Map<String, Map> fragmentArgs = new HashMap<>();

    /**
     * Overrides no callback, so the holder registered at the end of onCreate reacts to no
     * lifecycle event.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
    };
    public final VideoTabAdapter.TabListener tabListener = new TabCallbacks() {
        @Override
        public void onTabSelected(String label) {
            // The tag is the activity's package name plus the label, so a tab can match only a
            // fragment whose class is in that package and has the label as its simple name; for
            // example, label "X" gives "app.car.ui.X".
            String targetTag = CarMainActivity.this.getClass().getPackage().getName();
            targetTag += ".";
            targetTag += label;

            // Both scans start at position 1, so the fragment at position 0 never matches. Its tab
            // takes the push path below, or does nothing when it is current.
            int count = CarMainActivity.this.getSupportFragmentManager().getFragmentCount();

            //if clicked tab is current tab, check if we should pop
            if (CarMainActivity.this.currentTag.equals(targetTag)) {

                boolean popped = false;

                // With history [A, B, C, B] and B current, indexOf(B) is 1, so the last B and then
                // C are removed, leaving [A, B].
                for (int i = 1; i < count; i++) {
                    Fragment fragment = CarMainActivity.this.getSupportFragmentManager().getFragmentAt(i);

                    if (targetTag.equals(fragment.getClass().getName())) {
                        // The screens after the first visit of this tab are dropped from the end,
                        // so that visit becomes the current entry again.
                        while (CarMainActivity.this.backStackTags.indexOf(targetTag) < CarMainActivity.this.backStackTags.size() - 1) {
                            CarMainActivity.this.backStackTags.removeLast();
                            popped = true;
                        }
                        break;
                    }
                }

                // The tab is shown again with its args only if at least one tag was dropped.
                // Tapping the current tab with nothing to trim does nothing.
                if (popped) {
                    // currentTag already equals targetTag, so showFragment only stores the args
                    // and reshows the fragment without appending a tag.
                    CarMainActivity.this.showFragment(targetTag, CarMainActivity.this.fragmentArgs.get(targetTag));
                }

                return;
            }

            //if clicked tab is not visible pop until reaches target fragment
            for (int i = 1; i < count; i++) {
                Fragment fragment = CarMainActivity.this.getSupportFragmentManager().getFragmentAt(i);
                // The screens between the target and the current one are dropped, so popFragment
                // leaves the current screen for the target.
                if (targetTag.equals(fragment.getClass().getName()) && !CarMainActivity.this.currentTag.equals(targetTag) && CarMainActivity.this.backStackTags.contains(targetTag)) {

                    // This relies on the target being in the history and not last. For example,
                    // [A, B, D, C] with B tapped loses D and becomes [A, B, C]; popFragment then
                    // drops C and B and shows B, which showFragment appends again, ending at [A,
                    // B].
                    while (!targetTag.equals(CarMainActivity.this.backStackTags.get(CarMainActivity.this.backStackTags.size() - 2))) {
                        CarMainActivity.this.backStackTags.remove(CarMainActivity.this.backStackTags.size() - 2);
                    }

                    CarMainActivity.this.popFragment();
                    return;
                }
            }

            //otherwise push new target tab
            CarMainActivity.this.showFragment(targetTag, null);
        }
    };

    /** A tab listener that VideoTabAdapter can lead back to this activity. */
    public abstract class TabCallbacks implements VideoTabAdapter.TabListener {
        public final CarMainActivity activity = CarMainActivity.this;
    }

    /**
     * Any failure lands in the catch instead: missing tag, a non-BaseFragment or a bad title
     * resource. statusBarController.refresh() runs afterwards on both paths.
     */
    public static void updateTitle(CarMainActivity activity) {
        int titleResId;

        try {
            // The title resource comes from the fragment tagged currentTag through getHomeTitleId
            // and is resolved with getString.
            BaseFragment baseFragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.currentTag);
            titleResId = baseFragment.getHomeTitleId();
            String title = activity.getString(titleResId);
            activity.statusBarController.setTitle(title);
        } catch (Exception e) {
            activity.statusBarController.refresh();
        }

        activity.statusBarController.refresh();
    }

    @Override
    public void onMessage(String message) {
        // Called for StatusBus messages while this activity is registered between onResume and
        // onPause. It shows the logged-in toast and asks every default provider to load its page.
        app.toast.CustomToast.makeToast(CarMainActivity.this, getString(R.string.loggedSuccess), 0).show();

        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onLoadPage();
        }
    }

    @Override
    public void onWarning(String message) {
        // The counterpart of onMessage: it shows the logged-out toast and makes every default
        // provider retry.
        app.toast.CustomToast.makeToast(CarMainActivity.this, getString(R.string.unloggedSuccess), 0).show();
        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onRetry();
        }
    }

    @Override
    public void onDone() {
        // The tag is the class name, which matches only if a ProFragment instance was added among
        // the default providers in onCreate.
        showFragment(ProFragment.class.getName(), null);
    }

    public void popFragment() {

        // Needs at least two tags. With fewer, one of the remove(size - 1) calls throws
        // IndexOutOfBoundsException.
        String tag = null;

        // Runs exactly once, so only the current screen's tag is removed.
        for (int i = 0; i < 1; i++) {
            tag = backStackTags.remove(backStackTags.size() - 1);
        }

        fragmentArgs.put(tag, null);

        // The screen below is removed as well, because showFragment appends it again when it
        // differs from currentTag. For example, [A, B, C] becomes [A, B], with B shown using its
        // stored args.
        tag = backStackTags.remove(backStackTags.size() - 1);

        Map args = fragmentArgs.get(tag);
        fragmentArgs.put(tag, null);
        fragmentArgs.put(tag, null);
        showFragment(tag, args);
    }

    public void showFragment(String newTag, Map args) {

        // Showing the current tag again only replaces its args. Any other tag is appended, so the
        // same tag can appear more than once in the history.
        if (newTag.equals(this.currentTag)) {
            fragmentArgs.put(newTag, args);
        } else {
            backStackTags.add(newTag);
            fragmentArgs.put(newTag, args);
        }

        boolean shown = false;
        try {

            FragmentManager fm = getSupportFragmentManager();
            // currentTag is null only before the first successful show, and then nothing is
            // hidden.
            Fragment currentFragment = currentTag == null ? null : fm.findFragmentByTag(currentTag);
            Fragment nextFragment = fm.findFragmentByTag(newTag);

            // Any exception in this try is swallowed. Until the fragment is shown, a failure
            // leaves currentTag and the history as they were.
            BackStackRecord fragmentTransaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());

            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(nextFragment);

            // commit immediately, state loss allowed
            if (fragmentTransaction.mAddToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            // execSingleAction runs the transaction at once, so the hide and show have taken
            // effect before the fragment is set up below.
            fragmentTransaction.mManager.execSingleAction(fragmentTransaction, true);

            nextFragment.getView();
            // shown is set once the transaction has run. Exceptions after this point, from
            // refreshUi or the button and menu calls, are still swallowed, but currentTag is
            // updated.
            shown = true;

            if (nextFragment instanceof BaseFragment) {

                ((BaseFragment) nextFragment).args = args;

                // A null args becomes an empty HashMap, so the fragment always gets a map.
                if (((BaseFragment) nextFragment).args == null) {
                    ((BaseFragment) nextFragment).args = new HashMap();
                }

                ((BaseFragment) nextFragment).refreshUi();
                // The search button is hidden when the fragment opts out or
                // StartUpFragment.noTouch is set, and shown otherwise.
                if (!((BaseFragment) nextFragment).showsSearchButton() || StartUpFragment.noTouch) {
                    searchButton.hide(null, true);
                } else {
                    searchButton.show(null, true);
                }

                if (((BaseFragment) nextFragment).showsMenuButton()) {
                    // A RemoteException from the menu service is only logged, so the show still
                    // counts as done.
                    try {
                        menuController.service.showMenuButton();
                    } catch (RemoteException e) {
                        Log.e("CSL.MenuController", "Error showing menu button", e);
                    }
                } else {
                    try {
                        menuController.service.hideMenuButton();
                    } catch (RemoteException e) {
                        Log.e("CSL.MenuController", "Error hide menu button", e);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (!shown) {
            // Only an append made above is undone. currentTag keeps its old value, so the next
            // call compares against the screen that was showing.
            if (!newTag.equals(this.currentTag)) {
                backStackTags.removeLast();
            }
            return;
        }
        this.currentTag = newTag;
    }

    @Override
    public void onConfigurationChanged(Configuration _newConfig) {

        super.onConfigurationChanged(_newConfig);

        // isNight holds only when uiMode is exactly 35. Any other value maps to MODE_NIGHT_NO,
        // which NightModeConsumer hands to each fragment.
        boolean isNight = _newConfig.uiMode == 35;

        getSupportFragmentManager().getFragments().forEach(new NightModeConsumer(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.setIgnoreConfigChanges(65535);

        // The theme is chosen before super.onCreate and setContentView so that the inflated views
        // use it.
        if (this.getResources().getBoolean(R.bool.isNight)) {
            this.setTheme(R.style.AppTheme_Car_Night);
        } else {
            this.setTheme(R.style.AppTheme_Car);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_main);


        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PeldaRel", 0);

        // commit writes the flag synchronously before the rest of the setup runs.
        sharedPref.edit().putBoolean("CONNECTED_TO_AUTO", true).commit();

        // proId stays null when no value was saved; onResume builds a database path from it.
        App.proId = getSharedPreferences("PeldaRel", 0).getString("proId", null);

        searchButton = (FloatingActionButton) findViewById(R.id.searchButton);
        speechProgressView = findViewById(R.id.speachProgressView);

        controller = getCarUiController();

        statusBarController = controller.getStatusBarController();

        Log.d("CSL.StatusBarController", "showTitle");
        // Each remote call has its own try, so a RemoteException is logged and setup continues.
        try {
            statusBarController.service.show();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error showing title", e);
        }
        statusBarController.refresh();

        Log.d("CSL.StatusBarController", "setAppBarAlpha");
        try {
            statusBarController.service.setOpacity(1.0F);
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error setting app bar alpha", e);
        }

        // add every default fragment hidden, then commit immediately
        final FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
        final BackStackRecord transaction = new BackStackRecord(fragmentManager);
        for (Fragment fragment : SearchProviders.defaultProviders) {
            // Each fragment is tagged with its class name, the same form that showFragment, onDone
            // and the tab listener look up.
            transaction.doAddOp(R.id.fragment_container, fragment, fragment.getClass().getName(), BackStackRecord.OP_ADD);
            transaction.hide(fragment);
        }

        if (transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        // This runs at once so the fragments exist before showFragment looks them up by tag at the
        // end of onCreate.
        transaction.mManager.execSingleAction(transaction, false);

        menuController = controller.getMenuController();

        Log.d("CSL.StatusBarController", "hideTitle");
        try {
            // The title shown above is hidden again once the fragments are added. The menu button
            // also starts hidden until a shown fragment asks for it.
            controller.getStatusBarController().service.hide();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error hiding title", e);
        }
        try {
            menuController.service.hideMenuButton();
        } catch (RemoteException e) {
            Log.e("CSL.MenuController", "Error hide menu button", e);
        }

        // With no main providers, no menu adapter is built or set.
        if (!SearchProviders.mainProviders.isEmpty()) {
            VideoTabAdapter menuAdapter = new VideoTabAdapter();

            menuAdapter.listener = tabListener;

            for (BaseFragment baseFragment : SearchProviders.mainProviders) {
                String searchText = getString(baseFragment.getHomeTitleId());

                // plain menu item titled after the fragment
                MenuItem menuItem = new MenuItem();
                // Assigns the title and reads it back in one expression.
                String title = (String) (menuItem.title = getString(baseFragment.getHomeTitleId()));
                menuItem.type = 0;
                if (TextUtils.isEmpty(title)) {
                    Log.w("CSL.MenuItem", "MenuItem title should be non-empty");
                }
                int type = menuItem.type;
                // Each check throws IllegalArgumentException for an item that breaks a rule on
                // type, icons or remote views.
                if (type != 1 && menuItem.checked) {
                    throw new IllegalArgumentException("MenuItem is not a checkbox type but is checked");
                }
                if (type != 3 && menuItem.remoteViews != null) {
                    throw new IllegalArgumentException("The menu is not a special view, but has remote views");
                }
                if ((menuItem.iconBitmap != null ? 1 : 0) + 0 + (menuItem.iconResId != 0 ? 1 : 0) + (menuItem.iconUri != null ? 1 : 0) > 1) {
                    throw new IllegalArgumentException("Cannot set multiple icon types.");
                }
                if (menuItem.rightIconResId != 0 && type != 0) {
                    throw new IllegalArgumentException("Cannot set right icon on non ITEM types.");
                }

                // The index is taken before the add, so it equals the tab's position. For example,
                // providers titled Home then Search give tabIndexByTitle {Home=0, Search=1} and
                // tabTitles {0=Home, 1=Search}, and a repeated title overwrites its earlier index.
                menuAdapter.tabIndexByTitle.put(searchText, menuAdapter.tabs.size());
                menuAdapter.tabTitles.put(menuAdapter.tabs.size(), searchText);
                menuAdapter.tabs.add(menuItem);
            }

            String adapterText = String.valueOf(menuAdapter);
            Log.d("CSL.MenuController", "setRootMenuAdapter " + adapterText);
            menuAdapter.parent = null;
            menuController.menu = menuAdapter;
            Bundle savedMenuState = menuController.state;
            // A saved menu state is applied again to the new adapter.
            if (savedMenuState != null) {
                menuAdapter.applyState(savedMenuState);
            }
            // The callbacks are created and registered with the service only while the controller
            // has no adapter. Later calls keep the existing one.
            if (menuController.adapter == null) {
                MenuController.MenuAdapter menuCallbacks = menuController.adapter = menuController.new MenuAdapter(menuController.emptyMenu);
                try {
                    menuController.service.setMenuCallbacks(menuCallbacks);
                } catch (RemoteException e) {
                    Log.e("CSL.MenuController", "Error setting menu callbacks", e);
                }
            }
        }

        // The handler runs on this thread's looper and goes to AutoSuggestCallback; onDestroy
        // quits the thread.
        HandlerThread thread = autosuggestThread = new HandlerThread("autosuggest");
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        SearchBoxController searchController = controller.getSearchController();
        AutoSuggestCallback autoSuggestCallback = new AutoSuggestCallback(this, searchController, handler);
        String callbackText = String.valueOf(autoSuggestCallback);
        Log.d("CSL.SearchController", "setSearchCallback " + callbackText);
        // The wrapper is registered with the service only once, while the listener inside it is
        // replaced on every onCreate.
        if (searchController.callback == null) {
            SearchBoxController.SearchCallbackImpl callbackWrapper = searchController.callback = new SearchBoxController.SearchCallbackImpl((byte) 0);
            try {
                searchController.service.registerCallback(callbackWrapper);
            } catch (RemoteException e) {
                Log.e("CSL.SearchController", "Error setting SearchCallback", e);
            }
        }
        searchController.callback.listener = autoSuggestCallback;

        String searchHint = getString(R.string.searchHint);

        String hintText = String.valueOf(searchHint);
        Log.d("CSL.SearchController", "setSearchHint " + hintText);
        try {
            searchController.service.setSearchHint(searchHint);
        } catch (RemoteException e) {
            Log.e("CSL.SearchController", "Error setting search hint", e);
        }

        // SensorCallback receives the connection result and sets up the driving-status listener.
        android.support.car.Car.createCar(this, new SensorCallback(this)).connect();

        // The router is kept in a field so that onDestroy removes the same instance.
        MessageBus.instance.listeners.add(urlRouter = new UrlRouter(this));

        // The first default provider becomes the start screen and the first entry in
        // backStackTags.
        showFragment(SearchProviders.defaultProviders.get(0).getClass().getName(), null);

        ((FragmentManagerImpl) getSupportFragmentManager()).mLifecycleCallbacks.add(new FragmentManagerImpl.FragmentLifecycleCallbacksHolder(fragmentLifecycleCallbacks, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are made in onCreate, so they end with this activity.
        autosuggestThread.quitSafely();
        MessageBus.instance.listeners.remove(urlRouter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Requires currentTag to name an added BaseFragment. The fragment sees the key before the
        // default handling.
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
        baseFragment.onKeyDown(event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent _intent) {
        super.onNewIntent(_intent);
    }

    @Override
    public void onPause() {
        // Removes the listeners that onResume added, so bus events are not delivered while the
        // activity is paused.
        StatusBus.instance.listeners.remove(this);
        DoneBus.instance.listeners.remove(this);

        // shut down speech recognition and text to speech
        net.gotev.speech.Speech speech = net.gotev.speech.Speech.instance;
        // onResume creates the instance, so a pause that follows a resume finds it set.
        if (speech == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
        // Teardown stops and destroys the recognizer, drops its delegate and context, then clears
        // the text-to-speech callbacks and shuts it down. An exception from either part is logged.
        synchronized (speech) {
            net.gotev.speech.engine.BaseSpeechRecognitionEngine recognition = speech.speechRecognitionEngine;
            SpeechRecognizer recognizer = recognition.mSpeechRecognizer;
            if (recognizer != null) {
                try {
                    recognizer.stopListening();
                    recognition.mSpeechRecognizer.destroy();
                } catch (Exception e) {
                    net.gotev.speech.Logger.error(net.gotev.speech.engine.BaseSpeechRecognitionEngine.class.getSimpleName(), "Warning while de-initing speech recognizer", e);
                }
            }
            recognition.mDelegate = null;
            recognition.mContext = null;
            net.gotev.speech.engine.BaseTextToSpeechEngine textToSpeech = speech.textToSpeechEngine;
            if (textToSpeech.mTextToSpeech != null) {
                try {
                    textToSpeech.mTtsCallbacks.clear();
                    textToSpeech.mTextToSpeech.stop();
                    textToSpeech.mTextToSpeech.shutdown();
                } catch (Exception e) {
                    net.gotev.speech.Logger.error(net.gotev.speech.engine.BaseTextToSpeechEngine.class.getSimpleName(), "Warning while de-initing text to speech", e);
                }
            }
            // Clearing the singleton makes the next onResume build a fresh Speech instance.
            net.gotev.speech.Speech.instance = null;
        }

        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onHostPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each listener removes itself after its first data event, so every resume gives one
        // version check and one config fetch.
        DatabaseReference fetchTask = FirebaseDatabase.getInstance().getReference("version/peldarel");
        fetchTask.addValueEventListener(new UpdateChecker(this, fetchTask));
        // The path uses App.proId as read before the refresh on the next line, which is the value
        // from onCreate or the previous resume. A null id gives the path "pro/null".
        fetchTask = FirebaseDatabase.getInstance().getReference("pro/" + App.proId);

        fetchTask.addValueEventListener(new ConfigLoader(this, fetchTask));

        App.proId = getSharedPreferences("PeldaRel", 0).getString("proId", null);

        StatusBus.instance.listeners.add(this);
        DoneBus.instance.listeners.add(this);

        String myPackage = getPackageName();

        // A new instance is created only when none exists, as after onPause cleared it.
        if (net.gotev.speech.Speech.instance == null) {
            net.gotev.speech.Speech.instance = new net.gotev.speech.Speech(this, myPackage, new net.gotev.speech.engine.DummyOnInitListener(),
                    new net.gotev.speech.engine.BaseSpeechRecognitionEngine(), new net.gotev.speech.engine.BaseTextToSpeechEngine());
        }

        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onResumeSensors();
        }

        // When that package is installed, its launch activity is started on every resume.
        Intent intent = getPackageManager().getLaunchIntentForPackage("as4.ffff.crooporwi.caccaacacacaca.controller");

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores currentTag under "app_current_fragment" before the base class saves its state.
        outState.putString("app_current_fragment", currentTag);
        super.onSaveInstanceState(outState);
    }
}
