// Stand-in: a decompiler-renamed name of androidx.annotation.RequiresApi; only the name is needed.
package j;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface x0_2 {
    int value() default 1;
}
