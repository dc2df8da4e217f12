/*
 * A Button that, on press, shrinks to 90% over 200 ms with a decelerating curve and plays the
 * shared click sound, then springs back to full size with a strong overshoot on release or cancel.
 * Outside edit mode the listener replaces the system click sound. Padding from resources is
 * applied in every mode, so layout previews keep the same size.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.AudioManager;

/**
 * Il bottone standard di Symmetry
 */
public class SymmetryButton extends Button {
    /**
     * Costruttore
     * @param context Il context
     * @param attrs Gli attributi
     */
    public SymmetryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Costruttore
     * @param context Il context
     */
    public SymmetryButton(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        if (!isInEditMode()) {
            setSoundEffectsEnabled(false);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        animate().setDuration(200).setInterpolator(sDecelerator).scaleX(0.9f).scaleY(0.9f);
                        AudioManager.getInstance().playButtonClick();
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        animate().setDuration(200).setInterpolator(sOvershooter).scaleX(1.0f).scaleY(1.0f);
                    }
                    // Returning false leaves the event to Button, so pressed state and normal
                    // click delivery still happen.
                    return false;
                }
            });
        }

        // This sits outside the edit-mode check, so the preview gets the same padding as the
        // running app.
        int padding = getResources().getDimensionPixelSize(R.dimen.button_padding);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Field initializers run after super() and before the constructor body, so both interpolators
     * already exist when setup installs the listener.
     */
    private DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
    /**
     * A tension of 10 makes the release animation go well past full size before it settles back at
     * 1.0.
     */
    private OvershootInterpolator sOvershooter = new OvershootInterpolator(10f);
}
