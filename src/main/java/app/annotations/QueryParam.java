/*
 * Runtime-retained parameter annotation in which value is a mandatory string and encoded stays
 * false unless set at the use site.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface QueryParam {
    public String value();

    public boolean encoded() default false;
}
