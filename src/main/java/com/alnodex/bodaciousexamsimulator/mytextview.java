/*
 * A TextView that paints a background color, a left edge line and a bottom line from color
 * resources, then draws its text on top. All three constructors call init, which prepares the
 * paints and the background color that draw uses.
 */
package com.alnodex.bodaciousexamsimulator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class mytextview extends TextView {
	Paint marginPaint;
	Paint linepaint;	int backcolor;
	float margin;
	public mytextview(Context context, AttributeSet ats, int ds) {
		super(context, ats, ds);
		init();
	}

	public mytextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init(){
		Resources myr=getResources();
		marginPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		marginPaint.setColor(myr.getColor(R.color.margin));
		linepaint= new Paint(Paint.ANTI_ALIAS_FLAG);
		linepaint.setColor(myr.getColor(R.color.lines));
		backcolor=myr.getColor(R.color.background);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(backcolor);
		// Uses the measured size, so the lines follow the width and height from the last measure
		// pass.
		canvas.drawLine(0, 0,0, this.getMeasuredHeight(), linepaint);
		canvas.drawLine(0,this.getMeasuredHeight(), this.getMeasuredWidth(), this.getMeasuredHeight(), linepaint);
		canvas.drawRect(50, 50, 50, 50, linepaint);
		// With margin at 0, the margin line lies on the left edge line and the translate moves
		// nothing.
		margin=0;
		canvas.drawLine(margin, 0, margin, this.getMeasuredHeight(), marginPaint);
		// save and restore keep the translation from affecting later drawing on the same canvas.
		canvas.save();
		canvas.translate(margin, 0);
		super.draw(canvas);
		canvas.restore();
	}
	public mytextview(Context context) {
		super(context);
		init();
	}

}
