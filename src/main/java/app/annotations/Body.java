/*
 * Runtime-retained parameter annotation carrying an encoding that defaults to "binary" and a value
 * string that defaults to empty.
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
public @interface Body {
    public String encoding() default "binary";

    public String value() default "";
}
