// Stand-in: a decompiler-renamed name of kotlin.collections.MapsKt; hands on to it.
package eq;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class b1_2 {
    private b1_2() {
    }

    /** createMapBuilder */
    public static <K, V> Map<K, V> g() {
        return MapsKt.createMapBuilder();
    }

    /** build */
    public static <K, V> Map<K, V> d(Map<K, V> builder) {
        return MapsKt.build(builder);
    }

    /** mapOf(pair) */
    public static <K, V> Map<K, V> k(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
