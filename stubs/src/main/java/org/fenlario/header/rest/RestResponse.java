// Stand-in for the host platform: which fields of a reply or event make the REST answer's body.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RestResponse {
    String allTo() default "";

    String[] fieldsTo() default {};
}
