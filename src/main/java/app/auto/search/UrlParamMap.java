/*
 * Map with one entry under key "URL", the key SearchFragment.loadSearchUrl reads; url keeps the
 * same value.
 */
package app.auto.search;

import java.util.HashMap;

public class UrlParamMap extends HashMap<String, String> {
    public UrlParamMap(final String url) {
        super();
        put("URL", url);
        this.url = url;
    }

    public final String url;
}
