/*
 * Stand-in for appcompat's internal MenuBuilder, which no release served here holds; the app
 * only constructs it with a Context.
 */
package android.support.v7.internal.view.menu;

import android.content.Context;

public class MenuBuilder {

	public MenuBuilder(Context context) {
	}
}
