/*
 * Runtime-retained annotation holding a name and optional alternates, empty by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAlias {
    String value();
    String[] alternate() default {};
}
