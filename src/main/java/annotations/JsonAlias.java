/*
 * Runtime-retained annotation for fields and methods that carries a required primary name in value
 * and optional alternate names, empty unless given.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonAlias
{
    String value();

    /**
     * Alternative names for the annotated element.
     */
    String[] alternate() default {};
}
