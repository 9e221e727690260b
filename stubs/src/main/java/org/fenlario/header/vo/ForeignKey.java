// Stand-in for the host platform: declares a column's reference to a parent table (made a key of the schema by DatabaseFacade).
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    Class<?> parentEntityClass();

    String parentKey() default "uuid";

    ReferenceOption onDeleteAction();

    enum ReferenceOption {
        RESTRICT,
        CASCADE
    }
}
