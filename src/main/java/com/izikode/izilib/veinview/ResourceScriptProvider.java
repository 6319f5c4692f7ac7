package com.izikode.izilib.veinview;

import as4.ffff.crooporwi.caccaacacaca.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * view must be a VeinView. super(0) gives the lambda arity zero, matching Function0.
 */
public final class ResourceScriptProvider extends Lambda<String> implements Function0<String> {
    public final int id;
    public final Object view;

    // Id 0 loads the injected CSS, id 1 the injected JavaScript.
    @Override
    public final String invoke() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                VeinView veinView = (VeinView) this.view;
                // Every call rereads the raw resource because nothing is cached here.
                return veinView.readRawResource(R.raw.inject_js);
            }
            // Ids other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        VeinView veinView = (VeinView) this.view;
        return veinView.readRawResource(R.raw.inject_css);
    }

    public ResourceScriptProvider(int i, Object obj) {
        super(0);
        this.id = i;
        this.view = obj;
    }
}
