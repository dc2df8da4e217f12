/*
 * An ImageButton that draws an expanding, fading effect bitmap behind its image and delivers
 * clicks itself. Each ACTION_DOWN plays the click sound and starts a 500 ms animator whose updates
 * set effectAlpha and effectScale and invalidate; onDraw then draws the bitmap centred with those
 * values before the image. setOnClickListener keeps the listener privately, and the animator's end
 * calls it unless the touch listener has marked the tap cancelled.
 */
package com.selvorix.symmetry.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.AudioManager;

/**
 * Il bottone standard di Symmetry Flat
 */
public class SymmetryImageButtonFlat extends ImageButton {
    /**
     * True only while the listener is being called inside onAnimationEnd, and reset right after,
     * so an end callback reached during that call skips the click.
     */
    boolean onClickCalled = false;
    /**
     * Set when the press is cancelled or the finger is lifted off the button, so the pending
     * effect's end does not click. A new ACTION_DOWN clears it.
     */
    boolean tapCancelled = false;

    /**
     * Costruttore
     * @param context Il context
     * @param attrs Gli attributi
     */
    public SymmetryImageButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Costruttore
     * @param context Il context
     */
    public SymmetryImageButtonFlat(Context context) {
        super(context);
        setup();
    }

    /* Effetto Click */
    private Bitmap effectBitmap;
    /**
     * Both start at 0, so the destination rect has zero size and full transparency until the first
     * press animates them.
     */
    private float effectAlpha;
    private float effectScale;
    private Paint effectPaint;
    private Rect effectRectDest;
    private Rect effectRectSrc;

    private void setup() {
        effectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_effect);
        effectAlpha = 0f;
        effectScale = 0f;
        effectPaint = new Paint();
        // The source rect covers the whole bitmap, so the complete image is stretched into
        // whatever destination rect onDraw computes.
        effectRectSrc = new Rect(0, 0, effectBitmap.getWidth(), effectBitmap.getHeight());
        effectRectDest = new Rect();

        if (!isInEditMode()) {
            setSoundEffectsEnabled(false);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tapCancelled = false;

                        AudioManager.getInstance().playButtonClick();

                        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0f, 1f);
                        scaleAnimation.setInterpolator(new AccelerateInterpolator());
                        scaleAnimation.setDuration(500);
                        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();
                                // Worked example: value 0.5 gives alpha 0.5 and scale 0.7; at 1
                                // the effect is 40% larger than the view and fully transparent.
                                // The accelerating curve keeps the growth slow at first.
                                effectAlpha = 1f - value;
                                effectScale = 1.4f * value;
                                invalidate();
                            }
                        });
                        // The click is delivered only when the effect finishes, 500 ms after the
                        // press, whether or not the finger has been lifted, unless the tap was
                        // cancelled by then.
                        scaleAnimation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                if (onClickListener != null && !onClickCalled && !tapCancelled) {
                                    onClickCalled = true;
                                    onClickListener.onClick(SymmetryImageButtonFlat.this);
                                }

                                // Cleared after every end, so the next press can click again.
                                onClickCalled = false;
                            }
                        });
                        scaleAnimation.start();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP
                            && !new Rect(0, 0, getWidth(), getHeight()).contains((int) event.getX(), (int) event.getY())) {
                        // Because && binds tighter than ||, CANCEL always cancels, but UP cancels
                        // only when outside the view. Worked example: on a 100x50 button, UP at
                        // (120,20) falls outside; Rect.contains also excludes x=100 and y=50.
                        tapCancelled = true;
                    }
                    // Returning false lets ImageButton keep its pressed-state handling; the click
                    // itself still comes only from the animator's end.
                    return false;
                }
            });
        }
    }

    private OnClickListener onClickListener;

    /**
     * super is not called, so View holds no listener of its own and clicks reach this listener
     * only through the animator.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The effect is drawn before super.onDraw so the button image sits on top. Worked example for
     * 200x100 at scale 0.7: cx 100 and cy 50 give the rect (30,15)-(170,85).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Effect
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        effectRectDest.left = Math.round(cx - effectScale * cx);
        effectRectDest.right = Math.round(cx + effectScale * cx);
        effectRectDest.top = Math.round(cy - effectScale * cy);
        effectRectDest.bottom = Math.round(cy + effectScale * cy);

        // Maps the 0..1 fraction onto the Paint alpha range 0..255; 0.5 gives 128.
        effectPaint.setAlpha(Math.round(255f * effectAlpha));
        canvas.drawBitmap(effectBitmap, effectRectSrc, effectRectDest, effectPaint);

        super.onDraw(canvas);
    }
}
