/*
 * Adapts a WorkSpecDao_Impl to a one-argument function over a HashMap: tag 0 calls
 * WorkSpecDao_Impl.b and any other tag calls WorkSpecDao_Impl.a, each with the held DAO and the
 * map; a non-HashMap argument fails the cast.
 */
package androidx.work.impl.model;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class b_2 implements Function1 {
    public final int a;
    public final WorkSpecDao_Impl b;

    public b_2(WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.a = i;
        this.b = workSpecDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return WorkSpecDao_Impl.b(this.b, (HashMap) obj);
            default:
                return WorkSpecDao_Impl.a(this.b, (HashMap) obj);
        }
    }
}
