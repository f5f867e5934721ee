// Stand-in for JieCaoVideoPlayer's JCVideoPlayer (fm.jiecao.jcvideoplayer_lib): its callers only use the
// statics that tidy up after players. No player of this stand-in plays or goes full screen, so back is never
// taken and there is nothing to release; saved play positions are kept per url in shared preferences.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCVideoPlayer extends FrameLayout {
    public JCVideoPlayer(Context context) { super(context); }

    public JCVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Leaves full screen if a player is in it; true when the back press was used so. */
    public static boolean backPress() { return false; }

    /** Stops and releases every playing player. */
    public static void releaseAllVideos() { }

    /** Forgets the saved play position of url, or of every url when it is empty. */
    public static void clearSavedProgress(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences("JCVD_PROGRESS", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(url)) prefs.edit().clear().apply();
        else prefs.edit().remove(url).apply();
    }
}
