package com.selvorix.symmetry.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvorix.symmetry.activities.TypefaceUtil;

/**
 * La TextView standard di Symmetry
 */
public class SymmetryTextView extends TextView {
    /**
     * Costruttore
     * @param context Il context
     * @param attrs Gli attributi
     */
    public SymmetryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Costruttore
     * @param context Il context
     */
    public SymmetryTextView(Context context) {
        super(context);
        setup(context);
    }

    public SymmetryTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Called from every constructor so that XML and code instances look the same. A multiplier of
     * 0.8 with no extra spacing tightens lines to 80% of the font's default.
     */
    private void setup(Context context)
    {
        TypefaceUtil.setTypeface(context,this);
        setLineSpacing(0.0f, 0.8f);
    }
}
