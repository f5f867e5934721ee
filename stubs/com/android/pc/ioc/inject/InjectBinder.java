// Stand-in for the AndroidIOC annotation @InjectBinder: binds listeners on an injected view to a method of the injected object.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface InjectBinder {
    /** The listener kinds, e.g. OnClick.class. */
    Class<?>[] listeners();

    /** The name of the method of the injected object that handles the event. */
    String method();
}
