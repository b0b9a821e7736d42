// Stand-in for androidx.lifecycle's annotation that binds an observer method to a lifecycle event.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface v_2 {
    i_2.a_2 value();
}
