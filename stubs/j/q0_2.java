// Stand-in: a decompiler-renamed name of androidx.annotation.Nullable; only the name is needed.
package j;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface q0_2 {
}
