// Stand-in: a decompiler-renamed name of org.jetbrains.annotations.Nullable; only the name is needed.
package zs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
