// Stand-in: a decompiler-renamed name of org.jetbrains.annotations.Nullable (package cut short); only the name is needed.
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
