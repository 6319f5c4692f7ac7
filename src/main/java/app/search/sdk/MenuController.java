/*
 * Manages which menu of a menu tree is shown. The inner MenuAdapter holds the current menu.
 * switchMenu detaches the old menu, applies the controller's state bundle to the new one, attaches
 * it to the controller's default host and posts attach, detach and change tasks on that host's
 * Handler. openSubmenu enforces a depth limit taken from the state bundle, showing a car-styled
 * toast when it is reached. Otherwise it loads or reuses a cached submenu, pushes its position on
 * the controller's stack and switches to it. The controller owns the context, state, host and
 * position stack that the adapter reads.
 */
package app.search.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Stack;

/**
 * Controls a menu's behavior, such as submenu navigation and menu refresh.
 */
public class MenuController {

    /**
     * A menu with zero items that returns null for any position; the controller keeps one as
     * emptyMenu.
     */
    public static final class EmptyMenu extends Menu {
        public EmptyMenu(byte ignored) {}

        @Override
        public MenuItem getItem(int position) {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }
    }
    public abstract class BaseMenuHost implements MenuHost {
        public BaseMenuHost(byte ignored) {}
    }
    public final class HandlerMenuHost extends BaseMenuHost {

        public final Handler handler;

        public HandlerMenuHost(byte ignored) {
            super((byte) 0);
            // The no-argument Handler binds to the Looper of the constructing thread, so posted
            // menu tasks run on that thread and construction needs a thread with a Looper.
            handler = new Handler();
        }
    }

    /**
     * The adapter for the menu controlled by an instance of {@link MenuController}. The way in which
     * this adapter interacts with the items of a menu is left up to each menu implementation.
     */
    public final class MenuAdapter extends BaseMenuAdapter {
        public static final int ROOT_ID = 0;

        public Menu menu;  // Current menu being displayed, could be submenu
        public MenuController controller;

        public MenuAdapter(Menu menu) {
            super();
            this.controller = MenuController.this;
            this.menu = menu;
        }

        /** Switches the current menu to {@code menu} */
        public final void switchMenu(Menu menu) {
            Menu oldMenu = this.menu;
            // The old menu always gets onDetach and loses its host, but a detach task is posted
            // only if it was marked attached and had a host.
            oldMenu.onDetach();

            if (oldMenu.attached) {
                oldMenu.attached = false;
                MenuHost oldHost = oldMenu.host;
                if (oldHost != null) {
                    HandlerMenuHost handlerHost = (HandlerMenuHost) oldHost;
                    handlerHost.handler.post(new MenuDetachedTask(handlerHost));
                }
            }
            oldMenu.host = null;

            // This is computed before the field is replaced. Switching to the same menu still
            // detaches and reattaches it, posting both tasks, but posts no change task.
            boolean menuChanged = (oldMenu != menu);
            this.menu = menu;

            // State is applied before the host is set and before onAttach runs, so the menu can
            // read it while attaching.
            menu.applyState(controller.state);
            Menu current = this.menu;
            MenuHost defaultHost = controller.defaultHost;
            current.host = defaultHost;

            // The old menu was just marked detached, so re-selecting it takes this branch again.
            if (!current.attached) {
                current.attached = true;
                if (defaultHost != null) {
                    HandlerMenuHost handlerHost = (HandlerMenuHost) defaultHost;
                    handlerHost.handler.post(new MenuAttachedTask(handlerHost));
                }
            }

            current.onAttach();

            if (menuChanged) {
                Menu changed = this.menu;
                if (changed.host == null) {
                    Log.w("CSL.MenuAdapter",
                            "Cannot notify dataset changed because this MenuAdapter is not connected to a root menu");
                } else {
                    // Clearing the cache of the newly shown menu makes later openSubmenu calls
                    // rebuild those submenus through loadSubmenu.
                    changed.submenus.clear();
                    HandlerMenuHost handlerHost = (HandlerMenuHost) changed.host;
                    handlerHost.handler.post(new MenuChangedTask(handlerHost, changed));
                }
            }
        }

        /** Open a submenu of the current menu */
        public final void openSubmenu(int position) {
            // Depth is the number of submenu positions on the stack. For example, with
            // max_submenu_levels set to 2 and two submenus open, 2 >= 2, so a third is refused
            // with a toast. With no state bundle or no key, the limit is 1000.
            long depth = controller.submenuPositions.size();
            Bundle state = controller.state;
            long defaultLevels = 1000L;
            if (depth >= (state != null ? state.getLong("max_submenu_levels", 1000L) : 1000L)) {
                Bundle currentState = controller.state;
                String msg = String.format("Cannot have more than %s levels of submenu",
                        currentState != null ? currentState.getLong("max_submenu_levels", 1000L) : defaultLevels);
                // Show the message as a car-styled toast
                Context context = controller.context;
                if (Log.isLoggable("CSL.CarToast", Log.DEBUG)) {
                    Log.d("CSL.CarToast", "makeText " + msg + ", duration " + 1);
                }
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null");
                }
                Context carContext = com.google.android.gms.car.CarUiContext.getCarUiContext(context);
                String packageName = carContext.getPackageName();
                Context layoutContext;
                // When the car UI context shares the app's package, the toast views are built in a
                // package context of the named package, created ignoring security. Otherwise the
                // car context is used directly.
                if (carContext.getPackageName().equals(context.getPackageName())) {
                    try {
                        layoutContext = context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new IllegalStateException("Bad package: com.google.android.gms", e);
                    }
                } else {
                    layoutContext = carContext;
                }
                FrameLayout layout = new FrameLayout(layoutContext);
                layout.setClipChildren(false);
                // The padding, layout and offset resources are looked up by name in the car
                // context's package at run time.
                Resources resources = carContext.getResources();
                int padding = resources.getDimensionPixelOffset(resources.getIdentifier("car_toast_padding",
                        "dimen", packageName));
                layout.setPadding(padding, padding, padding, padding);
                // Inflating with the FrameLayout as root attaches the toast view to it and returns
                // the FrameLayout, so the message view is found inside it.
                int layoutId = resources.getIdentifier("adu_toast", "layout", packageName);
                ((TextView) ((ViewGroup) LayoutInflater.from(carContext).inflate(layoutId, layout))
                        .findViewById(android.R.id.message)).setText(msg);
                Toast toast = new Toast(carContext);
                toast.setView(layout);
                // LENGTH_LONG has the value 1, matching the duration in the debug log.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0,
                        resources.getDimensionPixelOffset(resources.getIdentifier("toast_y_offset", "dimen",
                        packageName)));
                toast.show();
                // When the limit is reached, nothing else changes: the stack and the current menu
                // stay as they were.
                return;
            }
            // Submenus are cached per position and loaded on first use. A null result from
            // loadSubmenu is logged and leaves all state untouched.
            Menu submenu = menu.submenus.get(position);
            if (submenu == null) {
                submenu = menu.loadSubmenu(position);
                if (submenu == null) {
                    Log.w("CSL.MenuController",
                            String.valueOf(menu) + " onLoadSubmenu returns null for position "
                                    + position);
                    return;
                }
                menu.submenus.put(position, submenu);
            }
            // The parent link is set on each open, including cached submenus.
            menu.submenus.get(position).parent = menu;
            // The position is pushed before switching, so the next depth check counts this level.
            controller.submenuPositions.add(position);
            switchMenu(menu.submenus.get(position));
        }
    }

    /** Reference to context to create views for; primarily used to retrieve resources */
    public final Context context;

    /** The car's menu controller */
    public final MenuControllerInterface service;

    /** Menu with no items */
    public Menu emptyMenu;

    /** Host assigned to each menu the adapter switches to */
    public final MenuHost defaultHost;

    /** State bundle applied to each menu; also holds the submenu depth limit */
    public Bundle state = null;

    /** Menu adapter currently installed */
    public MenuAdapter adapter;

    /** Root menu set on {@code MenuController} */
    public Menu menu;

    /** Stack of opened submenu positions */
    public Stack<Integer> submenuPositions = new Stack<>();

    /**
     * Creating the HandlerMenuHost here binds its Handler to the constructing thread. The state
     * bundle starts null, so the submenu limit is 1000 until a bundle is set.
     */
    public MenuController(Context context, MenuControllerInterface service) {
        this.context = context;
        this.service = service;
        emptyMenu = new EmptyMenu((byte) 0);
        defaultHost = new HandlerMenuHost((byte) 0);
    }


}
