// Glue for the support library 28 (com.android.support:appcompat-v7) running beside androidx AppCompat:
// both ship layouts of the same names (abc_screen_simple, ...) and the androidx copies win, naming
// androidx widgets that support's AppCompatDelegate casts to its own (ContentFrameLayout...). Set as
// viewInflaterClass in the theme of the support-library screens (@style/ModularTheme), it builds the
// android.support twin of each androidx.appcompat widget those layouts name.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AndroidxLayoutsViewInflater extends AppCompatViewInflater {

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        String twin = null;
        if (name.startsWith("androidx.appcompat.widget.")) {
            twin = "android.support.v7.widget." + name.substring("androidx.appcompat.widget.".length());
        } else if (name.startsWith("androidx.appcompat.view.menu.")) {
            twin = "android.support.v7.view.menu." + name.substring("androidx.appcompat.view.menu.".length());
        }
        if (twin == null) {
            return null;
        }
        try {
            return (View) Class.forName(twin).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
