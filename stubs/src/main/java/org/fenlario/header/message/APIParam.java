// Stand-in for the host platform: the rules an API message field must meet; the API front checks them.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface APIParam {
    boolean required() default true;

    String[] validValues() default {};

    Class resourceType() default Object.class;

    boolean nonempty() default false;

    int maxLength() default Integer.MIN_VALUE;

    boolean checkAccount() default false;

    boolean operationTarget() default false;

    boolean successIfResourceNotExisting() default false;
}
