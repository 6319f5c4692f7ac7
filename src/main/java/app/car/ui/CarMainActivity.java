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

import androidx.fragment.app.Fragment;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.search.SearchProviders;
import app.search.sdk.ActivityHost;
import app.search.sdk.MenuController;
import app.search.sdk.MenuItem;
import app.search.sdk.SearchBoxController;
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

/**
 * Keeps its own screen history in backStackTags and per-tag args in fragmentArgs. Each tag is a
 * fragment class name that is also used as that fragment's tag.
 */
public class CarMainActivity extends ActivityHost implements StatusBus.StatusListener, DoneBus.DoneListener {
    public final boolean[] busyFlags = new boolean[]{false};

    public d.c.b.b.a.a.l_2 statusBarController;
    public MenuController menuController;
    public d.c.b.b.a.a.c controller;

    public FloatingActionButton searchButton;
    public Runnable pendingRunnable;
    public View speechProgressView;

    public String currentTag;
    public HandlerThread autosuggestThread;
    public UrlRouter urlRouter;

    /**
     * The last element is the current screen. popFragment removes from the end, and the tab
     * listener trims just below it.
     */
    public final LinkedList<String> backStackTags = new LinkedList<>();
    public final Map<String, Map> fragmentArgs = new HashMap<>();

    public final i.l.a.j_2.a_2 backStackListener = new i.l.a.j_2.a_2() {
    };
    public final VideoTabAdapter.TabListener tabListener = new TabCallbacks() {
        @Override
        public void onTabSelected(String label) {
            // The label is joined to this activity's package name. Label "X" gives "app.car.ui.X",
            // which matches a fragment tag only when that class name exists.
            String targetTag = CarMainActivity.this.getClass().getPackage().getName();
            targetTag += ".";
            targetTag += label;

            int count = CarMainActivity.this.getSupportFragmentManager().k();

            //if clicked tab is current tab, check if we should pop
            if (CarMainActivity.this.currentTag.equals(targetTag)) {

                boolean popped = false;

                // The scan starts at 1, so index 0 is never examined.
                for (int i = 1; i < count; i++) {
                    Fragment fragment = CarMainActivity.this.getSupportFragmentManager().b(i);

                    if (targetTag.equals(fragment.r.getName())) {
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
                    CarMainActivity.this.showFragment(targetTag, CarMainActivity.this.fragmentArgs.get(targetTag));
                }

                return;
            }

            //if clicked tab is not visible pop until reaches target fragment
            for (int i = 1; i < count; i++) {
                Fragment fragment = CarMainActivity.this.getSupportFragmentManager().b(i);
                // The screens between the target and the current one are dropped, so popFragment
                // leaves the current screen for the target.
                if (targetTag.equals(fragment.r.getName()) && !CarMainActivity.this.currentTag.equals(targetTag) && CarMainActivity.this.backStackTags.contains(targetTag)) {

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
     * resource. statusBarController.a() runs afterwards on both paths.
     */
    public static void updateTitle(CarMainActivity activity) {
        int titleResId;

        try {
            BaseFragment baseFragment = (BaseFragment) activity.getSupportFragmentManager().a(activity.currentTag);
            titleResId = baseFragment.getHomeTitleId();
            String title = activity.getString(titleResId);
            activity.statusBarController.b(title);
        } catch (Exception e) {
            activity.statusBarController.a();
        }

        activity.statusBarController.a();
    }

    @Override
    public void onMessage(String message) {
        app.toast.CustomToast.makeToast(CarMainActivity.this, getString(R.string.loggedSuccess), 0).show();

        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onLoadPage();
        }
    }

    @Override
    public void onWarning(String message) {
        app.toast.CustomToast.makeToast(CarMainActivity.this, getString(R.string.unloggedSuccess), 0).show();
        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onRetry();
        }
    }

    @Override
    public void onDone() {
        showFragment(ProFragment.class.getName(), null);
    }

    /**
     * Requires at least two tags, one for the screen being left and one to return to. Example: [A,
     * B, C] with C current removes C and clears its args. It then removes B and shows B with its
     * saved args, leaving [A, B].
     */
    public void popFragment() {

        String tag = null;

        for (int i = 0; i < 1; i++) {
            tag = backStackTags.remove(backStackTags.size() - 1);
        }

        // The left screen's args are dropped, so a later visit to it starts without them.
        fragmentArgs.put(tag, null);

        tag = backStackTags.remove(backStackTags.size() - 1);

        Map args = fragmentArgs.get(tag);
        fragmentArgs.put(tag, null);
        fragmentArgs.put(tag, null);
        // B was already removed from the list. showFragment sees it differs from currentTag and
        // appends it exactly once.
        showFragment(tag, args);
    }

    /**
     * Showing the current tag again only replaces its args. Any other tag is appended, even if it
     * already appears earlier in the history.
     */
    public void showFragment(String newTag, Map args) {

        if (newTag.equals(this.currentTag)) {
            fragmentArgs.put(newTag, args);
        } else {
            backStackTags.add(newTag);
            fragmentArgs.put(newTag, args);
        }

        boolean shown = false;
        try {

            i.l.a.j_2 fm = getSupportFragmentManager();
            Fragment currentFragment = currentTag == null ? null : fm.a(currentTag);
            Fragment nextFragment = fm.a(newTag);

            // Any exception in this try is swallowed. Until the fragment is shown, a failure
            // leaves currentTag and the history as they were.
            i.l.a.a_2 fragmentTransaction = new i.l.a.a_2((i.l.a.k_2) getSupportFragmentManager());

            if (currentFragment != null) {
                fragmentTransaction.i(currentFragment);
            }
            fragmentTransaction.m(nextFragment);

            // commit immediately, state loss allowed
            if (fragmentTransaction.h) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragmentTransaction.q.S(fragmentTransaction, true);

            nextFragment.Z();
            shown = true;

            if (nextFragment instanceof BaseFragment) {

                ((BaseFragment) nextFragment).args = args;

                // Fragments always receive a non-null args map, empty when none was passed.
                if (((BaseFragment) nextFragment).args == null) {
                    ((BaseFragment) nextFragment).args = new HashMap();
                }

                ((BaseFragment) nextFragment).refreshUi();
                // When StartUpFragment.noTouch is set, this first branch is taken whatever the
                // fragment asks for.
                if (!((BaseFragment) nextFragment).showsSearchButton() || StartUpFragment.noTouch) {
                    searchButton.i(null, true);
                } else {
                    searchButton.o(null, true);
                }

                if (((BaseFragment) nextFragment).showsMenuButton()) {
                    // These calls cross a binder and can throw RemoteException. Failures are only
                    // logged, so the screen switch still completes.
                    try {
                        menuController.callbacks.showMenuButton();
                    } catch (RemoteException e) {
                        Log.e("CSL.MenuController", "Error showing menu button", e);
                    }
                } else {
                    try {
                        menuController.callbacks.hideMenuButton();
                    } catch (RemoteException e) {
                        Log.e("CSL.MenuController", "Error hide menu button", e);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (!shown) {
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

        // 35 is UI_MODE_TYPE_CAR (3) plus UI_MODE_NIGHT_YES (32). The test is exact, so any other
        // type or night bits give 1.
        boolean isNight = _newConfig.uiMode == 35;

        getSupportFragmentManager().b().forEach(new FragmentIndexConsumer(isNight ? 2 : 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.setIgnoreConfigChanges(65535);

        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        if (this.getResources().getBoolean(R.bool.isNight)) {
            this.setTheme(R.style.AppTheme_Car_Night);
        } else {
            this.setTheme(R.style.AppTheme_Car);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_main);


        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PeldaRel", 0);

        // commit() writes synchronously, so the flag is stored before the rest of startup runs.
        sharedPref.edit().putBoolean("CONNECTED_TO_AUTO", true).commit();

        // Read here so App.proId is already set when onResume builds the "pro/" path on the first
        // resume.
        App.proId = getSharedPreferences("PeldaRel", 0).getString("proId", null);

        searchButton = (FloatingActionButton) findViewById(R.id.searchButton);
        speechProgressView = (View) findViewById(R.id.speachProgressView);

        controller = h_4;

        statusBarController = controller.c;

        Log.d("CSL.StatusBarController", "showTitle");
        try {
            statusBarController.a.show();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error showing title", e);
        }
        statusBarController.a();

        Log.d("CSL.StatusBarController", "setAppBarAlpha");
        try {
            statusBarController.a.setOpacity(1.0F);
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error setting app bar alpha", e);
        }

        // add every default fragment hidden, then commit immediately
        final i.l.a.k_2 fragmentManager = (i.l.a.k_2) getSupportFragmentManager();
        final i.l.a.a_2 transaction = new i.l.a.a_2(fragmentManager);
        for (Fragment fragment : SearchProviders.defaultProviders) {
            // Each default provider is tagged with its class name. showFragment, onDone and the
            // start-up call all look fragments up by that same name.
            transaction.e(R.id.fragment_container, fragment, fragment.getClass().getName(), 1);
            transaction.i(fragment);
        }

        if (transaction.h) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.q.S(transaction, false);

        menuController = controller.d_4;

        Log.d("CSL.StatusBarController", "hideTitle");
        try {
            controller.c.a.hide();
        } catch (RemoteException e) {
            Log.e("CSL.StatusBarController", "Error hiding title", e);
        }
        try {
            menuController.callbacks.hideMenuButton();
        } catch (RemoteException e) {
            Log.e("CSL.MenuController", "Error hide menu button", e);
        }

        if (!SearchProviders.mainProviders.isEmpty()) {
            VideoTabAdapter menuAdapter = new VideoTabAdapter();

            menuAdapter.listener = tabListener;

            for (BaseFragment baseFragment : SearchProviders.mainProviders) {
                String searchText = getString(baseFragment.getHomeTitleId());

                // plain menu item titled after the fragment
                MenuItem menuItem = new MenuItem();
                String title = (String) (menuItem.d_4 = getString(baseFragment.getHomeTitleId()));
                menuItem.b = 0;
                if (TextUtils.isEmpty(title)) {
                    Log.w("CSL.MenuItem", "MenuItem title should be non-empty");
                }
                int type = menuItem.b;
                if (type != 1 && menuItem.n) {
                    throw new IllegalArgumentException("MenuItem is not a checkbox type but is checked");
                }
                if (type != 3 && menuItem.o != null) {
                    throw new IllegalArgumentException("The menu is not a special view, but has remote views");
                }
                if ((menuItem.h != null ? 1 : 0) + 0 + (menuItem.f != 0 ? 1 : 0) + (menuItem.i != null ? 1 : 0) > 1) {
                    throw new IllegalArgumentException("Cannot set multiple icon types.");
                }
                if (menuItem.j != 0 && type != 0) {
                    throw new IllegalArgumentException("Cannot set right icon on non ITEM types.");
                }

                // Both lookup maps record the index the item is about to take, so they must be
                // filled before items.add.
                menuAdapter.tabIndexByTitle.put(searchText, menuAdapter.tabs.size());
                menuAdapter.tabTitles.put(menuAdapter.tabs.size(), searchText);
                menuAdapter.tabs.add(menuItem);
            }

            String adapterText = String.valueOf(menuAdapter);
            Log.d("CSL.MenuController", "setRootMenuAdapter " + adapterText);
            menuAdapter.parent = null;
            menuController.menu = menuAdapter;
            Bundle savedMenuState = menuController.state;
            if (savedMenuState != null) {
                menuAdapter.applyState(savedMenuState);
            }
            // Menu callbacks are registered only once. Later adapters reuse the existing
            // registration.
            if (menuController.adapter == null) {
                MenuController.MenuAdapter menuCallbacks = menuController.adapter = menuController.new MenuAdapter(menuController.emptyMenu);
                try {
                    menuController.callbacks.setMenuCallbacks(menuCallbacks);
                } catch (RemoteException e) {
                    Log.e("CSL.MenuController", "Error setting menu callbacks", e);
                }
            }
        }

        // Gives AutoSuggestCallback a handler on its own background thread.
        HandlerThread thread = autosuggestThread = new HandlerThread("autosuggest");
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        SearchBoxController searchController = controller.e;
        AutoSuggestCallback autoSuggestCallback = new AutoSuggestCallback(this, searchController, handler);
        String callbackText = String.valueOf(autoSuggestCallback);
        Log.d("CSL.SearchController", "setSearchCallback " + callbackText);
        // The wrapper is created and registered once. The assignment below points it at the newest
        // callback on every create.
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

        h.a.a.a_2.b(this, new SensorCallback(this)).a();

        MessageBus.instance.listeners.add(urlRouter = new UrlRouter(this));

        // Must come after the controllers above are assigned, because showFragment touches the
        // search and menu buttons. Requires defaultProviders to be non-empty, or get(0) throws.
        showFragment(SearchProviders.defaultProviders.get(0).getClass().getName(), null);

        ((i.l.a.k_2) getSupportFragmentManager()).n.add(new i.l.a.k_2.f(backStackListener, false));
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

        // currentTag must name a BaseFragment held by the fragment manager. The key reaches it
        // before the default handling.
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().a(currentTag);
        baseFragment.onKeyDown(event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent _intent) {
        super.onNewIntent(_intent);
    }

    @Override
    public void onPause() {
        // Removed here and re-added in onResume, so status and done events reach the activity only
        // while it is resumed.
        StatusBus.instance.listeners.remove(this);
        DoneBus.instance.listeners.remove(this);

        // shut down speech recognition and text to speech
        net.gotev.speech.Speech speech = net.gotev.speech.Speech.instance;
        // Pausing assumes onResume created the shared speech instance.
        if (speech == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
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
            // Cleared so the next onResume builds a fresh instance; the null check there relies on
            // it.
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

        DatabaseReference fetchTask = FirebaseDatabase.getInstance().getReference("version/peldarel");
        fetchTask.addValueEventListener(new UpdateChecker(this, fetchTask));
        // The path is built before proId is re-read below, so it uses the value from onCreate or
        // the previous resume. With none stored it becomes "pro/null".
        fetchTask = FirebaseDatabase.getInstance().getReference("pro/" + App.proId);

        fetchTask.addValueEventListener(new ConfigLoader(this, fetchTask));

        App.proId = getSharedPreferences("PeldaRel", 0).getString("proId", null);

        StatusBus.instance.listeners.add(this);
        DoneBus.instance.listeners.add(this);

        String myPackage = getPackageName();

        // Created only when absent. onPause sets it back to null.
        if (net.gotev.speech.Speech.instance == null) {
            net.gotev.speech.Speech.instance = new net.gotev.speech.Speech(this, myPackage, new net.gotev.speech.engine.DummyOnInitListener(),
                    new net.gotev.speech.engine.BaseSpeechRecognitionEngine(), new net.gotev.speech.engine.BaseTextToSpeechEngine());
        }

        for (BaseFragment baseFragment : SearchProviders.defaultProviders) {
            baseFragment.onResumeSensors();
        }

        Intent intent = getPackageManager().getLaunchIntentForPackage("as4.ffff.crooporwi.caccaacacacaca.controller");

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("app_current_fragment", currentTag);
        super.onSaveInstanceState(outState);
    }
}
