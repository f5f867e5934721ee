// Stand-in for the AndroidIOC annotation @InjectView: a view field bound to the view whose id is the field's name.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    /** The listeners to bind on the view. */
    InjectBinder[] binders() default {};

    /** Pull-up (load more) is enabled on this list. */
    boolean pull() default false;

    /** Pull-down (refresh) is enabled on this list. */
    boolean down() default false;
}
