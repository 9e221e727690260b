// Stand-in for the host platform: the REST route of an API message.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.http.HttpMethod;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RestRequest {
    String path();

    String[] optionalPaths() default {};

    HttpMethod method();

    String parameterName() default "";

    boolean isAction() default false;

    Class responseClass();
}
