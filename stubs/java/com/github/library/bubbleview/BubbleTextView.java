// Stands in for BubbleTextView (com.github.library.bubbleview, not served here): a text view that,
// given no background of its own, sits in a rounded light grey bubble.
package com.github.library.bubbleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xFFE8E8E8);
            bubble.setCornerRadius(12 * density);
            setBackground(bubble);
            int pad = (int) (8 * density);
            setPadding(Math.max(getPaddingLeft(), pad), Math.max(getPaddingTop(), pad),
                    Math.max(getPaddingRight(), pad), Math.max(getPaddingBottom(), pad));
        }
    }
}
