/*
 * Draws a cube-like shape of six flat faces: a top and a bottom four-point face, placed at one
 * quarter and three quarters of the view height, and four side faces joining them. Both
 * constructors call setup, which creates the paint, paths, matrix and ellipses that every draw
 * reuses. onSizeChanged caches the view size, and onDraw passes that size, all-white faces, unit
 * scale and sparkValue as the rotation to drawCube. drawCube rebuilds every path from the two
 * Ellipse objects, picks which side faces count as back or front from the rotation, and paints
 * them back to front so nearer faces cover farther ones.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.engine.PieceType;

/**
 * Disegna Sym come un cubo ruotato
 */
public class Sym extends View {
    /**
     * Reused on every draw: drawCube rewrites their lengths, centres and angle before reading any
     * of their corner points.
     */
    private Ellipse topEllipse;
    private Ellipse bottomEllipse;
    /**
     * Each face path is allocated once in setup, then reset and rebuilt on every drawCube call, so
     * drawing allocates no new paths.
     */
    private Path topPath;
    private Path bottomPath;
    private Path leftBackPath;
    private Path rightBackPath;
    private Path leftFrontPath;
    private Path rightFrontPath;
    /**
     * These hold no paths of their own: drawCube points them at two of the four side paths and
     * copies the matching colours, carrying the chosen draw order from the rotation branch to the
     * paint calls.
     */
    private Path backPath1, backPath2;
    private int backPath1Color, backPath2Color;
    private Path frontPath1,frontPath2;
    private int frontPath1Color, frontPath2Color;

    /**
     * drawCube checks this on every call and, when true, logs the cached view size each frame.
     */
    public boolean getDebugActivated() {
        return debugActivated;
    }

    public void setDebugActivated(boolean debugActivated) {
        this.debugActivated = debugActivated;
    }

    private boolean debugActivated=false;

    //Dimensioni della view
    protected int currentWidth,currentHeight;

    /**
     * Passed by onDraw as drawCube's rotation, read as a fraction of a full turn: 0.25 gives an
     * ellipse angle of -π/2 and selects the second face-order band.
     */
    private float sparkValue;
    private float colorizeValue;
    private PieceType colorizeType;

    protected String TAG="Sym";

    /**
     * Creates every object drawCube reuses and loads the two drawables; because both constructors
     * call it, these exist before the first onDraw.
     */
    protected void setup(AttributeSet attrs)
    {
        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bottomPath=new Path();
        leftBackPath = new Path();
        rightBackPath = new Path();
        leftFrontPath = new Path();
        rightFrontPath = new Path();
        topPath = new Path();
        scaleMatrix= new Matrix();

        topEllipse = new Ellipse();
        bottomEllipse = new Ellipse();

        symSmile = getResources().getDrawable(R.drawable.sym_smile);
        symHappy = getResources().getDrawable(R.drawable.sym_happy);
    }

    /**
     * Costruttore
     * @param context
     */
    public Sym(Context context)
    {
        super(context);

        setSoundEffectsEnabled(false);
        setup(null);
    }

    /**
     * Costruttore
     * @param context
     * @param attrs
     */
    public Sym(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setSoundEffectsEnabled(false);
        setup(attrs);
    }

    /**
     * drawCube reads these cached values rather than querying the view, so the shape follows the
     * latest size the framework reported.
     */
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh)
    {
        currentWidth=w;
        currentHeight=h;

        super.onSizeChanged(w,h,oldw,oldh);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // A scale of 1 on both axes skips the matrix.
        drawCube(canvas,Color.WHITE,Color.WHITE,Color.WHITE,Color.WHITE,Color.WHITE,Color.WHITE,1,1,sparkValue);
    }

    private Matrix scaleMatrix;
    private Drawable symSmile,symHappy;
    private Paint drawPaint;

    /**
     * Bounds are set on every call, so the drawable always fills the currently cached view size.
     */
    private void drawDrawable(Canvas canvas,Drawable drawable)
    {
        drawable.setBounds(0, 0, currentWidth, currentHeight);
        drawable.draw(canvas);
    }

    /**
     * Colours are given per face, in the order top, left front, right front, left back, right
     * back, bottom; scaleX and scaleY shrink or grow the whole shape about the view centre, and
     * rotation turns both ellipses by the same fraction of a turn.
     */
    private void drawCube(Canvas canvas,int topColor, int leftFrontColor, int rightFrontColor, int leftBackColor, int rightBackColor, int bottomColor,float scaleX,float scaleY,float rotation)
    {
        float width = currentWidth;
        float height = currentHeight;

        //Debug
        if(getDebugActivated())
            Log.i(TAG,"Piece size: (" + Float.toString(width) + ";" + Float.toString(height) +")");

        // Worked example for a 200x400 view: heightTop is 100, the top ellipse is centred at
        // (100,100) and the bottom one at (100,300), and both get half-lengths of 100 on each
        // axis.
        float heightTop = height / 4;
        float heightBottom = heightTop;

        float centerX=width/2;
        float centerY=height/2;

        float centerTopX=centerX;
        float centerTopY= heightTop;
        float centerBottomX=centerX;
        float centerBottomY=height- heightBottom;

        // Exact float comparison: only the pair (1,1) skips the matrix. With scale 0.5 and width
        // 200, setScale about centreX 100 moves x=0 to 100+0.5*(0-100)=50.
        boolean shouldScale=!(scaleX==1 && scaleY==1);
        if(shouldScale) {
            scaleMatrix.setScale(scaleX, scaleY, centerX, centerY);
        }

        topEllipse.lengthX=width/2;
        topEllipse.lengthY=heightTop;

        topEllipse.centerX=centerTopX;
        topEllipse.centerY=centerTopY;
        // Worked example: rotation 0.25 gives -π/2. The bottom ellipse copies this angle so the
        // top and bottom faces always turn together.
        topEllipse.angle=Math.PI*2*rotation*-1;

        bottomEllipse.lengthX=width/2;
        bottomEllipse.lengthY=heightTop;
        bottomEllipse.centerX=centerBottomX;
        bottomEllipse.centerY=centerBottomY;
        bottomEllipse.angle=topEllipse.angle;

        // Each face is a closed four-point loop that returns to its first point; the bottom runs
        // through the right, top, left and bottom points of the bottom ellipse.
        bottomPath.reset();
        bottomPath.moveTo(bottomEllipse.getRightX(),bottomEllipse.getRightY());
        bottomPath.lineTo(bottomEllipse.getTopX(),bottomEllipse.getTopY());
        bottomPath.lineTo(bottomEllipse.getLeftX(),bottomEllipse.getLeftY());
        bottomPath.lineTo(bottomEllipse.getBottomX(),bottomEllipse.getBottomY());
        bottomPath.lineTo(bottomEllipse.getRightX(),bottomEllipse.getRightY());

        // A side face joins two neighbouring points of the top ellipse to the same two points of
        // the bottom ellipse: left back uses the top and left points, right back top and right,
        // left front left and bottom, right front bottom and right.
        leftBackPath.reset();
        leftBackPath.moveTo(topEllipse.getTopX(),topEllipse.getTopY());
        leftBackPath.lineTo(topEllipse.getLeftX(),topEllipse.getLeftY());
        leftBackPath.lineTo(bottomEllipse.getLeftX(),bottomEllipse.getLeftY());
        leftBackPath.lineTo(bottomEllipse.getTopX(),bottomEllipse.getTopY());
        leftBackPath.lineTo(topEllipse.getTopX(),topEllipse.getTopY());

        rightBackPath.reset();
        rightBackPath.moveTo(topEllipse.getTopX(),topEllipse.getTopY());
        rightBackPath.lineTo(topEllipse.getRightX(),topEllipse.getRightY());
        rightBackPath.lineTo(bottomEllipse.getRightX(),bottomEllipse.getRightY());
        rightBackPath.lineTo(bottomEllipse.getTopX(),bottomEllipse.getTopY());
        rightBackPath.lineTo(topEllipse.getTopX(),topEllipse.getTopY());

        leftFrontPath.reset();
        leftFrontPath.moveTo(topEllipse.getLeftX(),topEllipse.getLeftY());
        leftFrontPath.lineTo(topEllipse.getBottomX(),topEllipse.getBottomY());
        leftFrontPath.lineTo(bottomEllipse.getBottomX(),bottomEllipse.getBottomY());
        leftFrontPath.lineTo(bottomEllipse.getLeftX(),bottomEllipse.getLeftY());
        leftFrontPath.lineTo(topEllipse.getLeftX(),topEllipse.getLeftY());

        rightFrontPath.reset();
        rightFrontPath.moveTo(topEllipse.getBottomX(),topEllipse.getBottomY());
        rightFrontPath.lineTo(topEllipse.getRightX(),topEllipse.getRightY());
        rightFrontPath.lineTo(bottomEllipse.getRightX(),bottomEllipse.getRightY());
        rightFrontPath.lineTo(bottomEllipse.getBottomX(),bottomEllipse.getBottomY());
        rightFrontPath.lineTo(topEllipse.getBottomX(),topEllipse.getBottomY());

        topPath.reset();
        topPath.moveTo(topEllipse.getRightX(),topEllipse.getRightY());
        topPath.lineTo(topEllipse.getTopX(),topEllipse.getTopY());
        topPath.lineTo(topEllipse.getLeftX(),topEllipse.getLeftY());
        topPath.lineTo(topEllipse.getBottomX(),topEllipse.getBottomY());
        topPath.lineTo(topEllipse.getRightX(),topEllipse.getRightY());

        // The scale is applied after building, because the points are computed in unscaled view
        // coordinates.
        if(shouldScale) {
            bottomPath.transform(scaleMatrix);
            leftBackPath.transform(scaleMatrix);
            rightBackPath.transform(scaleMatrix);
            leftFrontPath.transform(scaleMatrix);
            rightFrontPath.transform(scaleMatrix);
            topPath.transform(scaleMatrix);
        }

        // The turn is split into bands centred on 0, 0.25, 0.5 and 0.75, and each band names the
        // two faces painted last. Worked example: rotation 0.3 falls in the second band, so left
        // back and left front are drawn over right back and right front. Values below 0 or from
        // 0.875 up reach the final branch, which repeats the first band's order.
        if(rotation>=0f && rotation<0.125f)
        {
            frontPath1=rightBackPath;
            frontPath1Color=rightBackColor;
            frontPath2=leftBackPath;
            frontPath2Color=leftBackColor;
            backPath1=rightFrontPath;
            backPath1Color=rightFrontColor;
            backPath2=leftFrontPath;
            backPath2Color=leftFrontColor;
        }
        else if(rotation>=0.125f && rotation<0.375f)
        {
            frontPath1=leftBackPath;
            frontPath1Color=leftBackColor;
            frontPath2=leftFrontPath;
            frontPath2Color=leftFrontColor;
            backPath1=rightBackPath;
            backPath1Color=rightBackColor;
            backPath2=rightFrontPath;
            backPath2Color=rightFrontColor;
        }
        else if(rotation>=0.375f && rotation<0.625f)
        {
            frontPath1=leftFrontPath;
            frontPath1Color=leftFrontColor;
            frontPath2=rightFrontPath;
            frontPath2Color=rightFrontColor;
            backPath1=leftBackPath;
            backPath1Color=leftBackColor;
            backPath2=rightBackPath;
            backPath2Color=rightBackColor;
        }
        else if(rotation>=0.625f && rotation<0.875f)
        {
            frontPath1=rightFrontPath;
            frontPath1Color=rightFrontColor;
            frontPath2=rightBackPath;
            frontPath2Color=rightBackColor;
            backPath1=leftBackPath;
            backPath1Color=leftBackColor;
            backPath2=leftFrontPath;
            backPath2Color=leftFrontColor;
        }
        else
        {
            frontPath1=rightBackPath;
            frontPath1Color=rightBackColor;
            frontPath2=leftBackPath;
            frontPath2Color=leftBackColor;
            backPath1=rightFrontPath;
            backPath1Color=rightFrontColor;
            backPath2=leftFrontPath;
            backPath2Color=leftFrontColor;
        }

        // Painting order is the depth order: the bottom goes first so every later face covers it,
        // then the back pair, then the front pair.
        drawPaint.setColor(bottomColor);
        canvas.drawPath(bottomPath,drawPaint);

        //Rendering corretto
        drawPaint.setColor(backPath1Color);
        canvas.drawPath(backPath1,drawPaint);
        drawPaint.setColor(backPath2Color);
        canvas.drawPath(backPath2,drawPaint);
        drawPaint.setColor(frontPath1Color);
        canvas.drawPath(frontPath1,drawPaint);
        drawPaint.setColor(frontPath2Color);
        canvas.drawPath(frontPath2,drawPaint);

        //Il top deve sempre essere disegnato dopo gli altri
        drawPaint.setColor(topColor);
        canvas.drawPath(topPath,drawPaint);
    }
}
