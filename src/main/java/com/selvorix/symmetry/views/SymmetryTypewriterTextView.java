/*
 * typeWrite takes the text currently shown, clears it, and posts characterAdder on a Handler,
 * which reveals one more character every mDelay milliseconds until the whole text is shown.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

public class SymmetryTypewriterTextView extends SymmetryTextView {
    private long mDelay = 100; // Default 100ms delay
    private CharSequence mText;
    private int mIndex;
    /**
     * Created with no looper argument, so it posts to the thread that built the view.
     */
    private Handler mHandler = new Handler();

    public SymmetryTypewriterTextView(Context context) {
        super(context);
    }

    public SymmetryTypewriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Worked example with "Hi": the steps show "", "H", then "Hi", and mIndex reaches 3,
            // which is past the length and stops the chain.
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };

    public void typeWrite() {
        mText = getText();
        mIndex = 0;

        setText("");
        // Clearing pending steps first makes a repeat call restart the effect rather than run two
        // chains at once.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    /**
     * Takes effect from the next step posted, including one already in progress.
     */
    public void setTypewriteDelay(long delay) {
        mDelay = delay;
    }
}
