/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and
 * switches its text color between a focused and an unfocused color. The constructors read styled
 * attributes once. Focus changes and text changes both go through applyFocusState, which sets the
 * right-hand compound drawable and currentColor. onDraw re-applies currentColor, and onTouchEvent
 * clears the text when a touch ends over the icon.
 */
package com.selnetra.marketcore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.selnetra.marketcore.R;

import java.lang.reflect.Field;

public class SuperEditText extends EditText {

    /**
     *下划线笔
     */
    private Paint linePaint;

    /**
     *删除键
     */
    private Drawable clearIcon;
    private int clearIconRes;

    /**
     *获取焦点颜色
     */
    private int focusedColor;

    /**
     *没有获取焦点颜色
     */
    private int unfocusedColor;

    /**
     *当前颜色
     */
    private int currentColor;



    /**
     *清除笔开始的x
     */
    private int boundLeft;

    /**
     *清除笔开始的y
     */
    private int boundTop;

    /**
     *清除笔结束的x
     */
    private int boundRight;

    /**
     *清除笔结束的y
     */
    private int boundBottom;

    /**
     *光标的R值
     */
    private int cursorRes;

    private int lineMode;

    public SuperEditText(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    @TargetApi(16)
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText);

        // The numbers passed to the TypedArray getters are positions within the SuperEditText
        // styleable array; when unset, the icon falls back to the bundled delete drawable.
        clearIconRes = typedArray.getResourceId(5, R.drawable.ic_delete_small);
        clearIcon = getResources().getDrawable(clearIconRes);

        // Unset bounds give a 60 by 60 pixel box at the origin; setBounds is needed because
        // setCompoundDrawables draws the drawable at the bounds it already has.
        boundLeft = typedArray.getInteger(3, 0);
        boundTop = typedArray.getInteger(4, 0);
        boundRight = typedArray.getInteger(2, 60);
        boundBottom = typedArray.getInteger(1, 60);

        clearIcon.setBounds(boundLeft, boundTop, boundRight, boundBottom);

        cursorRes = typedArray.getResourceId(0, R.drawable.cursor);

        // 通过反射设置光标资源
        try {
            // Writes TextView's private cursor resource field by reflection; if the field is
            // absent or inaccessible, the exception is printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, cursorRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        linePaint = new Paint();
        linePaint.setStrokeWidth(2f);

        int defaultLineColorFocused = context.getResources().getColor(R.color.lineColor_click);
        int defaultLineColorUnfocused = context.getResources().getColor(R.color.lineColor_unclick);

        focusedColor = typedArray.getColor(6, defaultLineColorFocused);
        unfocusedColor = typedArray.getColor(7, defaultLineColorUnfocused);

        // The view starts unfocused, so the line paint and text begin in the unfocused color.
        currentColor = unfocusedColor;
        linePaint.setColor(currentColor);
        setTextColor(currentColor);

        lineMode = typedArray.getInteger(8, 1);
        typedArray.recycle();
    }



    /**
     * 根据焦点状态显示删除键并设置颜色
     */

    private void applyFocusState(boolean showClearIcon, boolean hasFocus) {
        // Slot 2 is the right-hand drawable, which onTouchEvent checks to know whether the icon is
        // showing.
        setCompoundDrawables(null, null, showClearIcon ? clearIcon : null, null);
        currentColor = hasFocus ? focusedColor : unfocusedColor;
        setTextColor(currentColor);
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(currentColor);
        setTextColor(currentColor);
        getScrollX();
        getMeasuredWidth();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus on an empty field switches to the focused color but shows no icon.
        applyFocusState(focused && length() > 0, focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // While focused, typing the first character shows the icon and deleting the last one hides
        // it.
        applyFocusState(hasFocus() && text.length() > 0, hasFocus());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touched = false;
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip spans the icon's bounds width, ending at the right padding; for
            // example, width 500, right padding 20 and bounds 0..60 accept x from 420 to 480.
            if (event.getX() <= (getWidth() - getPaddingRight()) && event.getX() >= (getWidth() - getPaddingRight() - clearIcon.getBounds().width())) {
                touched = true;
            }
            if (touched) {
                this.setText("");
            }

        }
        // The event still reaches the superclass, so normal cursor and focus handling runs even
        // after a clear.
        return super.onTouchEvent(event);
    }

}
