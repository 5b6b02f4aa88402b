/*
 * Fills a rectangle from the left edge, its width the loaded share of the view's width, in a color
 * setColor can replace.
 */
package com.rallarex.basecomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar across the top of a web page showing how far it has loaded; it hides itself at 100.
 */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FC3E35"));
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a name
        // without the leading #.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    /**
     * Progress is left as last set, so after a finished load the bar draws full width until
     * setProgress lowers it.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void setProgress(int newProgress) {
        // Clamped, so 150 fills the width and hides the view, and -5 draws nothing.
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 1080-pixel view, progress 40 fills 432 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
