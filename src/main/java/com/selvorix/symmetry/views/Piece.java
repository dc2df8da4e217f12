/*
 * Abstract base view for a board piece. It keeps the piece's colour type, rule, size flag, board
 * coordinate and a transparency switch, and maps the type to primary, secondary and bright
 * colours. Values come from XML attributes in setup or from the setters, most of which invalidate
 * so that the subclass redraws. Subclasses supply the drawing and the spark, colorize and
 * duplicate behaviour. The colour getters read the current type, so a type must be set before they
 * are called.
 */
package com.selvorix.symmetry.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.engine.BoardCoordinate;
import com.selvorix.symmetry.engine.PieceRule;
import com.selvorix.symmetry.engine.PieceType;

public abstract class Piece extends View {
	protected String TAG = "Piece";
	protected int currentWidth;
	protected int currentHeight;
    /**
     * This flag is only stored and returned; nothing in this class reads it.
     */
    private boolean debugActivated = false;
	
	private Animation plusOneAnimation;

	private PieceType pieceType;
	private PieceRule pieceRule;
	private boolean isBig;

	private BoardCoordinate boardCoordinate;

	/**
	 * When this is true, every colour mapper returns a fixed translucent value whatever the type
	 * is.
	 */
	private boolean renderAsTransparent;
	
	public boolean getDebugActivated() { return debugActivated; }
	public void setDebugActivated(boolean debugActivated) { this.debugActivated = debugActivated; }

    public boolean getIsBig() {
        return isBig;
    }
	public void setIsBig(boolean isBig) {
		this.isBig = isBig;
		this.invalidate();
	}

	public PieceType getPieceType() {
		return pieceType;
	}

	public void setPieceType(PieceType value) {
		pieceType = value;
		this.invalidate();
	}

	public PieceRule getPieceRule() {
		return pieceRule;
	}

	public void setPieceRule(PieceRule value) {
		// Enum values compare by identity, so setting the current rule again skips a needless
		// redraw.
		if (value != pieceRule) {
			pieceRule = value;
			this.invalidate();
		}
	}

    public boolean getRenderAsTransparent() {
        return renderAsTransparent;
    }

    public void setRenderAsTransparent(boolean value) {
        if(value != renderAsTransparent)
        {
            renderAsTransparent = value;
            this.invalidate();
        }
    }

    public BoardCoordinate getBoardCoordinate() {
        return boardCoordinate;
    }

    /**
     * Unlike the other setters, this one does not call invalidate.
     */
    public void setBoardCoordinate(BoardCoordinate boardCoordinate) {
        this.boardCoordinate = boardCoordinate;
    }

    /**
     * Each of these three getters passes the current type to a protected mapper. A null type
     * therefore throws a NullPointerException in the switch unless renderAsTransparent is set.
     */
    public int getSecondaryColor()
    {
        return getPieceSecondaryColor(getPieceType());
    }

    public int getPrimaryColor()
    {
        return getPieceColor(getPieceType());
    }

    public int getBrightColor()
    {
        return getPieceBrightColor(getPieceType());
    }

	public abstract boolean isSparking();
    /**
     * Sparks with no completion callback, so every spark implementation must accept a null
     * onSparkEnd.
     */
    public void spark() { spark(null); }
	public abstract void spark(Runnable onSparkEnd);
    public abstract void colorize(PieceType type, Runnable onColorizeEnd);
    public abstract void externalSpark(float sparkValue);
    public abstract Piece duplicate();

	public Piece(Context context) {
		super(context);
		// Sound effects are turned off before setup so that clicks on the piece play no system
		// sound.
		this.setSoundEffectsEnabled(false);
		setup(null);
	}

	public Piece(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSoundEffectsEnabled(false);
		setup(attrs);
	}

	protected void setup(AttributeSet attrs) {
		plusOneAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.play_plus_one);
		
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.com_selvorix_symmetry_views_Piece);
			
			// When an attribute is absent, the type and rule fall back to fromInteger(0) and the
			// size flag to false.
			int typeInt = typedArray.getInt(R.styleable.com_selvorix_symmetry_views_Piece_pieceType, 0);
			PieceType type = PieceType.fromInteger(typeInt);
			this.setPieceType(type);
			
			int pieceRuleInt = typedArray.getInt(R.styleable.com_selvorix_symmetry_views_Piece_pieceRule, 0);
			PieceRule pieceRule = PieceRule.fromInteger(pieceRuleInt);
			this.setPieceRule(pieceRule);
			
			boolean isBig = typedArray.getBoolean(R.styleable.com_selvorix_symmetry_views_Piece_isBig, false);
			this.setIsBig(isBig);

			// recycle hands the TypedArray back to the framework, so it must come after the last
			// attribute read.
			typedArray.recycle();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Caches the size for the subclass's drawing code.
		currentWidth = w;
		currentHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected int getPieceColor(PieceType pieceType) {
        // Transparency is checked before the type, so its colour wins for every type. Types
        // without a case fall to the default value.
        if(renderAsTransparent)
        {
            return Color.parseColor("#60868686");
        }
        else
        {
            switch (pieceType) {
		        case Black:
		            return Color.parseColor("#777777");
		        case Blue:
		            return Color.parseColor("#33b5e5");
		        case Violet:
		            return Color.parseColor("#a965cb");
		        case Green:
		            return Color.parseColor("#98cb00");
		        case Red:
		            return Color.parseColor("#ff4343");
		        case White:
		            return Color.parseColor("#ffba32");
		        case Locker:
		            return Color.parseColor("#cccccc");
                case Hidden:
                    return Color.parseColor("#e6e6e6");
		        default:
		            return Color.parseColor("#000000");
        	}
        }
	}

    /**
     * Uses the same branch order as getPieceColor. Locker maps to the same value in all three
     * mappers.
     */
    protected int getPieceSecondaryColor(PieceType pieceType) {
        if(renderAsTransparent)
        {
            return Color.parseColor("#60868686");
        }
        else
        {
            switch (pieceType) {
                case Black:
                    return Color.parseColor("#333333");
                case Blue:
                    return Color.parseColor("#0099cb");
                case Violet:
                    return Color.parseColor("#9933cb");
                case Green:
                    return Color.parseColor("#659900");
                case Red:
                    return Color.parseColor("#cb0000");
                case White:
                    return Color.parseColor("#ff8700");
                case Locker:
                    return Color.parseColor("#cccccc");
                case Hidden:
                    return Color.parseColor("#e6e6e6");
                default:
                    return Color.parseColor("#000000");
            }
        }
    }

    /**
     * In transparent mode this bright variant returns its own translucent value, not the one the
     * other two mappers share.
     */
    protected int getPieceBrightColor(PieceType pieceType) {
        if(renderAsTransparent)
        {
            return Color.parseColor("#60f6f6f6");
        }
        else
        {
            switch (pieceType) {
                case Black:
                    return Color.parseColor("#878787");
                case Blue:
                    return Color.parseColor("#43c5f5");
                case Violet:
                    return Color.parseColor("#b975db");
                case Green:
                    return Color.parseColor("#a8db00");
                case Red:
                    return Color.parseColor("#ff5353");
                case White:
                    return Color.parseColor("#ffca42");
                case Locker:
                    return Color.parseColor("#cccccc");
                case Hidden:
                    return Color.parseColor("#f6f6f6");
                default:
                    return Color.parseColor("#000000");
            }
        }
    }
}
