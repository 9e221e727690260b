// Stand-in for the host platform: a global config that may also be set per resource of these types.
package org.fenlario.resourceconfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindResourceConfig {
    Class<?>[] value();
}
