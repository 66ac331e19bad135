/*
 * Method annotation retained at runtime where method must always be supplied, while path defaults
 * to an empty string and hasBody to false.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HttpRequest {
    public String method();

    public String path() default "";

    public boolean hasBody() default false;
}
