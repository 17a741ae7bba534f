/*
 * Builds each adapter directly on a bare Robolectric activity and asks it for row views, then
 * checks what those rows show. The grid test also checks that a recycled cell is reused and
 * rebound to its new position. The topic test checks that each row's checkbox both reflects and
 * edits the adapter's citems list, where a null entry means that row is unchecked.
 */
package com.alnodex.bodaciousexamsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The grid and topic adapters of the custom test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAdaptersTest {

	@Test
	public void gridCellsShowTheirOwnTextAndImage() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(a);
		customgrid adapter = new customgrid(a, new String[] { "First", "Second" }, R.drawable.testicon);
		View first = adapter.getView(0, null, grid);
		View second = adapter.getView(1, null, grid);
		assertEquals("First", ((TextView) first.findViewById(R.id.Gridtext)).getText().toString());
		// Passing the first cell back as the convert view must return that same view object, now
		// bound to position one, so it reads "Second".
		assertEquals(first, adapter.getView(1, first, grid));
		assertEquals("Second", ((TextView) first.findViewById(R.id.Gridtext)).getText().toString());
		assertEquals("Second", ((TextView) second.findViewById(R.id.Gridtext)).getText().toString());
		assertEquals(R.drawable.testicon, shadowOf(((ImageView) first.findViewById(R.id.gridimage)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void topicRowsKeepTheirOwnCheckedState() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(a);
		customtopicadapter adapter = new customtopicadapter(a, new ArrayList<>(Arrays.asList("One", "Two", "Three")));
		// citems runs in step with the rows: the null at index one marks "Two" as unchecked, while
		// "One" and "Three" start checked.
		adapter.citems.addAll(Arrays.asList("One", null, "Three"));
		CheckBox second = (CheckBox) adapter.getView(1, null, list).findViewById(R.id.customchk24);
		assertFalse(second.isChecked());
		CheckBox first = (CheckBox) adapter.getView(0, null, list).findViewById(R.id.customchk24);
		assertTrue(first.isChecked());
		// Unchecking row zero must write null at index zero and leave index two alone. Checking
		// row one then writes "Two" at index one, which gives the final list.
		first.performClick();
		assertFalse(((CheckBox) adapter.getView(0, null, list).findViewById(R.id.customchk24)).isChecked());
		assertTrue(((CheckBox) adapter.getView(2, null, list).findViewById(R.id.customchk24)).isChecked());
		second.performClick();
		assertTrue(((CheckBox) adapter.getView(1, null, list).findViewById(R.id.customchk24)).isChecked());
		assertEquals(Arrays.asList(null, "Two", "Three"), adapter.citems);
	}
}
