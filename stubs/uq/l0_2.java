// Stand-in: a decompiler-renamed name of kotlin.jvm.internal.Intrinsics; hands on to it.
package uq;

public final class l0_2 {
    private l0_2() {
    }

    /** areEqual */
    public static boolean g(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
