package app.search.sdk;

/**
 * Listener for search related events.
 */
public abstract class SearchListener {

}
