// Stand-in: a decompiler-renamed name of kotlin.Metadata; only the name is needed, so it is a plain annotation with the same members.
package cq;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Metadata {
    int k() default 1;
    int[] mv() default {};
    String[] d1() default {};
    String[] d2() default {};
    int xi() default 0;
}
