package com.alnodex.bodaciousexamsimulator;

import android.support.v4.app.Fragment;

/**
 * Placed in the content frame for the question picked from the list; shows nothing of its own.
 */
public class Fragmentfour extends Fragment {
}
