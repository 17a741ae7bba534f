/*
 * Runs the three copies of the answer matcher against one shared table of pairs. It then writes
 * test results through AfterTestActivity or straight into statsdb and builds the settings and
 * statistics screens to read back their totals. The time checks and total checks both derive their
 * expected numbers from the time left and the rows inserted.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the results and statistics rest on: answer matching, the time taken, and the totals
 * with their reset at thirty tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

	@Test
	public void answersMatchInAnyOrderButWithTheSameLetters() {
		AfterTestActivity after = new AfterTestActivity();
		Fragmenttwo multiple = new Fragmenttwo("1", "11");
		StandardTabActivity list = new StandardTabActivity();
		// Letter order does not matter ("AC" matches "CA"), but the set of letters must be the
		// same. A missing letter, an extra letter or a different letter fails, and so do two empty
		// strings.
		String[][] matching = { { "B", "B" }, { "AC", "CA" }, { "AC", "AC" } };
		String[][] notMatching = { { "B", "C" }, { "AC", "A" }, { "AC", "ACD" }, { "AC", "AB" }, { "", "" } };
		for (String[] p : matching) {
			assertTrue(after.matchString(p[0], p[1]));
			assertTrue(multiple.matchString(p[0], p[1]));
			assertTrue(list.matchString2(p[0], p[1]));
		}
		for (String[] p : notMatching) {
			assertFalse(after.matchString(p[0], p[1]));
			assertFalse(multiple.matchString(p[0], p[1]));
			assertFalse(list.matchString2(p[0], p[1]));
		}
	}

	/**
	 * Builds the results screen with empty answer lists and the given time left, then reads
	 * total_stime_taken from the last standard row it stored.
	 */
	static String storedTime(boolean premium, String timeLeft) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AfterTestActivity.class)
				.putStringArrayListExtra("alist", new ArrayList<String>())
				.putStringArrayListExtra("alquestion", new ArrayList<String>())
				.putExtra("testtype", "standard").putExtra("timetaken", timeLeft).putExtra("is_premium", premium);
		Robolectric.buildActivity(AfterTestActivity.class, i).setup();
		statsdb sdb = new statsdb(RuntimeEnvironment.getApplication());
		sdb.openDB();
		Cursor c = sdb.fetchDataStandard();
		c.moveToLast();
		return c.getString(c.getColumnIndex("total_stime_taken"));
	}

	@Test
	public void timeTakenIsTheTestsTimeLessTheTimeLeft() {
		// The stored value is the test's full time minus the time left, plus one. The non-premium
		// twenty minutes are 1200000 ms, so 1100000 left gives 100001. A premium hour is 3600000
		// ms, so 3000000 left gives 600001.
		assertEquals("100001", storedTime(false, "1100000"));
		assertEquals("600001", storedTime(true, "3000000"));
	}

	/**
	 * Inserts count identical standard rows. Two of them must total 20 questions, 16 attempted, 10
	 * correct and 10 minutes, which is twice 10, 8, 5 and 300000 ms.
	 */
	static void storeTests(int count) {
		statsdb sdb = new statsdb(RuntimeEnvironment.getApplication());
		sdb.openDB();
		for (int i = 0; i < count; i++)
			sdb.insertDataStandard(new String[] { "1", "10", "8", "5", "300000" });
	}

	@Test
	public void statsShowNoDataThenTotalsAndResetAtThirty() {
		// With no rows, both the statistics screen and the settings screen toast "No Data". The
		// toast is reset between them so the second check cannot pass on the first screen's toast.
		Robolectric.buildActivity(MystatsActivity.class).setup();
		assertEquals("No Data", ShadowToast.getTextOfLatestToast());
		Intent settings = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
		ShadowToast.reset();
		Robolectric.buildActivity(SettingsActivity.class, settings).setup();
		assertEquals("No Data", ShadowToast.getTextOfLatestToast());

		storeTests(2);
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
		assertEquals("2", StandardTestTest.text(s, R.id.txtnoofteststaken));
		assertEquals("20", StandardTestTest.text(s, R.id.txttotalquestions));
		assertEquals("16", StandardTestTest.text(s, R.id.txtquestionsattempted));
		assertEquals("10", StandardTestTest.text(s, R.id.txtquestionscorrect));
		assertEquals("240Minutes", StandardTestTest.text(s, R.id.txttotaltime));
		assertEquals("10Minutes", StandardTestTest.text(s, R.id.txttimetaken));

		// Twenty-eight more rows bring the total to thirty, and 150 Min is thirty times five
		// minutes. Building the screen once more finds no data, so reaching thirty tests clears
		// the totals.
		storeTests(28);
		MystatsActivity m = Robolectric.buildActivity(MystatsActivity.class).setup().get();
		assertEquals("30", StandardTestTest.text(m, R.id.sttxtnoofteststaken));
		assertEquals("300", StandardTestTest.text(m, R.id.sttxtnoofquestotal));
		assertEquals("150 Min", StandardTestTest.text(m, R.id.sttxtnoofquesincorrect));
		ShadowToast.reset();
		Robolectric.buildActivity(MystatsActivity.class).setup();
		assertEquals("No Data", ShadowToast.getTextOfLatestToast());
	}
}
