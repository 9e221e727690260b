// Stand-in for the host platform: the RBAC action an API message belongs to.
package org.fenlario.header.identity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String category();

    String[] names() default {};
}
