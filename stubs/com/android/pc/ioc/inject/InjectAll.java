// Stand-in for the AndroidIOC annotation @InjectAll: a holder object whose every view field is bound by its name.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectAll {
    /** The listeners bound on every view of the holder. */
    InjectBinder[] value() default {};
}
