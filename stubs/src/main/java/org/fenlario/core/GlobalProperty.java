// Stand-in for the host platform: a static field whose value is set at boot from a system property or its default.
package org.fenlario.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalProperty {
    String name();

    String defaultValue() default "";
}
