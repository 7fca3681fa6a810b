// Stand-in for CircleView (com.github.pavlospt:circleview is not served): a circle filled in the
// background colour, with the title text centred on it in white.
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    /**
     * Reads none of CircleView's own XML attributes, so a title or colours set in a layout are
     * ignored here, unlike in the library.
     */
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        invalidate();
    }

    public String getTitleText() {
        return titleText;
    }

    /** Fills the circle, not the whole view. */
    @Override
    public void setBackgroundColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, y = getHeight() / 2f;
        canvas.drawCircle(x, y, Math.min(x, y), fill);
        canvas.drawText(titleText, x, y - (text.ascent() + text.descent()) / 2, text);
    }
}
