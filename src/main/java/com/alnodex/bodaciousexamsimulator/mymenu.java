/*
 * A MenuBuilder subclass that only passes its context to the parent.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Context;
import android.support.v7.internal.view.menu.MenuBuilder;

public class mymenu extends MenuBuilder {

	public mymenu(Context context) {
		super(context);
	}
}
