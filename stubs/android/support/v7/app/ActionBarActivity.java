/*
 * Stand-in for appcompat's ActionBarActivity, which no release served here holds: a
 * FragmentActivity that takes its action bar from the platform theme.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
