// Stand-in for the AndroidIOC annotation @InjectLayer: the layout an activity's content is inflated from (see com.android.pc.util.Handler_Inject).
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectLayer {
    /** The layout of the screen. */
    int value();

    /** The container (in the base layout already set) that the layout goes into; -1: the layout is the content view. */
    int parent() default -1;
}
