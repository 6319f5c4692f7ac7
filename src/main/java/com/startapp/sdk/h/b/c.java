/*
 * Tests whether an object is an h_2 whose h().a() is the stored type and, when a detail string was
 * given, whose h().b() equals it; any other object gives false. equals requires the same class and
 * both fields to pass z.b.
 */
package com.startapp.sdk.h.b;

import com.startapp.sdk.adsbase.f.h_2;
import com.startapp.sdk.adsbase.l.z;

public final class c extends f {
    private final com.startapp.sdk.adsbase.f.b a;
    private final String b;

    public c(com.startapp.sdk.adsbase.f.b type, String detail) {
        this.a = type;
        this.b = detail;
    }

    @Override // com.startapp.sdk.h.b.f
    public final boolean a(Object obj) {
        if (obj instanceof h_2) {
            h_2 item = (h_2) obj;
            // Types are compared by identity, not by equals.
            if (this.a == item.h().a()) {
                String expected = this.b;
                // A null detail accepts any h().b(); otherwise a null h().b() gives false.
                if (expected == null || expected.equals(item.h().b())) {
                    return true;
                }
                return false;
            }
            return false;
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
        c other = (c) obj;
        if (z.b(this.a, other.a) && z.b(this.b, other.b)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return z.a(new Object[]{this.a, this.b});
    }
}
