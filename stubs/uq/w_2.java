// Stand-in: a decompiler-renamed name of kotlin.jvm.internal.DefaultConstructorMarker; only the name is needed.
package uq;

public final class w_2 {
    private w_2() {
    }
}
