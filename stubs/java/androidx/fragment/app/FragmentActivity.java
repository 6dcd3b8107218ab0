// Stand-in: play-services-basement checks whether an activity is a FragmentActivity; no activity here is one.
package androidx.fragment.app;

/**
 * Empty, unlike androidx's class, which hosts and manages fragments.
 */
public class FragmentActivity extends android.app.Activity {
}
