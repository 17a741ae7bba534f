/*
 * Stand-in for the support library's DrawerLayout, which no release served here holds. A
 * FrameLayout whose drawer is the child laid out with layout_gravity start: it stays hidden until
 * opened, and the listener hears each opening and closing.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer(Gravity.START);
		if (drawer != null)
			drawer.setVisibility(GONE);
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer == null || drawer.getVisibility() == VISIBLE)
			return;
		drawer.setVisibility(VISIBLE);
		drawer.bringToFront();
		if (listener != null)
			listener.onDrawerOpened(drawer);
	}

	public void closeDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer != null)
			closeDrawer(drawer);
	}

	public void closeDrawer(View drawer) {
		if (drawer.getVisibility() != VISIBLE)
			return;
		drawer.setVisibility(GONE);
		if (listener != null)
			listener.onDrawerClosed(drawer);
	}

	private View findDrawer(int gravity) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
			if ((childGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == gravity)
				return child;
		}
		return null;
	}
}
