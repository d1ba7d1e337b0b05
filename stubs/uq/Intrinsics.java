// Stand-in: a decompiler-renamed name of kotlin.jvm.internal.Intrinsics; hands on to it.
package uq;

public final class Intrinsics {
    private Intrinsics() {
    }

    /** checkNotNullParameter */
    public static void p(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
