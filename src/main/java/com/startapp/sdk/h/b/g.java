/*
 * Builds an f instance from a loosely typed map, choosing the subclass by the numeric "type" entry
 * and reading its arguments from "params". Type 1 takes a number, type 2 a list of type names,
 * type 3 a map with an action and extras, and type 4 a list holding a type name and an optional
 * detail. Any shape not recognised falls back to a plain f: a non-map input, a non-numeric type,
 * params of the wrong kind, or an unknown code.
 */
package com.startapp.sdk.h.b;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class g {
    public static f a(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            Object type = map.get("type");
            Object params = map.get("params");
            if (type instanceof Number) {
                // intValue truncates, so a type of 2.0 or 2.7 both select case 2.
                int intValue = ((Number) type).intValue();
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            // Case 4: the first list element, turned to text with String.valueOf,
                            // names the type, and an optional second element becomes the detail;
                            // ["X"] gives a null detail.
                            if (intValue == 4 && params instanceof List) {
                                List list = (List) params;
                                if (list.size() > 0) {
                                    com.startapp.sdk.adsbase.f.b adType = com.startapp.sdk.adsbase.f.b.a(String.valueOf(list.get(0)));
                                    // A name the type lookup maps to null falls through to the
                                    // default.
                                    if (adType != null) {
                                        String detail = list.size() > 1 ? String.valueOf(list.get(1)) : null;
                                        return new c(adType, detail);
                                    }
                                }
                            }
                        } else if (params instanceof Map) {
                            // Case 3: action must be a string and extras is optional. Entries with
                            // non-string keys are dropped, and values go through String.valueOf,
                            // so a null value becomes "null".
                            Map paramsMap = (Map) params;
                            Object action = paramsMap.get("action");
                            if (action instanceof String) {
                                Object extras = paramsMap.get("extras");
                                HashMap<String, String> extrasMap = new HashMap<>();
                                if (extras instanceof Map) {
                                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) extras).entrySet()) {
                                        Object key = entry.getKey();
                                        if (key instanceof String) {
                                            extrasMap.put((String) key, String.valueOf(entry.getValue()));
                                        }
                                    }
                                }
                                return new b((String) action, extrasMap);
                            }
                        }
                    } else if (params instanceof List) {
                        LinkedList<com.startapp.sdk.adsbase.f.b> linkedList = new LinkedList<>();
                        for (Object item : (List) params) {
                            if (item instanceof String) {
                                com.startapp.sdk.adsbase.f.b adType = com.startapp.sdk.adsbase.f.b.a((String) item);
                                if (adType != null) {
                                    linkedList.add(adType);
                                }
                            }
                        }
                        // Case 2: non-string entries and names the lookup rejects are skipped; if
                        // none remain, the default is returned.
                        if (linkedList.size() > 0) {
                            return new d_2(linkedList);
                        }
                    }
                } else if (params instanceof Number) {
                    // Case 1: the numeric params are truncated to int.
                    return new a_2(((Number) params).intValue());
                }
            }
        }
        // Default for every shape not matched above.
        return new f();
    }

    @Override // java.lang.Object
    public final String toString() {
        return com.startapp.common.parser.b.a(this);
    }
}
