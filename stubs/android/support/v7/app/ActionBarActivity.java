// Stand-in for the support library's ActionBarActivity, deprecated and then removed before appcompat-v7 28 (the version
// served): AppCompatActivity under its old name.
package android.support.v7.app;

@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
