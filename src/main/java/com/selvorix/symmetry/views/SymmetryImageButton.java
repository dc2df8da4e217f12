/*
 * An ImageButton with the same press feedback as the text button: it shrinks to 90% with a
 * decelerating curve and plays the click sound on down, then springs back with a strong overshoot
 * on up or cancel. Outside edit mode it also starts a scale animation loaded from resources once,
 * at construction. The background drawable and FIT_CENTER scaling are set in every mode, after the
 * superclass has applied XML attributes.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.AudioManager;

/**
 * Il bottone standard di Symmetry
 */
public class SymmetryImageButton extends ImageButton {
    /**
     * Costruttore
     * @param context Il context
     * @param attrs Gli attributi
     */
    public SymmetryImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Costruttore
     * @param context Il context
     */
    public SymmetryImageButton(Context context) {
        super(context);
        setup();
    }

    /**
     * Initializers run after super() and before setup is called from the constructor, so the
     * listener never sees these as null.
     */
    private DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
    private OvershootInterpolator sOvershooter = new OvershootInterpolator(10f);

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
                    // Returning false lets ImageButton keep handling the touch, including its own
                    // click delivery.
                    return false;
                }
            });

            // Load the scale animation
            Animation scale = AnimationUtils.loadAnimation(getContext(), R.anim.symmetry_button_scale);
            // This runs once per instance, at construction, not on each press.
            startAnimation(scale);
        }

        // Set after super(), so this replaces any background given in the layout XML; the scale
        // type likewise overrides the XML value.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
