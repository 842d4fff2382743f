/*
 * Adapts a RawWorkInfoDao_Impl to a one-argument function over a HashMap: tag 0 calls
 * RawWorkInfoDao_Impl.b and any other tag calls RawWorkInfoDao_Impl.a, each with the held DAO and
 * the map; a non-HashMap argument fails the cast.
 */
package androidx.work.impl.model;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class a_2 implements Function1 {
    public final int a;
    public final RawWorkInfoDao_Impl b;

    public a_2(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int i) {
        this.a = i;
        this.b = rawWorkInfoDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return RawWorkInfoDao_Impl.b(this.b, (HashMap) obj);
            default:
                return RawWorkInfoDao_Impl.a(this.b, (HashMap) obj);
        }
    }
}
