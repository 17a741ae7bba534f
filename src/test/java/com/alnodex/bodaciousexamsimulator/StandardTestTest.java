/*
 * Runs the non-premium standard test from the launcher's Standard Test tab through its
 * instructions and the ten built-in questions. It then finishes the test, checks the stored
 * statistics row and the statistics screen, and opens review mode in the same activity class. The
 * helpers here read answers from the activity's qdb by the ids in alqid, map answer letters to
 * option buttons, and are reused by the other test classes. AsyncTasks run inline, and the main
 * looper is idled after navigation and advanced for the clock and timeout checks.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The built-in standard test, as a user without premium runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardTestTest {

	@Before
	public void runTasksInline() {
		// Runs each AsyncTask body as soon as it is executed, so the questions are loaded by the
		// time setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static StandardTabActivity startStandardTest() throws Exception {
		return Robolectric.buildActivity(StandardTabActivity.class, standardTestIntent()).setup().get();
	}

	/**
	 * Checks the non-premium instructions (ten questions, twenty minutes, Buy shown), then returns
	 * the start intent, which carries code "00".
	 */
	static Intent standardTestIntent() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandardTabInstructions ins = (StandardTabInstructions) SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Standard Test"));
		assertEquals("10", ((TextView) ins.findViewById(R.id.tvstandardins2)).getText().toString());
		assertEquals("0:20:00", ((TextView) ins.findViewById(R.id.tvstandardins4)).getText().toString());
		assertEquals(View.VISIBLE, ins.findViewById(R.id.btnBuyTest).getVisibility());
		ins.findViewById(R.id.btnStartTest).performClick();
		Intent start = shadowOf(ins).getNextStartedActivity();
		assertEquals(StandardTabActivity.class.getName(), start.getComponent().getClassName());
		assertEquals("00", start.getStringExtra("code"));
		return start;
	}

	/**
	 * Returns the stored answer letters of the question at position; a multiple-answer question
	 * holds several letters, such as "AC".
	 */
	static String answerOf(StandardTabActivity test, int position) {
		Cursor c = test.qdb.fetchDBid(test.alqid.get(position));
		c.moveToFirst();
		return c.getString(c.getColumnIndex("q_answers"));
	}

	/**
	 * Letters A to E map to radio buttons one to five, so 'C' gives radioButton3. The letter must
	 * lie in that range.
	 */
	static RadioButton option(StandardTabActivity test, char letter) {
		int[] ids = { R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5 };
		return (RadioButton) test.findViewById(R.id.fll).findViewById(ids[letter - 'A']);
	}

	/**
	 * Walks up from A until it finds a letter not in the answer; for "AB" it yields 'C'.
	 */
	static char wrongLetter(String answer) {
		char letter = 'A';
		while (answer.indexOf(letter) >= 0)
			letter++;
		return letter;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(android.app.Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void standardTestScoresStoresAndReviews() throws Exception {
		StandardTabActivity test = startStandardTest();
		assertEquals(10, test.qdb.fetchDB().getCount());
		assertTrue(text(test, R.id.tvstandardques).startsWith("Q.1)"));
		assertTrue(text(test, R.id.tvclock).matches("00:20:00|00:19:59"));
		// Advancing the looper one minute must move the clock down by one minute.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertTrue(text(test, R.id.tvclock).matches("00:19:00|00:18:59"));

		// Question one is answered correctly and question two wrongly. Going back must show
		// question one's choice still checked.
		String first = answerOf(test, 0);
		option(test, first.charAt(0)).performClick();
		test.findViewById(R.id.btnnext).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(text(test, R.id.tvstandardques).startsWith("Q.2)"));
		option(test, wrongLetter(answerOf(test, 1))).performClick();
		test.findViewById(R.id.btnprevious).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(option(test, first.charAt(0)).isChecked());

		// No on the finish dialog keeps the test running. Back opens the same dialog, and Yes ends
		// the test.
		shadowOf(test).clickMenuItem(R.id.finishtest);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
		assertFalse(test.isFinishing());
		test.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		Intent results = shadowOf(test).getNextStartedActivity();
		assertEquals(AfterTestActivity.class.getName(), results.getComponent().getClassName());

		AfterTestActivity after = Robolectric.buildActivity(AfterTestActivity.class, results).setup().get();
		assertEquals("10", text(after, R.id.tvtotalnumberofquestions));
		assertEquals("2", text(after, R.id.tvtotalquestionsattempted));
		assertEquals("1", text(after, R.id.tvcorrect));
		statsdb sdb = new statsdb(after);
		sdb.openDB();
		Cursor row = sdb.fetchDataStandard();
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals("10", row.getString(row.getColumnIndex("total_standard_questions")));
		assertEquals("2", row.getString(row.getColumnIndex("total_squestions_attempted")));
		assertEquals("1", row.getString(row.getColumnIndex("total_squestions_correct")));

		MystatsActivity stats = (MystatsActivity) SecondActivityTest.open(SecondActivityTest.tabIntent(
				Robolectric.buildActivity(SecondActivity.class).setup().get(), "Settings"));
		// The clock was advanced sixty seconds, so the time taken shows as "1 Min" against the
		// test's "20 Min". Thirty is the number of tests the totals run to.
		assertEquals("30", text(stats, R.id.sttxtnoofteststotal));
		assertEquals("1", text(stats, R.id.sttxtnoofteststaken));
		assertEquals("10", text(stats, R.id.sttxtnoofquestotal));
		assertEquals("2", text(stats, R.id.sttxtnoofquesattempted));
		assertEquals("1", text(stats, R.id.sttxtnoofquescorrect));
		assertEquals("20 Min", text(stats, R.id.sttxtnoofquestotalincorrect));
		assertEquals("1 Min", text(stats, R.id.sttxtnoofquesincorrect));
		// The progress bars are set from thread t, so it is joined before they are read. Two of
		// ten attempted gives 20, and one of ten correct gives 10.
		stats.t.join();
		assertEquals(20, ((ProgressBar) stats.findViewById(R.id.progressBarattempted)).getProgress());
		assertEquals(10, ((ProgressBar) stats.findViewById(R.id.progressBarcorrect)).getProgress());

		after.findViewById(R.id.btnReview).performClick();
		Intent review = shadowOf(after).getNextStartedActivity();
		// Review reopens StandardTabActivity with code "11"; in this mode the clock and the Mark
		// button are hidden.
		assertEquals("11", review.getStringExtra("code"));
		StandardTabActivity rev = Robolectric.buildActivity(StandardTabActivity.class, review).setup().get();
		assertEquals(View.GONE, rev.findViewById(R.id.tvclock).getVisibility());
		assertEquals(View.GONE, rev.findViewById(R.id.btnMark).getVisibility());
		assertTrue(text(rev, R.id.tvstandardques).startsWith("Q.1)"));
		int highlight = rev.getResources().getColor(R.color.background);
		assertEquals(highlight, option(rev, first.charAt(0)).getCurrentTextColor());
		Button indicator = (Button) rev.findViewById(R.id.butnexp);
		// Backgrounds show each outcome: right selectors for the correct first answer, wrong ones
		// for the second, and not-attempted for the third. The indicator button opens a dialog
		// with the question's explanation column.
		assertEquals(R.drawable.rightselector, drawn(indicator));
		ListView list = (ListView) rev.findViewById(R.id.left_drawer2);
		assertEquals(R.drawable.listrightselector, drawn(list.getAdapter().getView(0, null, list)));
		assertEquals(R.drawable.listwrongselector, drawn(list.getAdapter().getView(1, null, list)));
		assertEquals(R.drawable.listnotattselector, drawn(list.getAdapter().getView(2, null, list)));

		indicator.performClick();
		Cursor q = rev.qdb.fetchDBid(rev.alqid.get(0));
		q.moveToFirst();
		assertEquals(q.getString(q.getColumnIndex("explanation")), text(ShadowDialog.getLatestDialog(), R.id.textexplanation));
		ShadowDialog.getLatestDialog().dismiss();

		list.performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		assertTrue(text(rev, R.id.tvstandardques).startsWith("Q.2)"));
		assertEquals(R.drawable.wrongxmlselector, drawn(indicator));
	}

	@Test
	public void questionsMoveMarkJumpAndResize() throws Exception {
		StandardTabActivity test = startStandardTest();
		Button next = (Button) test.findViewById(R.id.btnnext), nextArrow = (Button) test.findViewById(R.id.btnnext2);
		Button previous = (Button) test.findViewById(R.id.btnprevious), previousArrow = (Button) test.findViewById(R.id.btnprev2);
		Button mark = (Button) test.findViewById(R.id.btnMark);
		// On question one, both previous buttons are disabled. Nine presses, alternating between
		// the two next buttons, reach question ten, which disables next and enables previous;
		// calling next_ques there only toasts.
		assertFalse(previous.isEnabled() || previousArrow.isEnabled());
		for (int i = 0; i < 9; i++)
			(i % 2 == 0 ? next : nextArrow).performClick();
		assertTrue(text(test, R.id.tvstandardques).startsWith("Q.10)"));
		assertFalse(next.isEnabled() || nextArrow.isEnabled());
		assertTrue(previous.isEnabled() && previousArrow.isEnabled());
		test.next_ques();
		assertEquals("No More Questions", ShadowToast.getTextOfLatestToast());

		ListView list = (ListView) test.findViewById(R.id.left_drawer2);
		int marked = test.getResources().getColor(R.color.standard_tab_activity_center_color);
		// Marking turns the label to Unmark and colours row nine. Leaving and returning shows the
		// label "UnMark", and unmarking restores the plain list selector.
		mark.performClick();
		assertEquals("Unmark", mark.getText().toString());
		assertEquals(marked, ((ColorDrawable) list.getAdapter().getView(9, null, list).getBackground()).getColor());
		previousArrow.performClick();
		assertEquals("Mark", mark.getText().toString());
		nextArrow.performClick();
		assertEquals("UnMark", mark.getText().toString());
		mark.performClick();
		assertEquals(R.drawable.listxmlselector, drawn(list.getAdapter().getView(9, null, list)));

		// The home item shows the question list and retitles the bar. Picking row three jumps to
		// Q.4, hides the list, restores the exam title, and enables both directions.
		shadowOf(test).clickMenuItem(android.R.id.home);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("Question's List", test.getActionBar().getTitle().toString());
		list.performItemClick(list.getChildAt(3), 3, 3);
		ShadowLooper.idleMainLooper();
		assertTrue(text(test, R.id.tvstandardques).startsWith("Q.4)"));
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(test.getString(R.string.exam_title), test.getActionBar().getTitle().toString());
		assertTrue(next.isEnabled() && previous.isEnabled());

		TextView question = (TextView) test.findViewById(R.id.tvstandardques);
		float size = question.getTextSize();
		// A long press shrinks the question text, and a second one brings it back to the original
		// size.
		longPress(question);
		assertTrue(question.getTextSize() < size);
		longPress(question);
		assertEquals(size, question.getTextSize(), 0.01);
	}

	/**
	 * Lets 400 ms pass on both the wall clock and the main looper between down and up, so the
	 * press counts as long whichever clock is checked.
	 */
	static void longPress(View v) throws InterruptedException {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Thread.sleep(400);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void finishingAsksAndTimeOutEnds() throws Exception {
		StandardTabActivity test = startStandardTest();
		test.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(test.isFinishing());

		// Idling twenty minutes runs the clock out. The test toasts "Time Out", finishes, and
		// starts the results screen with nothing attempted.
		ShadowLooper.idleMainLooper(20, TimeUnit.MINUTES);
		assertEquals("Time Out", ShadowToast.getTextOfLatestToast());
		assertTrue(test.isFinishing());
		Intent results = shadowOf(test).getNextStartedActivity();
		assertEquals(AfterTestActivity.class.getName(), results.getComponent().getClassName());
		AfterTestActivity after = Robolectric.buildActivity(AfterTestActivity.class, results).setup().get();
		assertEquals("0", text(after, R.id.tvtotalquestionsattempted));
	}

	@Test
	public void wifiOnlyDeviceStartsTheTest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes the mobile network entry so the device looks Wi-Fi only; the ten questions must
		// still load.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(10, startStandardTest().alqid.size());
	}

	@Test
	public void sixteenOptionsShowInTheirRowsOneStaysCheckedAndSurviveRecreation() throws Exception {
		ActivityController<StandardTabActivity> controller = Robolectric.buildActivity(StandardTabActivity.class, standardTestIntent()).setup();
		StandardTabActivity test = controller.get();
		String qid = test.alqid.get(1);
		// Adds option rows in qdb's second table for question two until it has sixteen, named by
		// letter so that the tenth is "Option J". After moving to that question, rows fl1 to fl16
		// must all be visible.
		for (int n = test.qdb.fetchDBTable2(qid).getCount(); n < 16; n++)
			test.qdb.insertDataTable2(new String[] { qid, "Option " + (char) ('A' + n) });
		test.findViewById(R.id.btnnext).performClick();
		ShadowLooper.idleMainLooper();
		View options = test.findViewById(R.id.fll);
		for (int row = 1; row <= 16; row++)
			assertEquals("row " + row, View.VISIBLE, options.findViewById(test.getResources().getIdentifier("fl" + row, "id", test.getPackageName())).getVisibility());
		RadioButton j = (RadioButton) options.findViewById(R.id.radioButton10);
		assertEquals("Option J", j.getText().toString());
		// Picking J and then A must leave only A checked and stored, so the radio buttons act as
		// one group across rows.
		j.performClick();
		option(test, 'A').performClick();
		assertFalse(j.isChecked());
		Cursor stored = test.db.fetchData(qid);
		stored.moveToFirst();
		assertEquals("A", stored.getString(stored.getColumnIndex("answers")));

		// After recreation, the test starts again from question one.
		test = controller.recreate().get();
		assertTrue(text(test, R.id.tvstandardques).startsWith("Q.1)"));
	}

	/**
	 * Returns the resource id that the view's background drawable was created from.
	 */
	static int drawn(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
