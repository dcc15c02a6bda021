/*
 * Draws five horizontal bars labelled 5.0 down to 1.0, each as long as its score's share of the
 * total. onLayout derives the row unit, padding and text size from the view's size, and onDraw
 * paints only after that has run. The scores come from the default array or either setScore
 * overload, each of which requests a redraw.
 */
package com.selnetra.marketcore.view.rate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.selnetra.marketcore.R;

public class RateFiveBars extends View {
	private Paint barPaint,textPaint;
	private Bitmap starBitmap;
	private int width = 0;
	private int unitHeight = 0;
	private int padding = 0;
	private int spacing = 0;
	private boolean laidOut = false;

	/**
	 * Default all 100 with total 100, so each bar spans the view width after its label.
	 */
	private int[] scores = {100, 100, 100, 100, 100};
	// 总分，用于计算比例
	private float totalScore = 100;

	public RateFiveBars(Context context) {
		super(context);
		initPaints();
	}

	public RateFiveBars(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		barPaint = new Paint();
		barPaint.setColor(Color.parseColor("#02b9cb"));
		barPaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#02b9cb"));
		starBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_stared)).getBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (laidOut) {
			for (int i = 0; i < 5; i++) {
				// The height is split into 11 units and bar i fills unit 2i+1; at height 220 the
				// unit is 20, so bar 0 spans 20 to 40 and bar 4 spans 180 to 200.
				int top = unitHeight + unitHeight * 2 * i;
				int bottom = unitHeight * (2 + 2 * i);
				// The label's baseline sits on the bar's bottom edge.
				canvas.drawText((5 - i) + ".0",0, bottom, textPaint);
				int left = 0 + (int) textPaint.measureText((i)+".0") + padding + this.unitHeight +padding;
				// Length is the score's share of the width remaining after left. For scores 60,20,10,5,5
				// and 300 remaining, bar 0 is 180 long.
				int right = (int) (scores[i] / totalScore * (width - left) + left);
				canvas.drawRect(new Rect(left, top, right, bottom), barPaint);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = getWidth();
		unitHeight = getHeight() / 11;
		padding = unitHeight / 3;
		textPaint.setTextSize(unitHeight);
		laidOut = true;
	}

	public void setScore(double doubtful) {
		// Changes only bars 1 and 4 and leaves the total as it was; 4.0 gives 64 and 12. At 0 the
		// second division gives infinity and the cast gives Integer.MAX_VALUE.
		scores[1] = (int) (doubtful / 5.0 * 80);
		scores[4] = (int) (5.0 / doubtful * 10);
		postInvalidate();
	}
    public void setScore(int[] scores) {
        if(scores.length == 5) {
            // Keeps the caller's array, not a copy; an array of any other length is ignored with
            // no redraw.
            this.scores = scores;
            totalScore = 0;
            for(int i=0; i<this.scores.length; i++) {
                totalScore += this.scores[i];
            }
            postInvalidate();
        }
    }
}
