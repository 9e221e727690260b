// Stand-in for the host platform: an entity's parents and friends, joined by field (metadata only).
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityGraph {
    Neighbour[] parents() default {};

    Neighbour[] friends() default {};

    @interface Neighbour {
        Class<?> type();

        String myField();

        String targetField();
    }
}
