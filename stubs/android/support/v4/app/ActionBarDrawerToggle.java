/*
 * Stand-in for the support library's ActionBarDrawerToggle, which no release served here holds.
 * The action bar's Home item opens the DrawerLayout's start drawer, or closes it when open.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	private final DrawerLayout drawerLayout;

	/**
	 * The two description arguments are taken as they come and not looked up.
	 */
	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
			int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		this.drawerLayout = drawerLayout;
		activity.getActionBar().setHomeAsUpIndicator(drawerImageRes);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null || item.getItemId() != android.R.id.home)
			return false;
		if (drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.closeDrawer(Gravity.START);
		else
			drawerLayout.openDrawer(Gravity.START);
		return true;
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}
}
