package app.search.sdk;

/**
 * Host through which a menu's notifications are delivered.
 */
public interface MenuHost {
}
