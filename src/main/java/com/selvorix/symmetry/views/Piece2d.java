/*
 * A flat piece whose spark effect animates a value from 0 to 1 and builds a diagonal gradient
 * background from it. spark runs the animation and calls back when it ends. externalSpark sets the
 * same value directly without animating. getBackgroundDrawable turns the current value into either
 * a plain rounded rectangle or the gradient. colorize switches the type at once and calls back
 * immediately.
 */
package com.selvorix.symmetry.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.engine.PieceRule;
import com.selvorix.symmetry.engine.PieceType;

public class Piece2d extends Piece{

	Bitmap reflectionBitmap;

    /**
     * Zero means not sparking. During spark the value climbs from 0 to 1 and is reset to 0 when
     * the animation ends.
     */
    private float sparkValue;

	public Piece2d(Context context) {
		super(context);
	}

	public Piece2d(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setup(AttributeSet attrs) {
		super.setup(attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean isSparking() {
		return sparkValue != 0.0f;
	}

    /**
     * corners is the eight-value radii array, an x and a y for each corner, that RoundRectShape
     * and GradientDrawable both take.
     */
    private Drawable getBackgroundDrawable(float[] corners)
    {
        Drawable result = null;

        // A value of exactly 0 or 1 shows no spark, so the plain shape is used; any value between
        // them builds the gradient.
        if(sparkValue != 0.0f && sparkValue != 1.0f)
        {
            // Interpolate towards white depending on the spark progress
            final int pieceColor = getPieceColor(getPieceType());
            final int sparkColor = Color.parseColor("#FFFFFF");

            // Each channel moves from the piece colour towards 255 by (1 - sparkValue) of the gap.
            // A red of 100 at sparkValue 0.25 gives 100 + (int)(155 * 0.75) = 216. The highlight
            // is therefore strongest early and fades to the piece colour as the value nears 1.
            int r_balance =  Color.red(sparkColor) -  Color.red(pieceColor);
            int g_balance =  Color.green(sparkColor) -  Color.green(pieceColor);
            int b_balance =  Color.blue(sparkColor) -  Color.blue(pieceColor);

            final int sparkProcessedColor = Color.argb(
                    Color.alpha(pieceColor),
                    Color.red(pieceColor) + (int)(r_balance * (1.0f - sparkValue)),
                    Color.green(pieceColor) + (int)(g_balance * (1.0f - sparkValue)),
                    Color.blue(pieceColor) + (int)(b_balance * (1.0f - sparkValue)));

            // Create a gradient based on the sparkValue
            ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory()
            {
                @Override
                public Shader resize(int w, int h)
                {
                    return new LinearGradient(0, 0,
                            Piece2d.this.getWidth(), Piece2d.this.getHeight(),
                            new int[] {
                                    pieceColor,
                                    sparkProcessedColor,
                                    pieceColor, },
                            new float[] {
                                    0, (1.0f - sparkValue),  1
                            }, Shader.TileMode.MIRROR);
                }
            };

            // Create a shape with rounded corners and the generated gradient
            PaintDrawable p = new PaintDrawable();
            p.setShape(new RoundRectShape(corners, null, null));
            p.setShaderFactory(sf);
            result = p;
        }
        else
        {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadii(corners);
            shape.setColor(getPrimaryColor());
            result = shape;
        }

        return result;
    }

	private int getPieceDrawable(PieceType pieceType) {
		return Piece2d.getPieceDrawable(pieceType, this.getIsBig());
	}

	public static int getPieceDrawable(PieceType pieceType, boolean isBig) {
		return 0;
	}

	private Integer getRuleDrawable(PieceRule rule) {
		Integer result = null;
		// A null rule, or a rule without a case, leaves the result null, so callers must handle a
		// missing drawable.
		if(rule != null) {
			switch (rule) {
				case MustBeBlack:
					result = R.drawable.dot_black;
					break;
				case MustBeBlue:
					result = R.drawable.dot_blue;
					break;
				case MustBeRed:
					result = R.drawable.dot_red;
					break;
				case MustBeGreen:
					result = R.drawable.dot_green;
					break;
				case MustBeViolet:
					result = R.drawable.dot_violet;
					break;
				case MustBeWhite:
					result = R.drawable.dot_white;
					break;
                case Still:
                    result = R.drawable.rule_still;
                    break;
			}
		}

		return result;
	}
	
	@Override
	public Piece duplicate() {
		Piece p = new Piece2d(getContext());
        p.setPieceType(this.getPieceType());
        p.setPieceRule(this.getPieceRule());
        p.setBoardCoordinate(this.getBoardCoordinate());
		return p;
	}

    @Override
    public void colorize(PieceType type, Runnable onColorizeEnd) {
        setPieceType(type);
        onColorizeEnd.run();
    }

    @Override
    public void externalSpark(float sparkValue) {
        this.sparkValue = sparkValue;
    }

	@Override
	public void spark(final Runnable onSparkEnd) {
        // Locker and Hidden pieces skip the animation but still run the callback at once, so a
        // caller waiting on it still gets it.
        if(getPieceType() != PieceType.Locker && getPieceType() != PieceType.Hidden) {
            ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1000);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame stores the eased value and invalidates so the view redraws with
                    // the gradient at its new position.
                    sparkValue = (Float) valueAnimator.getAnimatedValue();
                    Piece2d.this.invalidate();
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Resetting to 0 before the callback makes isSparking false by the time the
                    // callback runs.
                    sparkValue = 0.0f;
                    if (onSparkEnd != null)
                        onSparkEnd.run();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            anim.start();
        }
        else
        {
            if (onSparkEnd != null) {
                onSparkEnd.run();
            }
        }
	}
}
