/*
 * Reads one string field from each object of a JSON array, using a key that z.a produces once when
 * the class loads, and returns a new array whose single element e.F makes from the collected
 * strings.
 */
package com.startapp.sdk.h.a;

import com.startapp.sdk.adsbase.l.z;

import d.d.a.a.a.e;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b extends a_2 {
    private static final String a = z.a(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});

    @Override // com.startapp.sdk.h.a.a_2
    public final JSONArray a(JSONArray array) throws JSONException {
        JSONArray result = new JSONArray();
        ArrayList<String> values = new ArrayList<>(array.length());
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = array.getJSONObject(i);
            if (item != null) {
                // getString throws JSONException when the key is missing, so a single such object
                // fails the whole call.
                values.add(item.getString(a));
            }
        }
        // put adds exactly one element, even when the input array is empty.
        result.put(e.F(values));
        return result;
    }
}
