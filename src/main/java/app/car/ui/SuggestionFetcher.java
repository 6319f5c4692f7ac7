/*
 * Fetches search-completion suggestions for a query over HTTP and hands them to the UI thread. run
 * builds a GET request from the URL-encoded query and executes it synchronously with a fresh
 * OkHttpClient. It reads the second element of the JSON array body as the suggestion strings and
 * wraps each in a Suggestion. The collected list goes to the SearchBoxController through a
 * ShowSuggestionsTask posted to the search button's view.
 */
package app.car.ui;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import app.search.sdk.SearchBoxController;
import app.search.sdk.Suggestion;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.Request;
import okhttp3.Response;

public final class SuggestionFetcher implements Runnable {
    public final AutoSuggestCallback controller;
    public final String query;
    public final SearchBoxController callback;

    @Override
    public final void run() {
        Objects.requireNonNull(controller);
        HttpUrl parsedUrl = null;
        String encodedQuery = null;
        try {
            // URLEncoder turns spaces into plus signs, so the query cat videos is sent as
            // q=cat+videos.
            encodedQuery = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        String url = "https://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=" + encodedQuery;
        Objects.requireNonNull(url, "url == null");
        // Web socket schemes are mapped to their HTTP equivalents
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // If the URL fails to parse, parsedUrl stays null and run ends with
        // IllegalArgumentException before any request, so no suggestions are posted.
        if (urlBuilder.parse(null, url) == HttpUrl.Builder.ParseResult.SUCCESS) {
            parsedUrl = urlBuilder.build();
        }
        if (parsedUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        requestBuilder.url(parsedUrl);
        Request request = requestBuilder.build();
        ArrayList results = new ArrayList();
        try {
            RealCall call = new RealCall(client, request, false);
            call.eventListener = client.eventListenerFactory.create(call);
            // execute blocks until the response arrives, so run must be called off the main
            // thread; Android rejects network calls made there.
            Response response = call.execute();
            int code = response.code;
            // A non-2xx response adds nothing, yet the empty list is still posted below.
            if (code >= 200 && code < 300) {
                // For a body such as ["cat",["cat videos","cat songs"]], element 1 yields two
                // suggestions. A non-array element 1 is skipped.
                Object suggestions = new JSONArray(response.body.string()).get(1);
                if (suggestions instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray)suggestions).length(); i++) {
                        String title = (String) ((JSONArray)suggestions).get(i);
                        Suggestion suggestion = new Suggestion();
                        suggestion.text = title;
                        if (TextUtils.isEmpty(title)) {
                            // This and the other IllegalArgumentExceptions are not caught below,
                            // so they leave run and the suggestions are never posted.
                            throw new IllegalArgumentException("SearchItem title must be non-empty");
                        }
                        // titleOnly is true only when subtitle, description and extra are empty and iconResId is 0.
                        boolean titleOnly = false;
                        if (!(!TextUtils.isEmpty(suggestion.subtitle) || !TextUtils.isEmpty(suggestion.description) || !TextUtils.isEmpty(suggestion.extra) || suggestion.iconResId != 0)) {
                            titleOnly = true;
                        }
                        // A suggestion of type 1 is kept only when it is title-only. Other types
                        // are kept whatever their other fields hold.
                        if (suggestion.type != 1 || titleOnly) {
                            if (suggestion.iconBitmap != null && suggestion.iconResId != 0) {
                                throw new IllegalArgumentException("Cannot set both icon resId and bitmap");
                            }
                            results.add(suggestion);
                        } else {
                            throw new IllegalArgumentException("Search suggestion can only contain title");
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            // An IOException or JSONException partway through the loop keeps the suggestions
            // already added, and they are still posted.
            e.printStackTrace();
        }
        controller.activity.searchButton.post(new ShowSuggestionsTask(callback, results));
    }

    public SuggestionFetcher(AutoSuggestCallback controller, String query, SearchBoxController callback) {
        this.controller = controller;
        this.query = query;
        this.callback = callback;
    }
}
