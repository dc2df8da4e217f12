/*
 * Draws a game piece as a cube built from two stacked ellipses, and animates it with a white flash
 * that turns it once and with a short color change. onDraw works out the face colors from the
 * piece type and blends them by the colorize and spark progress. It then hands them to drawCube,
 * which rebuilds six face paths from the two ellipses and paints them back to front. A piece rule
 * adds smaller cubes drawn inside, or a cross image for the still rule. The spark and colorize
 * animators write the progress fields that onDraw reads on each frame.
 */
package com.selvorix.symmetry.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.engine.PieceRule;
import com.selvorix.symmetry.engine.PieceType;

public class PieceIso extends Piece {

    public PieceIso(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public PieceIso(Context ctx) {
        super(ctx);
    }

    @Override
    protected void setup(AttributeSet attrs) {
        // Set before the parent setup runs, so TAG already holds this value during that call.
        TAG = "PieceIso";
        super.setup(attrs);

        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        // Fill and stroke share the face color, so each face's edges are painted as well as its
        // inside.
        drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The paths, matrix and ellipses are created once here; drawCube resets or overwrites them
        // on every call instead of allocating new ones.
        bottomPath = new Path();

        leftBackPath = new Path();
        rightBackPath = new Path();

        leftFrontPath = new Path();
        rightFrontPath = new Path();

        topPath = new Path();

        scaleMatrix = new Matrix();

        // Loaded once and drawn only for the Still rule.
        crossDrawable = getResources().getDrawable(R.drawable.rule_still);

        topEllipse = new Ellipse();
        bottomEllipse = new Ellipse();

    }

    @Override
    public Piece duplicate() {
        // Copies type, rule and board coordinate only; spark and colorize progress are not carried
        // over, so the copy starts idle.
        Piece p = new PieceIso(getContext());
        p.setPieceType(getPieceType());
        p.setPieceRule(getPieceRule());
        p.setBoardCoordinate(getBoardCoordinate());
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Base colors for the current type; the blends below replace them for this frame only.
        int pieceBrightColor = getBrightColor();
        int pieceSecondaryColor = getSecondaryColor();
        int piecePrimaryColor = getPrimaryColor();

        // Colorize progress strictly between 0 and 1 blends each color toward the target type's
        // colors, e.g. at .5 a channel going from 200 to 100 becomes 150.
        if (colorizeValue != 0f && colorizeValue != 1f) {
            int newBrightColor = getPieceBrightColor(colorizeType);
            int newSecondaryColor = getPieceSecondaryColor(colorizeType);
            int newPrimaryColor = getPieceColor(colorizeType);

            pieceBrightColor = interpolateColor(pieceBrightColor, newBrightColor, colorizeValue);
            pieceSecondaryColor = interpolateColor(pieceSecondaryColor, newSecondaryColor, colorizeValue);
            piecePrimaryColor = interpolateColor(piecePrimaryColor, newPrimaryColor, colorizeValue);
        }

        // The flash runs from white back to the piece color. The 0 check matters: 0 is the resting
        // value, and a blend at 0 would give pure white, so it keeps idle pieces in their own
        // colors. At .25 a channel of 0 becomes 255 + (int)(-63.75) = 192.
        if (sparkValue != 0f && sparkValue != 1f) {
            pieceBrightColor = interpolateColor(Color.WHITE, pieceBrightColor, sparkValue);
            pieceSecondaryColor = interpolateColor(Color.WHITE, pieceSecondaryColor, sparkValue);
            piecePrimaryColor = interpolateColor(Color.WHITE, piecePrimaryColor, sparkValue);
        }



        // Full-size cube whose pivot follows sparkValue, so one spark turns it through one full
        // turn. The bottom face is colored only for Hidden pieces; elsewhere color 0 is fully
        // transparent and the face does not show.
        drawCube(canvas, pieceBrightColor, piecePrimaryColor, pieceSecondaryColor, piecePrimaryColor,
                pieceSecondaryColor, (getPieceType() == PieceType.Hidden ? pieceBrightColor : 0), 1f, 1f, sparkValue);

        PieceRule pieceRule = getPieceRule();
        if (pieceRule != null && pieceRule != PieceRule.None) {
            float centerX = currentWidth / 2f;

            float oneQuarterY = currentHeight / 4f;
            float threeQuartersY = oneQuarterY * 3f;

            if (pieceRule != PieceRule.Still) {
                // Half-size cube where color 0 hides the top and back faces, leaving only the
                // secondary-colored front faces and the bright bottom; pivot 0 keeps it still
                // during a spark.
                drawCube(canvas, 0, pieceSecondaryColor, pieceSecondaryColor, 0, 0, pieceBrightColor, .5f, .5f, 0f);
                // A 0.4 cube in the rule's colors drawn over it, showing only the top and back
                // faces; any rule the helpers do not map gets 0 and shows nothing.
                drawCube(canvas, getRuleBrightColor(pieceRule), 0, 0, getRulePrimaryColor(pieceRule), getRuleSecondaryColor(pieceRule), 0, .4f, .4f, 0f);
            }
            else {
                drawCube(canvas, 0, pieceBrightColor, pieceBrightColor, pieceBrightColor, pieceBrightColor, pieceBrightColor, .5f, .5f, 0f);
                // A square of side height/2 centered in the view: for 100x100 the bounds are (25,
                // 25) to (75, 75).
                crossDrawable.setBounds((int) (centerX - oneQuarterY), (int) oneQuarterY, (int) (centerX + oneQuarterY), (int) threeQuartersY);
                crossDrawable.draw(canvas);
            }
        }
    }

    /**
     * Linear blend of each ARGB channel, alpha included, so blending toward 0 also fades to
     * transparent. The (int) cast truncates toward zero: 0 to 255 at .5 gives 127. Callers pass
     * factors between 0 and 1, which keeps every channel within 0..255.
     */
    private int interpolateColor(int colorFrom, int colorTo, float interpolateValue) {
        int alpha = Color.alpha(colorFrom) + (int) ((Color.alpha(colorTo) - Color.alpha(colorFrom)) * interpolateValue);
        int red = Color.red(colorFrom) + (int) ((Color.red(colorTo) - Color.red(colorFrom)) * interpolateValue);
        int green = Color.green(colorFrom) + (int) ((Color.green(colorTo) - Color.green(colorFrom)) * interpolateValue);
        int blue = Color.blue(colorFrom) + (int) ((Color.blue(colorTo) - Color.blue(colorFrom)) * interpolateValue);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Writes all six face paths into the shared fields and paints them before returning, so onDraw
     * can call it several times per frame, each call overwriting the last one's paths. A scale of
     * 1 means full view size; pivotAngle is a fraction of one full turn.
     */
    private void drawCube(Canvas canvas, int topColor, int leftFrontColor, int rightFrontColor,
                          int leftBackColor, int rightBackColor, int bottomColor, float scaleX, float scaleY, float pivotAngle) {

        float width = currentWidth;
        float height = currentHeight;

        if (getDebugActivated())
            Log.i(TAG, "Piece size: (" + Float.toString(width) + ";" + Float.toString(height) + ")");

        float centerX = width / 2f;

        float oneQuarterY = height / 4f;
        // For a view 100 high, the top ellipse is centered at 25 and the bottom at 75, each with
        // lengthX width/2 and lengthY 25.
        float centerY = oneQuarterY * 2f;
        float threeQuartersY = oneQuarterY * 3f;

        // Exact comparison: only a factor other than 1 uses the matrix, so full-size cubes skip
        // the transform and never apply a matrix left over from an earlier call.
        boolean scale = scaleX != 1f || scaleY != 1f;

        if (scale)
            scaleMatrix.setScale(scaleX, scaleY, centerX, centerY);

        topEllipse.lengthX = width / 2;
        topEllipse.lengthY = (centerY) / 2;
        topEllipse.centerX = centerX;
        topEllipse.centerY = oneQuarterY;
        // A pivot of .25 gives -π/2; the bottom ellipse copies the angle so the top and bottom
        // faces turn together.
        topEllipse.angle = 2f * Math.PI * pivotAngle * -1;

        bottomEllipse.lengthX = width / 2;
        bottomEllipse.lengthY = (centerY) / 2;
        bottomEllipse.centerX = centerX;
        bottomEllipse.centerY = threeQuartersY;
        bottomEllipse.angle = topEllipse.angle;

        //BOTTOM PATH

        bottomPath.reset();
        // Each face is a closed quadrilateral through four extreme points: the top and bottom
        // faces use one ellipse each, and each side face joins matching points of both ellipses.
        bottomPath.moveTo(bottomEllipse.getRightX(), bottomEllipse.getRightY());
        bottomPath.lineTo(bottomEllipse.getTopX(), bottomEllipse.getTopY());
        bottomPath.lineTo(bottomEllipse.getLeftX(), bottomEllipse.getLeftY());
        bottomPath.lineTo(bottomEllipse.getBottomX(), bottomEllipse.getBottomY());
        bottomPath.lineTo(bottomEllipse.getRightX(), bottomEllipse.getRightY());

        //LEFT BACK PATH

        leftBackPath.reset();
        leftBackPath.moveTo(topEllipse.getTopX(), topEllipse.getTopY());
        leftBackPath.lineTo(topEllipse.getLeftX(), topEllipse.getLeftY());
        leftBackPath.lineTo(bottomEllipse.getLeftX(), bottomEllipse.getLeftY());
        leftBackPath.lineTo(bottomEllipse.getTopX(), bottomEllipse.getTopY());
        leftBackPath.lineTo(topEllipse.getTopX(), topEllipse.getTopY());

        //RIGHT BACK PATH

        rightBackPath.reset();
        rightBackPath.moveTo(topEllipse.getTopX(), topEllipse.getTopY());
        rightBackPath.lineTo(topEllipse.getRightX(), topEllipse.getRightY());
        rightBackPath.lineTo(bottomEllipse.getRightX(), bottomEllipse.getRightY());
        rightBackPath.lineTo(bottomEllipse.getTopX(), bottomEllipse.getTopY());
        rightBackPath.lineTo(topEllipse.getTopX(), topEllipse.getTopY());

        //LEFT FRONT PATH

        leftFrontPath.reset();
        leftFrontPath.moveTo(topEllipse.getLeftX(), topEllipse.getLeftY());
        leftFrontPath.lineTo(topEllipse.getBottomX(), topEllipse.getBottomY());
        leftFrontPath.lineTo(bottomEllipse.getBottomX(), bottomEllipse.getBottomY());
        leftFrontPath.lineTo(bottomEllipse.getLeftX(), bottomEllipse.getLeftY());
        leftFrontPath.lineTo(topEllipse.getLeftX(), topEllipse.getLeftY());

        //RIGHT FRONT PATH

        rightFrontPath.reset();
        rightFrontPath.moveTo(topEllipse.getBottomX(), topEllipse.getBottomY());
        rightFrontPath.lineTo(topEllipse.getRightX(), topEllipse.getRightY());
        rightFrontPath.lineTo(bottomEllipse.getRightX(), bottomEllipse.getRightY());
        rightFrontPath.lineTo(bottomEllipse.getBottomX(), bottomEllipse.getBottomY());
        rightFrontPath.lineTo(topEllipse.getBottomX(), topEllipse.getBottomY());

        //TOP PATH

        topPath.reset();
        topPath.moveTo(topEllipse.getRightX(), topEllipse.getRightY());
        topPath.lineTo(topEllipse.getTopX(), topEllipse.getTopY());
        topPath.lineTo(topEllipse.getLeftX(), topEllipse.getLeftY());
        topPath.lineTo(topEllipse.getBottomX(), topEllipse.getBottomY());
        topPath.lineTo(topEllipse.getRightX(), topEllipse.getRightY());

        if (scale) {
            // Paths are built at full size and scaled afterwards, so the point math above never
            // depends on the scale.
            bottomPath.transform(scaleMatrix);
            leftBackPath.transform(scaleMatrix);
            rightBackPath.transform(scaleMatrix);
            leftFrontPath.transform(scaleMatrix);
            rightFrontPath.transform(scaleMatrix);
            topPath.transform(scaleMatrix);
        }

        // Pick which side faces are painted first (behind) depending on the rotation
        if (pivotAngle >= 0f && pivotAngle < .125f) {
            // frontPath and backPath name painting order, not face position: the backPath pair is
            // painted first and the frontPath pair over it. The bins are quarter turns shifted by
            // an eighth, centered on 0, .25, .5 and .75, so .3 lands in the second bin. Values at
            // or above .875, and any outside 0..1, take the last branch, which gives the same
            // order as this one.
            frontPath1 = rightBackPath;
            frontPath1Color = rightBackColor;
            frontPath2 = leftBackPath;
            frontPath2Color = leftBackColor;
            backPath1 = rightFrontPath;
            backPath1Color = rightFrontColor;
            backPath2 = leftFrontPath;
            backPath2Color = leftFrontColor;
        } else if (pivotAngle >= .125f && pivotAngle < .375f) {
            frontPath1 = leftBackPath;
            frontPath1Color = leftBackColor;
            frontPath2 = leftFrontPath;
            frontPath2Color = leftFrontColor;
            backPath1 = rightBackPath;
            backPath1Color = rightBackColor;
            backPath2 = rightFrontPath;
            backPath2Color = rightFrontColor;
        } else if (pivotAngle >= .375f && pivotAngle < .625f) {
            frontPath1 = leftFrontPath;
            frontPath1Color = leftFrontColor;
            frontPath2 = rightFrontPath;
            frontPath2Color = rightFrontColor;
            backPath1 = leftBackPath;
            backPath1Color = leftBackColor;
            backPath2 = rightBackPath;
            backPath2Color = rightBackColor;
        } else if (pivotAngle >= .625f && pivotAngle < .875f) {
            frontPath1 = rightFrontPath;
            frontPath1Color = rightFrontColor;
            frontPath2 = rightBackPath;
            frontPath2Color = rightBackColor;
            backPath1 = leftBackPath;
            backPath1Color = leftBackColor;
            backPath2 = leftFrontPath;
            backPath2Color = leftFrontColor;
        } else {
            frontPath1 = rightBackPath;
            frontPath1Color = rightBackColor;
            frontPath2 = leftBackPath;
            frontPath2Color = leftBackColor;
            backPath1 = rightFrontPath;
            backPath1Color = rightFrontColor;
            backPath2 = leftFrontPath;
            backPath2Color = leftFrontColor;
        }

        // Painting order is bottom, the backPath pair, the frontPath pair, then the top, so the
        // top covers the side faces wherever they overlap.
        drawPaint.setColor(bottomColor);
        canvas.drawPath(bottomPath, drawPaint);

        drawPaint.setColor(backPath1Color);
        canvas.drawPath(backPath1, drawPaint);

        drawPaint.setColor(backPath2Color);
        canvas.drawPath(backPath2, drawPaint);

        drawPaint.setColor(frontPath1Color);
        canvas.drawPath(frontPath1, drawPaint);

        drawPaint.setColor(frontPath2Color);
        canvas.drawPath(frontPath2, drawPaint);

        drawPaint.setColor(topColor);
        canvas.drawPath(topPath, drawPaint);
    }

    @Override
    protected int getPieceColor(PieceType pieceType) {
        // Hidden pieces get transparent 0 from all three color lookups, so their faces vanish, and
        // a colorize toward Hidden fades the piece out through the alpha blend.
        return pieceType == PieceType.Hidden ? 0 : super.getPieceColor(pieceType);
    }

    @Override
    protected int getPieceSecondaryColor(PieceType pieceType) {
        return pieceType == PieceType.Hidden ? 0 : super.getPieceSecondaryColor(pieceType);
    }

    @Override
    protected int getPieceBrightColor(PieceType pieceType) {
        return pieceType == PieceType.Hidden ? 0 : super.getPieceBrightColor(pieceType);
    }

    /**
     * Maps each MustBe rule to the primary color of its piece type; null and any other rule give
     * 0, which paints nothing.
     */
    private int getRulePrimaryColor(PieceRule rule) {
        int value = 0;
        if (rule != null) {
            switch (rule) {
                case MustBeBlack:
                    value = getPieceColor(PieceType.Black);
                    break;
                case MustBeBlue:
                    value = getPieceColor(PieceType.Blue);
                    break;
                case MustBeGreen:
                    value = getPieceColor(PieceType.Green);
                    break;
                case MustBeRed:
                    value = getPieceColor(PieceType.Red);
                    break;
                case MustBeViolet:
                    value = getPieceColor(PieceType.Violet);
                    break;
                case MustBeWhite:
                    value = getPieceColor(PieceType.White);
                    break;
            }
        }

        return value;
    }

    /**
     * Same mapping as getRulePrimaryColor, using the secondary color.
     */
    private int getRuleSecondaryColor(PieceRule rule) {
        int value = 0;
        if (rule != null) {
            switch (rule) {
                case MustBeBlack:
                    value = getPieceSecondaryColor(PieceType.Black);
                    break;
                case MustBeBlue:
                    value = getPieceSecondaryColor(PieceType.Blue);
                    break;
                case MustBeGreen:
                    value = getPieceSecondaryColor(PieceType.Green);
                    break;
                case MustBeRed:
                    value = getPieceSecondaryColor(PieceType.Red);
                    break;
                case MustBeViolet:
                    value = getPieceSecondaryColor(PieceType.Violet);
                    break;
                case MustBeWhite:
                    value = getPieceSecondaryColor(PieceType.White);
                    break;
            }
        }

        return value;
    }

    /**
     * Same mapping as getRulePrimaryColor, using the bright color.
     */
    private int getRuleBrightColor(PieceRule rule) {
        int value = 0;
        if (rule != null) {
            switch (rule) {
                case MustBeBlack:
                    value = getPieceBrightColor(PieceType.Black);
                    break;
                case MustBeBlue:
                    value = getPieceBrightColor(PieceType.Blue);
                    break;
                case MustBeGreen:
                    value = getPieceBrightColor(PieceType.Green);
                    break;
                case MustBeRed:
                    value = getPieceBrightColor(PieceType.Red);
                    break;
                case MustBeViolet:
                    value = getPieceBrightColor(PieceType.Violet);
                    break;
                case MustBeWhite:
                    value = getPieceBrightColor(PieceType.White);
                    break;
            }
        }

        return value;
    }

    @Override
    public boolean isSparking() {
        // Also true while PieceSparker drives the value through externalSpark, not only during
        // spark().
        return sparkValue != 0f;
    }

    @Override
    public void spark(final Runnable onSparkEnd) {
        // Hidden and Locker pieces never flash; their callback runs at once instead.
        if ((getPieceType() != PieceType.Hidden) && (getPieceType() != PieceType.Locker)) {
            // A non-zero value means a spark is already running, started here or from outside; the
            // call is then dropped and onSparkEnd never runs.
            if (sparkValue == 0f) {
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // onDraw uses the stored progress both as the white blend and as the
                        // cube's pivot.
                        sparkValue = (float) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Back to 0 so isSparking turns false and a new spark can start; there is
                        // no invalidate here, so the last frame drawn is the one at 1, where
                        // onDraw already skips the white blend.
                        sparkValue = 0f;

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
                animator.start();
            }
        } else if (onSparkEnd != null)
            onSparkEnd.run();
    }

    @Override
    public void externalSpark(float sparkValue) {
        // Only stores the value; the caller must invalidate for it to show, and while it stays
        // non-zero spark() ignores calls.
        this.sparkValue = sparkValue;
    }

    @Override
    public void colorize(final PieceType newType, final Runnable onColorizeEnd) {
        // Stored before the animator starts because onDraw reads it on every frame; a second call
        // while one is running replaces it for the first animation's remaining frames too.
        colorizeType = newType;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                colorizeValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The type changes only after the blend ends, and only if newType is non-null and
                // differs, so colorizing to the current type leaves the type as it is.
                colorizeValue = 0f;
                if (newType != null && getPieceType() != newType)
                    setPieceType(newType);

                if (onColorizeEnd != null) {
                    onColorizeEnd.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Spark progress from 0 to 1, with 0 meaning idle.
     */
    private float sparkValue;

    /**
     * Colorize progress toward colorizeType; 0 outside a run.
     */
    private float colorizeValue;
    private PieceType colorizeType;

    private Paint drawPaint;

    private Drawable crossDrawable;

    private Matrix scaleMatrix;

    private Ellipse topEllipse;
    private Path topPath;

    private Ellipse bottomEllipse;
    private Path bottomPath;

    private Path leftBackPath;
    private Path rightBackPath;

    private Path leftFrontPath;
    private Path rightFrontPath;

    /**
     * Chosen afresh in each drawCube call; these alias four of the side paths above rather than
     * owning paths of their own.
     */
    private Path frontPath1;
    private int frontPath1Color;
    private Path frontPath2;
    private int frontPath2Color;

    private Path backPath1;
    private int backPath1Color;
    private Path backPath2;
    private int backPath2Color;
}
