/*
 * Stand-in for the support library's GestureDetectorCompat, which no release served here holds.
 * The app only declares fields of this type and calls nothing on it.
 */
package android.support.v4.view;

public class GestureDetectorCompat {
}
