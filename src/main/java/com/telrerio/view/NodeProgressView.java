/*
 * Draws a horizontal step indicator. setData copies the nodes and the index of the last node
 * reached, then asks for a new layout and a redraw. onMeasure sets the height from the circle
 * radius and the text size. onDraw splits the width into equal cells, one per node, and draws the
 * connecting lines before the circles, so each circle covers the line ends. Nodes up to position
 * are orange and later ones are grey.
 */
package com.telrerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telrerio.bean.IDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点进度条: the nodes of setData side by side on one line, each with its label under it. Nodes
 * up to the given index, and the line between them, are highlighted.
 */
public class NodeProgressView extends View {

    private static final int COLOR_DONE = 0xFFF58220;
    private static final int COLOR_TODO = 0xFFDDDDDD;
    private static final int COLOR_TEXT = 0xFF666666;

    private final List<IDataBean> nodes = new ArrayList<>();
    /**
     * -1 leaves every node grey; a value at or past the last index colours them all.
     */
    private int position = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float lineWidth;
    private final float textSize;

    public NodeProgressView(Context context) {
        this(context, null);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        lineWidth = 3 * density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    /**
     * @param position index of the last node reached (-1: none)
     */
    public void setData(List<IDataBean> data, int position) {
        // The list is copied, so later changes to the caller's list do not show until the next
        // setData.
        nodes.clear();
        if (data != null) {
            nodes.addAll(data);
        }
        this.position = position;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the circle plus 2.5 text heights, e.g. radius 12 px and text 24 px give 24 + 60
        // = 84 px plus padding; an exact height spec overrides this and an at-most spec caps it.
        int height = (int) (radius * 2 + textSize * 2.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = nodes.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each node sits at the centre of its own cell: 3 nodes across 300 px put the centres at
        // 50, 150 and 250.
        float cellWidth = width / count;
        // The line sits one text height above the middle, which leaves room for the label under
        // the circle.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - textSize;
        paint.setStrokeWidth(lineWidth);
        // the line between neighbours: highlighted when both are reached
        for (int i = 0; i < count - 1; i++) {
            float x1 = left + cellWidth * (i + 0.5f);
            float x2 = left + cellWidth * (i + 1.5f);
            // Segment i joins node i to node i+1 and is orange only once node i+1 is reached, so
            // position 1 colours only the first segment.
            paint.setColor(i + 1 <= position ? COLOR_DONE : COLOR_TODO);
            canvas.drawLine(x1, centerY, x2, centerY, paint);
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = left + cellWidth * (i + 0.5f);
            paint.setColor(i <= position ? COLOR_DONE : COLOR_TODO);
            canvas.drawCircle(x, centerY, radius, paint);
            String text = nodes.get(i).getTextName();
            if (text != null) {
                paint.setColor(i <= position ? COLOR_DONE : COLOR_TEXT);
                // The label's baseline sits 1.5 text heights below the bottom edge of the circle.
                canvas.drawText(text, x, centerY + radius + textSize * 1.5f, paint);
            }
        }
    }
}
