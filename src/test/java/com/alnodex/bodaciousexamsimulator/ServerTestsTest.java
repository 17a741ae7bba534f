/*
 * Starts the local QuestionServer before each test, runs AsyncTask bodies inline, and sets the
 * premium flag. With that flag, Standard Test loads thirty questions from the server and Custom
 * Test opens topic selection. Each screen in the chain is built by Robolectric from the intent the
 * previous screen started: launcher tab, instructions, running test, results, and review. After
 * each test the server is stopped, unless a test has already stopped it and cleared the field.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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

import questionserver.QuestionServer;

/**
 * The tests whose questions come from the question server: the premium standard test and the
 * custom test.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTestsTest {

	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Each AsyncTask runs on the calling thread as soon as it is executed, so loaded questions
		// are in place when setup or a click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The handle is kept so that stopServer can stop it. The network-error test stops it early
		// and nulls the field so it is not stopped twice.
		server = QuestionServer.start(QuestionServer.DEFAULT_PORT, QuestionServer.DATA);
		RuntimeEnvironment.getApplication().getSharedPreferences(SecondActivity.PREFS_FILE, Context.MODE_PRIVATE)
				.edit().putBoolean(SecondActivity.KEY_PREMIUM, true).commit();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	@Test
	public void premiumStandardTestLoadsThirtyQuestions() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandardTabInstructions ins = (StandardTabInstructions) SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Standard Test"));
		assertEquals("30", StandardTestTest.text(ins, R.id.tvstandardins2));
		assertEquals("1:00:00", StandardTestTest.text(ins, R.id.tvstandardins4));
		// For a premium user, the instructions show thirty questions and an hour, and the Buy
		// button is hidden.
		assertEquals(View.GONE, ins.findViewById(R.id.btnBuyTest).getVisibility());
		ins.findViewById(R.id.btnStartTest).performClick();
		StandardTabActivity test = Robolectric.buildActivity(StandardTabActivity.class, shadowOf(ins).getNextStartedActivity()).setup().get();
		assertEquals(30, test.alqid.size());
		// The clock may tick once between start and this check, so either reading is accepted.
		assertTrue(StandardTestTest.text(test, R.id.tvclock).matches("01:00:00|00:59:59"));

		// Finds the first of the thirty questions whose is_multiple column is "yes". The rest of
		// the test depends on the server data holding at least one such question.
		int multiple = -1;
		for (int i = 0; i < 30 && multiple < 0; i++) {
			Cursor c = test.qdb.fetchDBid(test.alqid.get(i));
			c.moveToFirst();
			if (c.getString(c.getColumnIndex("is_multiple")).equals("yes"))
				multiple = i;
		}
		ListView list = (ListView) test.findViewById(R.id.left_drawer2);
		// A pick from the drawer list posts its work to the main looper, which is idled before the
		// options are read.
		list.performItemClick(null, multiple, multiple);
		ShadowLooper.idleMainLooper();
		String answer = StandardTestTest.answerOf(test, multiple);
		View options = test.findViewById(R.id.fll);
		int[] boxes = { R.id.chkA, R.id.chkB, R.id.chkC, R.id.chkD };
		// wrongLetter gives the first letter from A that is not in the answer. It is ticked first
		// so that the stored choices include one wrong letter.
		CheckBox wrong = (CheckBox) options.findViewById(boxes[StandardTestTest.wrongLetter(answer) - 'A']);
		wrong.performClick();
		for (char letter : answer.toCharArray())
			options.findViewById(boxes[letter - 'A']).performClick();
		// Each ticked box is stored as its own row: the wrong letter plus the answer's letters
		// make three here. Unticking the wrong one removes its row, leaving two.
		assertEquals(3, test.db.fetchData(test.alqid.get(multiple)).getCount());
		wrong.performClick();
		assertEquals(2, test.db.fetchData(test.alqid.get(multiple)).getCount());
		// Uses question two when the multiple-answer question is the first one, and question one
		// otherwise.
		int single = multiple == 0 ? 1 : 0;
		list.performItemClick(null, single, single);
		ShadowLooper.idleMainLooper();
		assertTrue(StandardTestTest.text(test, R.id.tvstandardques).startsWith("Q." + (single + 1) + ")"));
		// Single-answer questions use radio buttons, so clicking the first letter of the stored
		// answer answers them correctly.
		StandardTestTest.option(test, StandardTestTest.answerOf(test, single).charAt(0)).performClick();

		AfterTestActivity after = finishTest(test);
		assertEquals("30", StandardTestTest.text(after, R.id.tvtotalnumberofquestions));
		// Two of the thirty questions were answered, and both correctly.
		assertEquals("2", StandardTestTest.text(after, R.id.tvtotalquestionsattempted));
		assertEquals("2", StandardTestTest.text(after, R.id.tvcorrect));

		after.findViewById(R.id.btnReview).performClick();
		ActivityController<StandardTabActivity> reviewing = Robolectric.buildActivity(StandardTabActivity.class, shadowOf(after).getNextStartedActivity()).setup();
		StandardTabActivity review = reviewing.get();
		ListView reviewList = (ListView) review.findViewById(R.id.left_drawer2);
		reviewList.performItemClick(null, multiple, multiple);
		ShadowLooper.idleMainLooper();
		options = review.findViewById(R.id.fll);
		// In review, each letter of the correct answer is drawn in the background colour and the
		// wrong pick is not. Both answered questions get the right-answer list background.
		int highlight = review.getResources().getColor(R.color.background);
		for (char letter : answer.toCharArray())
			assertEquals(highlight, ((CheckBox) options.findViewById(boxes[letter - 'A'])).getCurrentTextColor());
		assertFalse(highlight == ((CheckBox) options.findViewById(boxes[StandardTestTest.wrongLetter(answer) - 'A'])).getCurrentTextColor());
		assertEquals(R.drawable.rightselector, StandardTestTest.drawn(review.findViewById(R.id.butnexp)));
		assertEquals(R.drawable.listrightselector, StandardTestTest.drawn(reviewList.getAdapter().getView(multiple, null, reviewList)));
		assertEquals(R.drawable.listrightselector, StandardTestTest.drawn(reviewList.getAdapter().getView(single, null, reviewList)));
		// After recreation, the review starts again from question one.
		assertTrue(StandardTestTest.text(reviewing.recreate().get(), R.id.tvstandardques).startsWith("Q.1)"));
	}

	/** Finishes a test from the menu's finish item and opens its results. */
	static AfterTestActivity finishTest(StandardTabActivity test) {
		// Finishing needs Yes in the confirmation dialog; the results screen is then built from
		// the intent the test started.
		shadowOf(test).clickMenuItem(R.id.finishtest);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		return Robolectric.buildActivity(AfterTestActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
	}

	/**
	 * Opens the question-count dialog, types count, presses its button, and idles the main looper
	 * so any toast or loading from that press has run. The count field must be enabled.
	 */
	static void askFor(CustomTabInstructions ins, String count) {
		ins.findViewById(R.id.btnstartcustomtest).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		EditText number = (EditText) dialog.findViewById(R.id.etinput);
		assertTrue(number.isEnabled());
		number.setText(count);
		dialog.findViewById(R.id.btninput).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void customTestFromChosenTopics() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		CustomTabInstructions ins = (CustomTabInstructions) SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Custom Test"));
		ListView topics = (ListView) ins.findViewById(R.id.customtopiclist);
		// The topic list holds the three topics served by QuestionServer.
		assertEquals(3, topics.getAdapter().getCount());
		assertEquals("Java Basics", topics.getAdapter().getItem(0));

		// The errors are checked in turn: an empty count, no topic selected, a count over thirty,
		// and more questions than the chosen topics hold. The dialog stays open after an empty
		// count.
		askFor(ins, "");
		assertEquals("Please enter the number of questions", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		askFor(ins, "10");
		assertEquals("Please select at least one topic", ShadowToast.getTextOfLatestToast());
		// Clicking topic two twice turns it back off, so only topic zero remains selected.
		topics.performItemClick(null, 2, 2);
		topics.performItemClick(null, 2, 2);
		topics.performItemClick(null, 0, 0);
		assertTrue(topics.isItemChecked(0));
		assertFalse(topics.isItemChecked(2));
		askFor(ins, "31");
		assertEquals("You cannot choose more than 30 questions", ShadowToast.getTextOfLatestToast());
		askFor(ins, "20");
		// The selected topic cannot supply twenty questions, so nothing is started; ten then
		// passes and starts the pick screen.
		assertEquals("Please select more topics.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(ins).getNextStartedActivity());
		askFor(ins, "10");
		Intent pick = shadowOf(ins).getNextStartedActivity();
		assertEquals("custom", pick.getStringExtra("testtype"));

		CostumTabActivity2 chosen = Robolectric.buildActivity(CostumTabActivity2.class, pick).setup().get();
		assertEquals("10", StandardTestTest.text(chosen, R.id.txtcustomins2));
		// Time is two minutes per question, so ten questions give 00:20:00.
		assertEquals("00:20:00", StandardTestTest.text(chosen, R.id.txtcustomins4));
		chosen.findViewById(R.id.btncustomStartTest).performClick();
		Intent start = shadowOf(chosen).getNextStartedActivity();
		// A custom test starts with code "55"; the standard test uses "00" and review uses "11".
		assertEquals("55", start.getStringExtra("code"));

		StandardTabActivity test = Robolectric.buildActivity(StandardTabActivity.class, start).setup().get();
		assertEquals(10, test.alqid.size());
		for (String id : test.alqid)
			assertTrue(Integer.parseInt(id) <= 12);
		assertTrue(StandardTestTest.text(test, R.id.tvclock).matches("00:20:00|00:19:59"));
		AfterTestActivity after = finishTest(test);
		assertEquals("10", StandardTestTest.text(after, R.id.tvtotalnumberofquestions));
		// A custom result is stored only in the custom statistics table, so the standard table
		// stays empty.
		statsdb sdb = new statsdb(after);
		sdb.openDB();
		assertEquals(1, sdb.fetchDataCustom().getCount());
		assertEquals(0, sdb.fetchDataStandard().getCount());
	}

	@Test
	public void returningToTheTopicsReloadsThem() throws Exception {
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		// The controller is kept so the activity can be taken through pause, stop, restart and
		// resume.
		ActivityController<CustomTabInstructions> controller = Robolectric.buildActivity(CustomTabInstructions.class,
				SecondActivityTest.tabIntent(host, "Custom Test")).setup();
		ListView topics = (ListView) controller.get().findViewById(R.id.customtopiclist);
		List<Runnable> loading = new ArrayList<>();
		// From here AsyncTasks are queued instead of run, so the reload started on return runs
		// only when the queue is run by hand below.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		controller.pause().stop().restart().resume();
		topics.layout(0, 0, topics.getWidth(), topics.getHeight() + 1);
		loading.forEach(Runnable::run);
		ShadowLooper.idleMainLooper();
		assertEquals(3, topics.getAdapter().getCount());
		topics.performItemClick(null, 1, 1);
		// After the reload, clicking row one must leave exactly that topic in selecteditems.
		assertEquals("[" + topics.getAdapter().getItem(1) + "]", controller.get().selecteditems.toString());
	}

	/**
	 * Builds the pick screen directly. Its url is the url4 string followed by the comma-separated
	 * topic ids, and it also gets the ids, testtype custom, and the requested length len.
	 */
	static CostumTabActivity2 pick(String topics, int len) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CostumTabActivity2.class)
				.putExtra("url", RuntimeEnvironment.getApplication().getString(R.string.url4) + topics)
				.putExtra("ids", topics).putExtra("testtype", "custom").putExtra("len", len);
		return Robolectric.buildActivity(CostumTabActivity2.class, i).setup().get();
	}

	@Test
	public void pickTakesAtMostTheAvailableAndThirtyAtTwoMinutesEach() {
		// Topic "1" holds twelve questions, so a request for twenty takes all twelve at two
		// minutes each, which is 00:24:00. A request for 35 over three topics is capped at thirty,
		// which is 01:00:00.
		CostumTabActivity2 fewer = pick("1", 20);
		assertEquals("12", StandardTestTest.text(fewer, R.id.txtcustomins2));
		assertEquals("00:24:00", StandardTestTest.text(fewer, R.id.txtcustomins4));
		assertEquals(12, fewer.ids.split(",").length);
		CostumTabActivity2 capped = pick("1,2,3", 35);
		assertEquals("30", StandardTestTest.text(capped, R.id.txtcustomins2));
		assertEquals("01:00:00", StandardTestTest.text(capped, R.id.txtcustomins4));
		assertEquals(30, capped.ids.split(",").length);
	}

	@Test
	public void serverDownShowsNetworkErrorAndCloses() throws Exception {
		// With the server stopped, both the pick screen and the premium standard test fail to
		// load, toast "Network Error.", and finish.
		server.stop(0);
		server = null;
		CostumTabActivity2 chosen = pick("1", 10);
		assertEquals("Network Error.", ShadowToast.getTextOfLatestToast());
		assertTrue(chosen.isFinishing());

		ShadowToast.reset();
		SecondActivity host = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandardTabInstructions ins = (StandardTabInstructions) SecondActivityTest.open(SecondActivityTest.tabIntent(host, "Standard Test"));
		ins.findViewById(R.id.btnStartTest).performClick();
		StandardTabActivity test = Robolectric.buildActivity(StandardTabActivity.class, shadowOf(ins).getNextStartedActivity()).setup().get();
		// Checks whether the toast was shown at all, not only whether it is the latest one.
		assertTrue(ShadowToast.showedToast("Network Error."));
		assertTrue(test.isFinishing());
	}
}
