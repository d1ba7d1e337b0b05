// Stand-in: a decompiler-renamed name of kotlin.TuplesKt; hands on to it.
package cq;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class l1_2 {
    private l1_2() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
