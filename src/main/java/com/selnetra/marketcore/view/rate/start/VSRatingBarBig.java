/*
 * Larger, touch-driven variant of the same star drawing: each press sets the rating in half-star
 * steps from the touch's x position. Unlike the smaller bar, every construction decodes both
 * bitmaps again and replaces the static ones that all instances draw. The default rating 0 draws
 * every star empty, while setRating turns 0 into 5.
 */
package com.selnetra.marketcore.view.rate.start;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnetra.marketcore.R;

public class VSRatingBarBig extends View {

	// 位图及大小
	private static Bitmap fullStarBitmap;
	private static Bitmap emptyStarBitmap;
	private int starWidth;
	private int starHeight;

	private int measuredHeight;

	// 画笔及区域
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	private Rect destRect = new Rect();
	private Rect srcRect = new Rect();

	// 星星的相关信息
	private int maxRating = 5;// 最大评分
	private int numStars = 5;// 星星个数
	private float rating = 0.0f;// 当前评分

	private int emptyStarResId = R.drawable.ic_star;
	private int fullStarResId = R.drawable.ic_stared;

	public VSRatingBarBig(Context context) {
		this(context, null, 0);
	}

	public VSRatingBarBig(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VSRatingBarBig(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Applies only if the initialised ids are not positive, and then uses the big drawables.
		if (emptyStarResId <= 0) {
			emptyStarResId = R.drawable.icon_big_star_empty;
		}
		if (fullStarResId <= 0) {
			fullStarResId = R.drawable.icon_big_star_full;
		}
		emptyStarBitmap = BitmapFactory.decodeResource(getResources(), emptyStarResId);
		fullStarBitmap = BitmapFactory.decodeResource(getResources(), fullStarResId);
	}

	// 按触摸位置以半星为单位设置评分
	private void updateRatingFromTouch(int x) {
		// The width is split into ten half-star cells by integer division; at width 300 a touch at
		// x 75 lands in cell 2 and sets 1.5, x 0 sets 0.5 and x 299 sets 5.0. A width under 10
		// makes the divisor 0.
		setRating((x / (getWidth() / 10) + 1) * 0.5f);
	}

	/** 绘制星星 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if (emptyStarBitmap != null && starWidth > 0 && starHeight > 0) {
			// 计算绘制范围
			int numStars = this.numStars;
			// With rating 0 this is 0, so star 0 takes the split branch with nothing filled and
			// the rest draw empty.
			float ratingStarNumPosition = rating * numStars / maxRating;
			destRect.set(0, (measuredHeight - starHeight) / 2, starWidth, (measuredHeight - starHeight) / 2
				+ starHeight);
			// 遍历绘制
			for (int i = 0; i < numStars; i++) {
				if (i < (ratingStarNumPosition - 1)) {
					canvas.drawBitmap(fullStarBitmap, null, destRect, paint);// 整个星星都绘制
				} else if (i > ratingStarNumPosition) {
					canvas.drawBitmap(emptyStarBitmap, null, destRect, paint);// 整个星星都绘制
				} else {
					float needDraw = ratingStarNumPosition - i;
					int tmpStarWidth = emptyStarBitmap.getWidth();
					int tmpStarHeight = emptyStarBitmap.getHeight();
					float rad = needDraw;

					// 绘制合成后的矩形
					int fromLefts = destRect.left;
					srcRect.set(0, 0, (int) (tmpStarWidth * rad), tmpStarHeight);
					// Example: starWidth 60 and rad 0.5 give a filled part 30 wide, and the empty
					// part then covers the other 30.
					destRect.right = (int) (starWidth * rad) + fromLefts;
					canvas.drawBitmap(fullStarBitmap, srcRect, destRect, paint);
					// 绘制后半部分
					destRect.left = destRect.right;
					destRect.right = starWidth + fromLefts;
					srcRect.set((int) (tmpStarWidth * rad), 0, tmpStarWidth, tmpStarHeight);
					canvas.drawBitmap(emptyStarBitmap, srcRect, destRect, paint);
					destRect.left = fromLefts;
				}
				destRect.left = destRect.right;
				destRect.right += starWidth;
			}
		} else {
			super.onDraw(canvas);
		}
	}

	/** 计算宽高 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// Taken from the spec first but replaced by starHeight below whenever the bitmap has a
		// size; only the super.onMeasure path keeps the spec height.
		int heightSpecSize = measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// 获取星星位图大小
		if (emptyStarBitmap != null) {
			int tmpStarWidth = emptyStarBitmap.getWidth();
			int tmpStarHeight = emptyStarBitmap.getHeight();
			if (tmpStarWidth > 0 && tmpStarHeight > 0) {
				int numStars = this.numStars;
				if (widthSpecMode == MeasureSpec.EXACTLY) {
					// 充满控件
					this.starWidth = widthSpecSize / numStars;
				} else {
					this.starWidth = tmpStarWidth;
				}
				if (heightSpecMode == MeasureSpec.EXACTLY) {
					// 充满控件
					this.starHeight = heightSpecSize;
				} else {
					this.starHeight = tmpStarHeight;
				}
				// 缩放
				if (this.starHeight * tmpStarWidth > this.starWidth * tmpStarHeight) {
					// 使用宽度
					this.starHeight = this.starWidth * tmpStarHeight / tmpStarWidth;
				} else if (this.starHeight * tmpStarWidth < this.starWidth * tmpStarHeight) {
					// 使用高度
					this.starWidth = this.starHeight * tmpStarWidth / tmpStarHeight;
				}
				measuredHeight = this.starHeight;
				setMeasuredDimension(this.starWidth * numStars, this.starHeight);
				return;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 设置最大等级数 */
	public void setMax(int starsMax) {
		if (starsMax < 0) {
			starsMax = 0;
		}
		// Like setNumStars, this triggers no redraw; it applies at the next draw or touch.
		maxRating = starsMax;
	}

	/** 设置星星个数 */
	public void setNumStars(int num) {
		this.numStars = (num < 0 ? 0 : num);
	}

	/** 设置星星评分 */
	public void setRating(float rating) {
		this.rating = rating;
		if (this.rating <= 0) {
			// A touch always yields at least 0.5, so this replacement only affects direct calls.
			this.rating = 5;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		// Only the press is used, and returning false means the rest of the gesture is not
		// delivered here, so dragging does not change the rating.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			updateRatingFromTouch(x);
		}
		return false;
	}
}
