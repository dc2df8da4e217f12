/*
 * Draws the board's symmetry guides as one gray, half-transparent stroked path. The symmetry type
 * picks the axes: a horizontal axis with a diamond notch at each side edge, a vertical axis with
 * notches at the top and bottom, or both crossing at a centre diamond. The type and notch sizes
 * come from XML or from the setters, and each setter invalidates. onDraw then rebuilds the path
 * from the size that onSizeChanged saved.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.engine.SymmetryType;

public class BoardLines extends View {

	protected String TAG = "BoardLines";
	protected int currentWidth;
	protected int currentHeight;

	/**
	 * This is null until it is set from XML or through setSymmetryType. onDraw dereferences it, so
	 * a view built with the code-only constructor must be given a type before its first draw.
	 */
	private SymmetryType symmetryType;
	/**
	 * These are half-extents in pixels of each notch, the width along the axis and the height
	 * across it. Both default to 10.
	 */
	private float diamondWidth;
	private float diamondHeight;
	private Paint drawPaint;
	private Path path;

    public float getDiamondHeight() { return diamondHeight; }

    public void setDiamondHeight(float value) {
        diamondHeight = value;
        this.invalidate();
    }

    public float getDiamondWidth() { return diamondWidth; }

    public void setDiamondWidth(float value) {
        diamondWidth = value;
        this.invalidate();
    }

    public SymmetryType getSymmetryType() { return symmetryType; }

    public void setSymmetryType(SymmetryType value) {
        symmetryType = value;
        this.invalidate();
    }

	public BoardLines(Context context) {
		super(context);
		this.setSoundEffectsEnabled(false);
		setup(null);
	}

	public BoardLines(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSoundEffectsEnabled(false);
		setup(attrs);
	}

	protected void setup(AttributeSet attrs) {

        // Default for width and height
        diamondHeight = 10;
        diamondWidth = 10;

        // Set up a default Paint with anti alias
        drawPaint = new Paint();
		drawPaint.setAntiAlias(true);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeWidth(2);
		drawPaint.setColor(Color.GRAY);
        drawPaint.setAlpha(127);

		// Initialize the path for lines
		path = new Path();

        // Initialize attributes
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.com_selvorix_symmetry_views_BoardLines);
			// The value 1, Vertical, is used when the attribute is absent.
			int symmetryTypeAux = typedArray.getInt(R.styleable.com_selvorix_symmetry_views_BoardLines_symmetryType, 1);
            symmetryType = SymmetryType.fromInteger(symmetryTypeAux);

			typedArray.recycle();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		currentWidth = w;
		currentHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Helper variables for drawing the rectangles
		float w = currentWidth;
		float h = currentHeight;
		float cY = currentHeight / 2f;
		float cX = currentWidth / 2f;

        // Quadrant turns both flags on. The path then gets both notch pairs plus the centre
        // diamond instead of the two plain centre lines.
        boolean drawHorizontal = (symmetryType.getValue() == SymmetryType.Horizontal.getValue() || symmetryType.getValue() == SymmetryType.Quadrant.getValue());
        boolean drawVertical = (symmetryType.getValue() == SymmetryType.Vertical.getValue() || symmetryType.getValue() == SymmetryType.Quadrant.getValue());

		// Reset the path
		path.reset();
		// Example: a 400 by 600 view with notch size 10 gives cY = 300. The left notch then runs
		// from (0,310) to (10,300) to (0,290).
		if(drawHorizontal)
		{
            // Left diamond
			path.moveTo(0, cY + diamondHeight);
			path.lineTo(diamondWidth, cY);
			path.lineTo(0, cY - diamondHeight);
		}
		// The full-length line appears only when there is no vertical axis. In Quadrant mode the
		// centre block below splits it around the middle diamond.
		if(drawHorizontal && !drawVertical)
		{
            // Center horizontal line
			path.moveTo(diamondWidth, cY);
			path.lineTo(w - diamondWidth, cY);
		}
		if(drawHorizontal)
		{
            // Right diamond
			path.moveTo(w, cY + diamondHeight);
			path.lineTo(w - diamondWidth, cY);
			path.lineTo(w, cY - diamondHeight);
		}
		if(drawVertical)
		{
            // Top diamond
			path.moveTo(cX - diamondWidth, 0);
			path.lineTo(cX, diamondHeight);
			path.lineTo(cX + diamondWidth, 0);
		}
		if(drawVertical && !drawHorizontal)
		{
            // Center vertical line
			path.moveTo(cX, diamondHeight);
			path.lineTo(cX, h - diamondHeight);
		}
		if(drawVertical)
		{
            // Bottom diamond
			path.moveTo(cX - diamondWidth, h);
			path.lineTo(cX, h - diamondHeight);
			path.lineTo(cX + diamondWidth, h);
		}
		// Draws a diamond at (cX, cY) and four segments joining it to the notch tips at each edge,
		// so no line crosses through the diamond.
		if(drawVertical && drawHorizontal)
		{
            // Center quad diamonds
			path.moveTo(diamondWidth, cY);
			path.lineTo(cX - diamondWidth, cY);
			path.lineTo(cX, cY - diamondHeight);
			path.lineTo(cX + diamondWidth, cY);
			path.lineTo(cX, cY + diamondHeight);
			path.lineTo(cX - diamondWidth, cY);
			path.moveTo(cX + diamondWidth, cY);
			path.lineTo(w - diamondWidth, cY);
			path.moveTo(cX, diamondHeight);
			path.lineTo(cX, cY - diamondHeight);
			path.moveTo(cX, cY + diamondHeight);
			path.lineTo(cX, h - diamondHeight);
		}

		// Draw the new path
		canvas.drawPath(path, drawPaint);
	}
}
