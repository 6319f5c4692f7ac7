/*
 * Tests whether an object is an h_2 whose h().a() appears in the list given to the constructor,
 * using the list's contains. Non-h_2 objects, and any object when the list is empty, give false.
 * equals compares the lists through z.b.
 */
package com.startapp.sdk.h.b;

import com.startapp.sdk.adsbase.f.h_2;
import com.startapp.sdk.adsbase.l.z;

import java.util.List;

public final class d_2 extends f {
    private final List<com.startapp.sdk.adsbase.f.b> a;

    public d_2(List<com.startapp.sdk.adsbase.f.b> types) {
        this.a = types;
    }

    @Override // com.startapp.sdk.h.b.f
    public final boolean a(Object obj) {
        if (obj instanceof h_2) {
            return this.a.contains(((h_2) obj).h().a());
        }
        return false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return z.b(this.a, ((d_2) obj).a);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return z.a(new Object[]{this.a});
    }
}
