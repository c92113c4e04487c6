// Stand-in for Lombok's @SneakyThrows: a marker annotation only (the annotated method declares its exception).
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nothing acts on this annotation here, while Lombok lets the method throw checked exceptions
 * without declaring them.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SneakyThrows {
    Class<? extends Throwable>[] value() default {};
}
