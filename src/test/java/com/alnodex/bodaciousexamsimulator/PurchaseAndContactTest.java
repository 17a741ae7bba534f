/*
 * Drives both Buy buttons through the purchase screen with IabHelper's paid switch off and then
 * on. After each purchase it reads the premium flag from the launcher's preferences file and
 * rebuilds the launcher to see where its Custom Test tab now leads. It also fills in the About Us
 * form and checks the email chooser it starts, or the toast shown when no app can take the intent.
 * Because the paid switch is static, it is turned off again after each test.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.miroria.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying premium through either Buy button, and the About Us contact screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndContactTest {

	/**
	 * The paid switch is static state, so turning it off here keeps a paid purchase from carrying
	 * into the next test.
	 */
	@After
	public void unpaid() {
		IabHelper.setPaid(false);
	}

	/**
	 * Reads the flag with a default of false, so a missing key counts as not premium.
	 */
	static boolean premium() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(SecondActivity.PREFS_FILE, Context.MODE_PRIVATE)
				.getBoolean(SecondActivity.KEY_PREMIUM, false);
	}

	/**
	 * Clicks the given button and checks that it starts the purchase screen with product
	 * "standard". It then runs that screen's setup and expects it to have finished, whether or not
	 * the purchase succeeded.
	 */
	static Activity buy(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Intent purchase = shadowOf(screen).getNextStartedActivity();
		assertEquals(InapppurchaseActivity.class.getName(), purchase.getComponent().getClassName());
		assertEquals("standard", purchase.getStringExtra("testin"));
		Activity shown = Robolectric.buildActivity(InapppurchaseActivity.class, purchase).setup().get();
		assertTrue(shown.isFinishing());
		return shown;
	}

	@Test
	public void unpaidPurchaseLeavesTheOfferAndPaidOneUnlocksCustomTest() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		Activity standard = SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Standard Test"));
		Activity offer = SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Custom Test"));

		buy(standard, R.id.btnBuyTest);
		assertEquals("Purchase of standard: Billing unavailable", ShadowToast.getTextOfLatestToast());
		buy(offer, R.id.btnbuynewcustom);
		assertEquals("Purchase of standard: Billing unavailable", ShadowToast.getTextOfLatestToast());
		assertFalse(premium());
		// A new launcher is built because the tab targets are fixed when it is created. After a
		// failed purchase, Custom Test still leads to the offer screen.
		SecondActivity again = Robolectric.buildActivity(SecondActivity.class).setup().get();
		assertEquals(NewcustomActivity.class, SecondActivityTest.target(SecondActivityTest.tabIntent(again, "Custom Test")));

		// From here the purchase succeeds and writes the premium flag, so a newly built launcher
		// points Custom Test at the topic instructions instead of the offer.
		IabHelper.setPaid(true);
		buy(offer, R.id.btnbuynewcustom);
		assertEquals("Purchase of standard: OK", ShadowToast.getTextOfLatestToast());
		assertTrue(premium());
		SecondActivity paid = Robolectric.buildActivity(SecondActivity.class).setup().get();
		assertEquals(CustomTabInstructions.class, SecondActivityTest.target(SecondActivityTest.tabIntent(paid, "Custom Test")));
	}

	/**
	 * Opens About Us from a launcher tab, fills in the subject and the body, and presses Compose.
	 * Both contact tests start from this state.
	 */
	static SideBarActivity compose() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		SideBarActivity about = (SideBarActivity) SecondActivityTest.open(SecondActivityTest.tabIntent(host, "About Us"));
		((EditText) about.findViewById(R.id.etsubject)).setText("Question 4");
		((EditText) about.findViewById(R.id.etmessagebody)).setText("The answer looks wrong.");
		about.findViewById(R.id.btnCompose).performClick();
		return about;
	}

	@Test
	public void aboutUsSendsTheMessageToSupport() throws Exception {
		SideBarActivity about = compose();
		// The send intent is wrapped in a chooser, so the mail fields are read from the chooser's
		// EXTRA_INTENT extra.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Choose Email Client", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "support@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Question 4", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The answer looks wrong.", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutUsWithoutMailAppSaysSoAndStays() throws Exception {
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
		// no activity resolves. The screen must catch this, toast, and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SideBarActivity about = compose();
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
		assertFalse(about.isFinishing());
	}
}
