package androidx.fragment.app;

/**
 * Stand-in for AndroidX Fragment (Google's repository is not reachable here): the framework's
 * fragment gives the lifecycle, hosted by the activity's own fragment manager.
 */
public class Fragment extends android.app.Fragment {
}
