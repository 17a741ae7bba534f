/*
 * Supplies the helpers that the other test classes use to reach screens. tabIntent reads the
 * intent given to a launcher tab, target turns that intent's component into a class, and open
 * builds the class with the intent and requires it not to finish during setup. The test then
 * checks each tab's target, and checks that committing the premium flag before building a new
 * launcher switches Custom Test to the topic instructions.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher: its four tabs and the screen each tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	static Intent tabIntent(SecondActivity host, String tag) {
		TabHost tabhost = (TabHost) host.findViewById(android.R.id.tabhost);
		// Tab content is held as an intent, so nothing is launched here; callers build the screen
		// themselves.
		return shadowOf(shadowOf(tabhost).getSpecByTag(tag)).getContentAsIntent();
	}

	static Class<?> target(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName());
	}

	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		Activity a = Robolectric.buildActivity((Class<Activity>) target(intent), intent).setup().get();
		assertFalse(a.isFinishing());
		return a;
	}

	@Test
	public void launcherTabsOpenTheirScreens() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();

		Intent standard = tabIntent(host, "Standard Test");
		assertEquals(StandardTabInstructions.class, target(standard));
		// A default of true makes this check fail when an extra is missing, so the tab must pass
		// both extras explicitly as false.
		assertFalse(standard.getBooleanExtra("inapppurchase", true));
		assertFalse(standard.getBooleanExtra("is_premium", true));
		assertEquals(NewcustomActivity.class, target(tabIntent(host, "Custom Test")));
		assertEquals(MystatsActivity.class, target(tabIntent(host, "Settings")));
		assertEquals(SideBarActivity.class, target(tabIntent(host, "About Us")));
		for (String tag : new String[] { "Standard Test", "Custom Test", "Settings", "About Us" })
			assertNotNull(open(tabIntent(host, tag)));

		// The flag is read when the launcher is created, so a new SecondActivity is built after
		// committing it.
		RuntimeEnvironment.getApplication().getSharedPreferences(SecondActivity.PREFS_FILE, Context.MODE_PRIVATE)
				.edit().putBoolean(SecondActivity.KEY_PREMIUM, true).commit();
		SecondActivity premium = Robolectric.buildActivity(SecondActivity.class).setup().get();
		Intent custom = tabIntent(premium, "Custom Test");
		assertEquals(CustomTabInstructions.class, target(custom));
		assertNotNull(open(custom));
	}
}
