// Stand-in for the ad SDK: a transform of a JSON array.
package com.startapp.sdk.h.a;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a_2 {
    public abstract JSONArray a(JSONArray array) throws JSONException;
}
