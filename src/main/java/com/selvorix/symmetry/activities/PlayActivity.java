/*
 * Runs one level of a symmetry puzzle on screen. It loads the level into a Game engine and builds
 * one Piece view per board cell, placed by multiples of a margin. A tap places the next queued
 * piece through move(), and a swipe swaps two neighbouring cells. Each accepted action updates the
 * engine first, then animates the views, then refreshAfterMove() recomputes the result, the move
 * counter and the goals, and starts the win or loss sequence. The flags isAnimating,
 * isAnimatingStartBoard, gameResult and rollingQueueCount are shared by these paths, and
 * canInteract() checks all of them before any input is accepted. Every exit returns to
 * LevelsActivity, sometimes after an interstitial ad.
 */
package com.selvorix.symmetry.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.MultiAudio;
import com.selvorix.symmetry.audio.MusicManager;
import com.selvorix.symmetry.data.LevelStorage;
import com.selvorix.symmetry.data.StoreStorage;
import com.selvorix.symmetry.data.UserDatabase;
import com.selvorix.symmetry.engine.BoardCoordinate;
import com.selvorix.symmetry.engine.Game;
import com.selvorix.symmetry.engine.Goal;
import com.selvorix.symmetry.engine.Level;
import com.selvorix.symmetry.engine.PieceRule;
import com.selvorix.symmetry.engine.PieceType;
import com.selvorix.symmetry.engine.SymmetryType;
import com.selvorix.symmetry.engine.Util;
import com.selvorix.symmetry.views.BoardLines;
import com.selvorix.symmetry.views.Piece;
import com.selvorix.symmetry.views.PieceIso;
import com.selvorix.symmetry.views.PieceSparker;
import com.selvorix.symmetry.views.SymmetryImageButtonFlat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class PlayActivity extends SymmetryActivity implements SwipeActivity {

	/**
	 * Screen-side copy of the engine's state, set by updateGameResult(); canInteract() accepts
	 * input only while it is InProgress.
	 */
	private enum GameResult
	{
		InProgress,
		Won,
		Lost
	}

	private TextView symmetryTextView;
	private RelativeLayout boardLayout;
	private RelativeLayout boardLayoutContainer;
	private RelativeLayout howToPlayContainer;
	private BoardLines boardLines;
	private Piece nextPieceC;
	/**
	 * nextPieceC is the piece that move() places next; B and A are the second and third entries of
	 * the queue, drawn at 0.7 and 0.5 of the piece size.
	 */
	private Piece nextPieceB;
	private Piece nextPieceA;
	private Piece nextPieceBoard;
	/**
	 * The *Anim views are overlays that slide one queue slot into the next during a move;
	 * nextPieceBoard is the copy that flies from slot C onto the tapped cell.
	 */
	private Piece nextPieceCAnim;
	private Piece nextPieceBAnim;
	private Piece nextPieceAAnim;
	private LinearLayout goalsContainer;
	private LinearLayout winButtonsContainer;
	private TextView movesLeftTextView;
	private ImageView goalsSymmetryTypeImageView;
	private ImageView goalsSymmetryTypeStatusImageView;
	private ImageView goalsPiece1StatusImageView;
	private ImageView goalsPiece2StatusImageView;
	private Piece goalPiece1;
	private TextView goalPiece1TextView;
	private Piece goalPiece2;
	private TextView goalPiece2TextView;
    private SymmetryImageButtonFlat howToPlayButton;
	private SymmetryImageButtonFlat musicButton;
	/**
	 * Created in onCreate and released and nulled in onDestroy; each play helper checks for null
	 * before calling start().
	 */
	private MediaPlayer swapSound;
	private MediaPlayer moveSound;
	private MediaPlayer levelWonSound;
	private MediaPlayer screenshotSound;
	private MultiAudio sparkSound;

	private FrameLayout flashContainer;
	/**
	 * Stops a second capture from starting while onCameraClick() is still writing the file.
	 */
	private boolean isSavingScreenshot = false;

	public PlayActivity()
	{
		super();
        // TAG is the inherited log tag used by every Log call in this activity.
        this.TAG = "PlayActivity";
	}

	/**
	 * Caches every view reference right after the layout is inflated, so this must run before
	 * setupBoard() or any handler reads these fields; onCreate calls it first.
	 */
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.symmetryTextView = (TextView)this.findViewById(R.id.symmetryTextView);
		this.boardLayout = (RelativeLayout)this.findViewById(R.id.BoardLayout);
		this.boardLines = (BoardLines)this.findViewById(R.id.boardLines);
		this.nextPieceA = (Piece)this.findViewById(R.id.nextPieceA);
		this.nextPieceB = (Piece)this.findViewById(R.id.nextPieceB);
		this.nextPieceC = (Piece) this.findViewById(R.id.nextPieceC);
		this.nextPieceAAnim = (Piece) this.findViewById(R.id.nextPieceAAnim);
		this.nextPieceBAnim = (Piece) this.findViewById(R.id.nextPieceBAnim);
		this.nextPieceCAnim = (Piece) this.findViewById(R.id.nextPieceCAnim);
		this.nextPieceBoard = (Piece) this.findViewById(R.id.nextPieceBoard);
		this.movesLeftTextView = (TextView)this.findViewById(R.id.movesLeftTextView);
		this.howToPlayContainer = (RelativeLayout)this.findViewById(R.id.howToPlayContainer);
		this.goalsSymmetryTypeImageView = (ImageView) this.findViewById(R.id.goalsSymmetryTypeImageView);
		this.goalPiece1 = (Piece) this.findViewById(R.id.goalPiece1);
		this.goalPiece2 = (Piece) this.findViewById(R.id.goalPiece2);
		this.goalsSymmetryTypeStatusImageView = (ImageView) this.findViewById(R.id.goalsSymmetryTypeStatusImageView);
		this.goalsPiece1StatusImageView = (ImageView) this.findViewById(R.id.goalsPiece1StatusImageView);
		this.goalsPiece2StatusImageView = (ImageView) this.findViewById(R.id.goalsPiece2StatusImageView);
		this.goalPiece1TextView = (TextView) this.findViewById(R.id.goalPiece1TextView);
		this.goalPiece2TextView = (TextView) this.findViewById(R.id.goalPiece2TextView);
		this.howToPlayButton = (SymmetryImageButtonFlat)this.findViewById(R.id.howToPlayButton);
		this.musicButton = (SymmetryImageButtonFlat)this.findViewById(R.id.musicButton);
		this.winLayout = this.findViewById(R.id.winLayout);
		this.lineAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
		this.boardLayoutContainer = (RelativeLayout)this.findViewById(R.id.boardLayoutContainer);
		this.winButtonsContainer = (LinearLayout)this.findViewById(R.id.winButtonsContainer);
		this.lostButtonsContainer = (LinearLayout)this.findViewById(R.id.lostButtonsContainer);
		this.goalsContainer = (LinearLayout)this.findViewById(R.id.goalsBackground);
		this.flashContainer = (FrameLayout)this.findViewById(R.id.flashContainer);
		this.winTitleTextView = (TextView)this.findViewById(R.id.winTitleTextView);
		this.lostTitleTextView = (TextView)this.findViewById(R.id.lostTitleTextView);
		this.lostLayout = (FrameLayout)this.findViewById(R.id.lostLayout);
		this.winTitlesLayout = (LinearLayout)this.findViewById(R.id.winTitlesLayout);
		this.winDiscoveredTextView = (TextView)this.findViewById(R.id.winDiscoveredTextView);
	}

	private TextView winTitleTextView;
	private TextView lostTitleTextView;
	private View winLayout;
	private View lostLayout;
	private Animation lineAnimation;
	private LinearLayout lostButtonsContainer;
	private LinearLayout winTitlesLayout;
	private TextView winDiscoveredTextView;

	private int currentLevel;
	private Game game;
	private int livesLeft;
	private GameResult gameResult;

	/**
	 * The level number comes from the "levelId" extra and defaults to 1; setupBoard() and every
	 * exit intent rely on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.currentLevel = this.getIntent().getIntExtra("levelId", 1);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_play);
		// The music id is kept so it can be passed back to LevelsActivity and used to restart
		// playback when the music button turns sound back on.
		this.music = this.getIntent().getIntExtra("music", MusicManager.MUSIC_GAME_THEME_1);
        this.pieceSparker = new PieceSparker();
        // The swipe detector must exist before setupBoard(), which attaches this single instance
        // as the touch listener of every piece.
        this.activitySwipeDetector = new SwipeDetector(this);
		this.livesLeft = this.getIntent().getIntExtra("livesLeft", UserDatabase.getInstance().getMaxLives());
		this.winTitlesLayout.setVisibility(View.INVISIBLE); // Para que lo vea el layout
		this.movesLeftTextView.setText(" ");
		// Only horizontal padding is set, so the button keeps its full height.
		int padding = this.getResources().getDimensionPixelSize(R.dimen.button_padding);
		this.howToPlayButton.setPadding(padding, 0, padding, 0);
		this.symmetryTextView.setVisibility(View.INVISIBLE); // Para que lo vea el layout
		this.swapSound = MediaPlayer.create(this, R.raw.swap);
		this.moveSound = MediaPlayer.create(this, R.raw.move);
		this.levelWonSound = MediaPlayer.create(this, R.raw.level_won);
		this.screenshotSound = MediaPlayer.create(this, R.raw.cam);
		this.sparkSound = new MultiAudio(this, R.raw.spark, "SPARK");

		// The button icon starts out matching the stored music setting; onMusicClick() keeps the
		// two in step afterwards.
		if (UserDatabase.getInstance().getMusicEnabled())
			this.musicButton.setImageResource(R.drawable.play_music);
		else
			this.musicButton.setImageResource(R.drawable.play_music_off);

		this.setupBoard();
		this.loadInterstitial();
	}

	private MultiAudio piecePops;
	private PieceSparker pieceSparker;
	private int adjustedPieceSize = 0;

	/**
	 * Runs once, after the first layout pass, and shrinks the pieces when ten of them would be
	 * wider than the screen. The adjustedPieceSize guard makes later calls return at once. For
	 * example, a 90-pixel piece on an 800-pixel-wide screen gives 900 > 800, so the size becomes
	 * 80 and the step between cells becomes 96.
	 */
	private void adjustPiecesSize()
	{
		if (this.adjustedPieceSize != 0)
			return;

		Point size = new Point();
		this.getWindowManager().getDefaultDisplay().getSize(size);
		Log.d(TAG, "Screen: " + Integer.toString(size.x) + "x" + Integer.toString(size.y));
		// A zero width means the display size is not known yet, so nothing is changed and a later
		// call can try again.
		if (size.x <= 0)
			return;

		int pieceSizeInPixels = this.getPieceSizeInPixels();
		Log.d(TAG, "pieceSize: " + Integer.toString(pieceSizeInPixels));

		int adjustedPieceSizeInPixels = pieceSizeInPixels;
		if (pieceSizeInPixels * 10 > size.x)
			adjustedPieceSizeInPixels = Math.round(size.x / 10);

		Log.d(TAG, "adjustedPieceSize: " + Integer.toString(adjustedPieceSizeInPixels));

		if (adjustedPieceSizeInPixels < pieceSizeInPixels)
		{
			// Uses the same 1.2 ratio as getPieceMarginInPixels(), so the gap between cells stays
			// at a fifth of the piece size.
			int adjustedPieceMarginInPixels = Math.round(adjustedPieceSizeInPixels * 1.2f);
			BoardCoordinate[] coords = game.getBoard().getAllCoordinates();
			for(BoardCoordinate c : coords)
			{
				Piece piece = this.findPieceByCoordinate(c);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adjustedPieceSizeInPixels, adjustedPieceSizeInPixels);
				params.setMargins(c.getX() * adjustedPieceMarginInPixels, c.getY() * adjustedPieceMarginInPixels, 0, 0);
				piece.setLayoutParams(params);
			}
			// Stored before drawLines() because getPieceSizeInPixels() returns this value once it
			// is non-zero, and the lines must be sized to the new grid.
			this.adjustedPieceSize = adjustedPieceSizeInPixels;
			this.drawLines();
		}
	}

	/**
	 * Built with this activity as its SwipeActivity; the touched view is passed back to
	 * onSwipeTop/Bottom/Left/Right.
	 */
	SwipeDetector activitySwipeDetector;
	/**
	 * Builds the whole level. It removes the placeholder pieces from the layout, starts the
	 * engine, fills in the board contents and cell rules, and adds one invisible PieceIso per
	 * cell. It then draws the lines, goals, counter and queue, and schedules the size check and
	 * the opening animation. Any exception is logged, so a level that fails partway is left half
	 * built rather than closing the screen.
	 */
	private void setupBoard() {
		try {
			this.boardLayout.removeView(this.findViewById(R.id.testPiece1));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece2));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece3));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece4));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece5));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece6));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece7));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece8));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece9));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece10));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece11));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece12));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece13));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece14));
			this.boardLayout.removeView(this.findViewById(R.id.testPiece15));

			// A new Game is built each time, and gameResult is reset with it so that canInteract()
			// starts out open apart from the animation flags.
			this.game = new Game();
			this.gameResult = GameResult.InProgress;
			Level level = LevelStorage.getInstance().getLevel(this.currentLevel);
			int lockersLeft = UserDatabase.getInstance().getLockersLeft();
			// The user's remaining lockers are passed to the engine together with the level's own
			// settings.
			this.game.start(level.getWidth(), level.getHeight(), level.getSymmetryType(), level.getColor1(), level.getColor2(), level.getColor3(), level.getMoves(), lockersLeft, level.getGoals(), level.getQueueEnsures());
			Util.deserializeBoard(level.getBoard(), this.game.getBoard());
			Util.deserializeRules(level.getBoardRules(), this.game.getBoard());
			int pieceSize = this.getPieceSizeInPixels();
			int pieceMargin = this.getPieceMarginInPixels();
			// Rows are the outer loop and columns the inner one. With 90-pixel pieces the step is
			// 108, so cell (2,1) sits 216 pixels from the left and 108 from the top.
			for(int y=0; y<this.game.getBoard().getHeight(); y++)
			{
				for(int x=0; x<this.game.getBoard().getWidth(); x++)
				{
					BoardCoordinate coord = new BoardCoordinate(x, y);
					Piece piece = new PieceIso(this);
					// Pieces start fully transparent; animateStartBoard() fades them in and scales
					// them up.
					piece.setAlpha(0);
					piece.setBoardCoordinate(coord);
					piece.setPieceType(game.getBoard().getPiece(coord));
					piece.setPieceRule(game.getBoard().getRule(coord));
					// A tap places the queued piece on this cell. The handler reads the view's
					// coordinate when it fires, so it still works after swaps change that
					// coordinate.
					piece.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Piece piece = (Piece) v;
							move(piece.getBoardCoordinate());
						}
					});
                    piece.setOnTouchListener(activitySwipeDetector);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceSize, pieceSize);
					params.setMargins(pieceMargin*x, pieceMargin*y, 0, 0);
					this.boardLayout.addView(piece, params);
					// Clipping is turned off so overshooting swap animations and sparks can draw
					// outside each cell's bounds.
					this.boardLayout.setClipChildren(false);
					this.boardLayout.setClipToPadding(false);
				}
			}
			// setupGoals() must run before refreshGoals(), because refreshGoals() reads the goal
			// piece types from the goalPiece views that setupGoals() fills.
			this.drawLines();
			this.setupGoals();
			this.refreshMovesLeft();
			this.initializePieceQueue();
			this.refreshGoals();
			// No move has been made yet, so onDestroy() will not record a loss if the player
			// leaves now.
			this.hasMoved = false;

			// One stream per cell; a 5 by 6 board allows 30 sounds at once.
			int maxStreamCount = this.game.getBoard().getHeight() * this.game.getBoard().getWidth();
			this.pieceWinSoundPool = new SoundPool(maxStreamCount, AudioManager.STREAM_MUSIC, 0);

			// The listener removes itself on its first callback, so adjustPiecesSize() runs once,
			// after the container has real dimensions.
			ViewTreeObserver vto = this.boardLayoutContainer.getViewTreeObserver();
			if (vto.isAlive())
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// removeOnGlobalLayoutListener exists only from API 16, so older devices
						// use the older removeGlobalOnLayoutListener name.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							boardLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							boardLayoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						adjustPiecesSize();
					}
				});

			this.animateStartBoard();
		}
		catch(Exception e)
		{
			Log.e(this.TAG, "Error loading game", e);
		}
	}

	private boolean isAnimatingStartBoard = false;
	/**
	 * Pops in only the cells that hold a piece, in shuffled order. Each piece starts 500 ms plus
	 * 100 ms per index, so with 12 pieces the last one starts at 1600 ms and ends at 2100 ms.
	 * While this runs, isAnimatingStartBoard keeps canInteract() false. The last piece's end
	 * action clears the flag and may open the tutorial.
	 */
	private void animateStartBoard()
	{
		this.isAnimatingStartBoard = true;
		List<BoardCoordinate> pieces = this.game.getBoard().getAllCoordinatesWithPieces();
		Collections.shuffle(pieces);
		// One pop voice per piece; each piece's start action triggers one of them.
		this.piecePops = new MultiAudio(this, R.raw.piece_pop, pieces.size(), "PIECE_POP");
		int pieceIndex = 0;
		for(final BoardCoordinate c : pieces)
		{
			final boolean isLastPiece = (pieceIndex == pieces.size() - 1);
			final Piece p = this.findPieceByCoordinate(c);
			p.setScaleX(0f);
			p.setScaleY(0f);
			p.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(500).setStartDelay((pieceIndex * 100) + 500).withEndAction(
				!isLastPiece ? null : new Runnable() {
					@Override
					public void run() {
						isAnimatingStartBoard = false;
						splashHowToPlay();
					}
				}
			).withStartAction(new Runnable() {
				@Override
				public void run() {
					// piecePops is nulled in onDestroy, so the check avoids a crash if the screen
					// closes during the opening animation.
					if (piecePops != null)
						piecePops.start();
				}
			});
			pieceIndex++;
		}
	}

	/**
	 * Sets the goal panel icon from the board's symmetry type. The Horizontal type shows the
	 * vertical drawable and the Vertical type the horizontal one. Only the first two goals have a
	 * slot on this panel, and a level with no goals hides the panel.
	 */
	private void setupGoals() {

		int symmetryTypeDrawable = 0;
		switch (this.game.getBoard().getSymmetryType()) {
			case Horizontal:
				symmetryTypeDrawable = R.drawable.play_goal_symmetry_vertical;
				break;
			case Vertical:
				symmetryTypeDrawable = R.drawable.play_goal_symmetry_horizontal;
				break;
			case Quadrant:
				symmetryTypeDrawable = R.drawable.play_goal_symmetry_quadrant;
				break;
		}
		this.goalsSymmetryTypeImageView.setImageResource(symmetryTypeDrawable);
		this.goalPiece1.setVisibility(View.GONE);
		this.goalPiece2.setVisibility(View.GONE);
		this.goalPiece1TextView.setVisibility(View.GONE);
		this.goalPiece2TextView.setVisibility(View.GONE);
		this.goalsPiece1StatusImageView.setVisibility(View.GONE);
		this.goalsPiece2StatusImageView.setVisibility(View.GONE);
		List<Goal> goals = this.game.getGoals();

		// A level without goals hides the whole panel, and refreshGoals() then skips both slots.
		if (goals.size() == 0)
			this.goalsContainer.setVisibility(View.GONE);
		else {
			for (int i = 0; i < goals.size(); i++) {

				Piece pieceContainer = null;
				ImageView statusImageView = null;
				TextView quantityTextView = null;

				if (i == 0) {
					pieceContainer = this.goalPiece1;
					statusImageView = this.goalsPiece1StatusImageView;
					quantityTextView = this.goalPiece1TextView;
				}
				else if (i == 1)
				{
					pieceContainer = this.goalPiece2;
					statusImageView = this.goalsPiece2StatusImageView;
					quantityTextView = this.goalPiece2TextView;
				}

				// Goals after the second leave pieceContainer null and get no widgets here.
				if (pieceContainer != null) {
					pieceContainer.setPieceType(goals.get(i).getPieceType());
					pieceContainer.setVisibility(View.VISIBLE);
					statusImageView.setVisibility(View.VISIBLE);
					quantityTextView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Opens the tutorial on its own only for levels 1, 2, 3, 11, 15 and 21, each with the pages
	 * that introduce that level's new idea. isAnimating stays true until closeHowToPlay(), so the
	 * board ignores input while the pages are shown.
	 */
	private void splashHowToPlay()
	{
		int[] layouts = null;
		if (this.currentLevel == 1)
			layouts = new int[] { R.layout.how_to_play_intro, R.layout.how_to_play_symmetry_vertical, R.layout.how_to_play_moves };
		else if (this.currentLevel == 2)
			layouts = new int[] { R.layout.how_to_play_symmetry_horizontal };
		else if (this.currentLevel == 3)
			layouts = new int[] { R.layout.how_to_play_symmetry_quadrant };
		else if (this.currentLevel == 11)
			layouts = new int[] { R.layout.how_to_play_rule_still };
		else if (this.currentLevel == 15)
			layouts = new int[] { R.layout.how_to_play_rule_mustbe };
		else if (this.currentLevel == 21)
			layouts = new int[] { R.layout.how_to_play_quantities };
		if (layouts != null && layouts.length > 0) {
			this.bindHowToPlay(layouts);
			this.isAnimating = true;
			this.showHowToPlay();
		}
	}

	/**
	 * Builds the full tutorial for the current level from what the board contains. Page order is
	 * intro, symmetry, moves, then still rules, must-be rules and quantities when present. A
	 * quadrant level with still cells and two goals gets five pages: intro, quadrant, moves,
	 * still, quantities.
	 */
	private void buildHowToPlayAccordingToLevel()
	{
		boolean hasRuleStill = false;
		boolean hasRuleMustBe = false;

		BoardCoordinate[] coords = this.game.getBoard().getAllCoordinates();
		for(BoardCoordinate c : coords)
		{
			PieceRule pieceRule = this.game.getBoard().getRule(c);
			if (pieceRule != PieceRule.None)
			{
				// Any rule other than None and Still is counted as a must-be rule.
				if (pieceRule == PieceRule.Still)
					hasRuleStill = true;
				else
					hasRuleMustBe = true;
			}
		}

		List<Integer> layouts = new LinkedList<>();
		layouts.add(R.layout.how_to_play_intro);

		// The same cross-mapping as setupGoals(): Horizontal boards get the vertical page and
		// Vertical boards the horizontal page.
		switch(this.game.getBoard().getSymmetryType())
		{
			case Horizontal:
				layouts.add(R.layout.how_to_play_symmetry_vertical);
				break;
			case Vertical:
				layouts.add(R.layout.how_to_play_symmetry_horizontal);
				break;
			case Quadrant:
				layouts.add(R.layout.how_to_play_symmetry_quadrant);
				break;
		}

		layouts.add(R.layout.how_to_play_moves);
		if (hasRuleStill)
			layouts.add(R.layout.how_to_play_rule_still);

		if (hasRuleMustBe)
			layouts.add(R.layout.how_to_play_rule_mustbe);

		List<Goal> levelGoals = this.game.getGoals();
		if (levelGoals.size() > 0)
			layouts.add(R.layout.how_to_play_quantities);

		int[] layoutsNumericRepresentations = new int[layouts.size()];
		for(int i=0; i<layouts.size(); i++)
			layoutsNumericRepresentations[i] = layouts.get(i);
		this.bindHowToPlay(layoutsNumericRepresentations);
	}

	/**
	 * Inflates every page at once and chains them. Each page's howToPlayButton shows the next
	 * page, and the last page's button closes the tutorial. Only the first page is added here, and
	 * the container is not cleared first, so callers rely on closeHowToPlay() having emptied it.
	 */
	private void bindHowToPlay(final int[] layouts) {
		final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);


		final View[] views = new View[layouts.length];
		for (int i = 0; i < views.length; i++)
		{
			// Inflated with no parent, so the full-size imageParams are supplied when a page is
			// added.
			views[i] = LayoutInflater.from(this).inflate(layouts[i], null);
			TypefaceUtil.setTypeface(this, views[i]);
			// The quantities page shows up to three goal rows, each with a piece type and the
			// count it needs; rows without a goal stay hidden.
			if (layouts[i] == R.layout.how_to_play_quantities) {

				List<Goal> levelGoals = this.game.getGoals();

				LinearLayout container1 = (LinearLayout) views[i].findViewById(R.id.quantity1Container);
				LinearLayout container2 = (LinearLayout) views[i].findViewById(R.id.quantity2Container);
				LinearLayout container3 = (LinearLayout) views[i].findViewById(R.id.quantity3Container);
				Piece piece1 = (Piece) views[i].findViewById(R.id.quantity1Piece);
				Piece piece2 = (Piece) views[i].findViewById(R.id.quantity2Piece);
				Piece piece3 = (Piece) views[i].findViewById(R.id.quantity3Piece);
				TextView text1 = (TextView) views[i].findViewById(R.id.quantity1TextView);
				TextView text2 = (TextView) views[i].findViewById(R.id.quantity2TextView);
				TextView text3 = (TextView) views[i].findViewById(R.id.quantity3TextView);

				container1.setVisibility(View.GONE);
				container2.setVisibility(View.GONE);
				container3.setVisibility(View.GONE);

				if (levelGoals.size() > 0) {
					container1.setVisibility(View.VISIBLE);
					piece1.setPieceType(levelGoals.get(0).getPieceType());
					text1.setText(Integer.toString(levelGoals.get(0).getQuantity()));
				}

				if (levelGoals.size() > 1) {
					container2.setVisibility(View.VISIBLE);
					piece2.setPieceType(levelGoals.get(1).getPieceType());
					text2.setText(Integer.toString(levelGoals.get(1).getQuantity()));
				}

				if (levelGoals.size() > 2) {
					container3.setVisibility(View.VISIBLE);
					piece3.setPieceType(levelGoals.get(2).getPieceType());
					text3.setText(Integer.toString(levelGoals.get(2).getQuantity()));
				}
			}
		}
		for (int i = 0; i < views.length; i++) {
			// The index is copied to a final local so the listener can reach the next page.
			final int finalI = i;
			View.OnClickListener clickListener = null;
			if (i != views.length - 1)
				clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						howToPlayContainer.removeAllViews();
						howToPlayContainer.addView(views[finalI + 1], imageParams);
					}
				};
			else
				clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeHowToPlay();
					}
				};
			views[i].findViewById(R.id.howToPlayButton).setOnClickListener(clickListener);
		}
		this.howToPlayContainer.addView(views[0], imageParams);
	}

	private boolean showingHowToPlay;

	/**
	 * Clears the pages and both flags; clearing isAnimating lets canInteract() accept board input
	 * again.
	 */
	private void closeHowToPlay() {
		this.howToPlayContainer.removeAllViews();
		this.howToPlayContainer.setVisibility(View.GONE);
		this.showingHowToPlay = false;
		this.isAnimating = false;
	}

	/**
	 * Scans the board's children in a straight line and matches on the coordinate each Piece holds
	 * now, not on child order. After swapPieces() exchanges coordinates, a lookup therefore finds
	 * the view that is currently at that cell. Children that are not Piece views, such as the
	 * lines, are skipped, and null is returned when nothing matches.
	 */
	private Piece findPieceByCoordinate(BoardCoordinate c) {
		for (int i = 0; i < this.boardLayout.getChildCount(); i++) {
			View v = this.boardLayout.getChildAt(i);
			if (v instanceof  Piece)
			{
				Piece p = (Piece)v;
				if (p.getBoardCoordinate().getX() == c.getX() && p.getBoardCoordinate().getY() == c.getY())
					return p;
			}
		}
		return null;
	}

	/**
	 * Before any adjustment the size is a twelfth of the screen width: 1080 pixels gives 90.
	 */
	private int getPieceSizeInPixels() {
		if (this.adjustedPieceSize > 0)
			return this.adjustedPieceSize;
		Point size = new Point();
		this.getWindowManager().getDefaultDisplay().getSize(size);
		int pieceSize = size.x;
		return Math.round(pieceSize / 12f);
	}

	/**
	 * The cell step is 1.2 times the piece size; 90 gives 108, leaving an 18-pixel gap.
	 */
	private int getPieceMarginInPixels() {
		return Math.round(this.getPieceSizeInPixels() * 1.2f);
	}

	/**
	 * Five percent of the piece size: Math.round(4.5f) gives 5 for a 90-pixel piece.
	 */
	private int getLineThicknessInPixels() {
		return Math.round(this.getPieceSizeInPixels() * 0.05f);
	}

	/**
	 * Sizes the lines view to cover the grid exactly: the number of cells times the step, minus
	 * one trailing gap. Five columns of 90-pixel pieces with a 108 step give 540 - 18 = 522, which
	 * is 4 × 108 + 90. The view is removed and added again so the new centred params take effect
	 * and it appears only once, as the last child. Diamond markers are 0.075 and 0.15 of the piece
	 * size, so 6.75 by 13.5 for 90 pixels.
	 */
	private void drawLines() {
		SymmetryType symmetryType = this.game.getBoard().getSymmetryType();
		int width = this.game.getBoard().getWidth();
		int height = this.game.getBoard().getHeight();
		int pieceSize = this.getPieceSizeInPixels();
		int pieceMargin = this.getPieceMarginInPixels();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * pieceMargin - (pieceMargin - pieceSize), height  * pieceMargin - (pieceMargin - pieceSize));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		this.boardLayout.removeView(this.boardLines);
		this.boardLines.setSymmetryType(symmetryType);
		this.boardLines.setDiamondHeight((pieceSize / 2f) / 2f * 0.3f);
		this.boardLines.setDiamondWidth((pieceSize / 2f) * 0.3f);
		this.boardLayout.addView(this.boardLines, params);
	}

	/**
	 * Plays the counter animation and writes the new count only in onAnimationRepeat, so the
	 * number changes at the repeat point of play_moves_left_anim and not at its start. movesLeft
	 * is read once, when this method is called.
	 */
	private void refreshMovesLeft() {

		final int movesLeft = this.game.getMovesLeft();

		AnimationSet animations = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.play_moves_left_anim);

		for (Animation animation : animations.getAnimations()) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					movesLeftTextView.setText(Integer.toString(movesLeft));
				}
			});
		}
		this.movesLeftTextView.startAnimation(animations);
	}

	/**
	 * Counts wins toward an ad: the stored value cycles 1, 2, 0, and an ad is offered only when it
	 * wraps to 0, so at most one win in three shows one. A stored 2 becomes 3, resets to 0, and
	 * the ad is requested. The counter is saved before the ad so a crash does not repeat it.
	 */
	private void exitAfterWin() {

		// Solo mostrar propaganda 1 vez cada 3
		int adWins = UserDatabase.getInstance().getAdWins();
		adWins++;
		if (adWins >= 3) {
			adWins = 0;
		}
		UserDatabase.getInstance().setAdWins(adWins);

		Runnable r = new Runnable() {
			@Override
			public void run() {

				Intent intent = new Intent(PlayActivity.this, LevelsActivity.class);
				// After a win the level list opens on the following level, with its entry
				// animation.
				intent.putExtra("levelId", PlayActivity.this.currentLevel + 1);
				intent.putExtra("withAnim", true);
				intent.putExtra("showLogo", false);
				intent.putExtra("music", PlayActivity.this.music);
				PlayActivity.this.goTo(intent);
			}
		};

		this.showInterstitial(adWins == 0, r);
	}

	/**
	 * After a loss an ad is always requested. The level list reopens on the same level.
	 */
	private void exitAfterLoss() {

		Runnable r = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(PlayActivity.this, LevelsActivity.class);
				intent.putExtra("levelId", PlayActivity.this.currentLevel);
				intent.putExtra("showLogo", false);
				intent.putExtra("music", PlayActivity.this.music);
				PlayActivity.this.goTo(intent);
			}
		};

		this.showInterstitial(true, r);
	}

	/**
	 * Won is checked first, so a board the engine reports as both won and lost counts as a win.
	 */
	private void updateGameResult() {
		if (this.game.isWon())
			this.gameResult = GameResult.Won;
		else if (this.game.isLost())
			this.gameResult = GameResult.Lost;
		else
			this.gameResult = GameResult.InProgress;
	}

	/**
	 * Fades the loss overlay in over 5 s. Then the buttons slide down from one button height above
	 * and the title slides up from one title height below, both in 700 ms. isAnimating is not
	 * cleared here; gameResult being Lost already blocks input.
	 */
	private void animateLost() {
		this.isAnimating = true;

		this.lostLayout.setAlpha(0f);
		this.lostLayout.setVisibility(View.VISIBLE);
		this.lostLayout.animate().alpha(1f).setDuration(5000).withEndAction(new Runnable() {
			@Override
			public void run() {

				lostButtonsContainer.setAlpha(0f);
				lostButtonsContainer.setTranslationY(-lostButtonsContainer.getHeight());
				lostButtonsContainer.setVisibility(View.VISIBLE);
				lostButtonsContainer.animate().alpha(1f).translationY(0).setDuration(700);

				lostTitleTextView.setAlpha(0f);
				lostTitleTextView.setTranslationY(lostTitleTextView.getHeight());
				lostTitleTextView.setVisibility(View.VISIBLE);
				lostTitleTextView.animate().alpha(1f).translationY(0).setDuration(700);
			}
		});
		this.hideParts();
	}

	/**
	 * Starts the win effects and fades the win overlay in over 5 s. animateWinPiece() clears
	 * isAnimating after 4.5 s, before the overlay finishes. When the fade ends, the buttons and
	 * the titles slide into place.
	 */
	private void animateWin() {
		this.isAnimating = true;
		this.animateWinPiece(new Callable() {
			public Object call() throws Exception {
				isAnimating = false;
				return null;
			}
		});
		this.winLayout.setAlpha(0f);
		this.winLayout.setVisibility(View.VISIBLE);
		this.winLayout.animate().alpha(1f).setDuration(5000).withEndAction(new Runnable() {
			@Override
			public void run() {
				// Moves used are the total minus the moves left; 20 total with 7 left shows 13.
				int movesPlayed = PlayActivity.this.game.getTotalMoves() - PlayActivity.this.game.getMovesLeft();

				winButtonsContainer.setAlpha(0f);
				winButtonsContainer.setTranslationY(-winButtonsContainer.getHeight());
				winButtonsContainer.setVisibility(View.VISIBLE);
				winButtonsContainer.animate().alpha(1f).translationY(0).setDuration(700);

				winTitlesLayout.setAlpha(0f);
				winTitleTextView.setText(String.format(getString(R.string.play_symmetry_number), PlayActivity.this.currentLevel));
				winDiscoveredTextView.setText(String.format(getString(R.string.play_discovered), movesPlayed));
				winTitlesLayout.setTranslationY(winTitleTextView.getHeight());
				winTitlesLayout.setVisibility(View.VISIBLE);
				winTitlesLayout.animate().alpha(1f).translationY(0).setDuration(700);
			}
		});
		this.hideParts();
	}

	/**
	 * Fades the play controls out over 5 s, the same time as the result overlays fade in. The
	 * lines fade in 700 ms, but only if they are visible.
	 */
	private void hideParts()
	{
		this.nextPieceA.animate().alpha(0.0f).setDuration(5000);
		this.nextPieceB.animate().alpha(0.0f).setDuration(5000);
		this.nextPieceC.animate().alpha(0.0f).setDuration(5000);
		this.movesLeftTextView.animate().alpha(0.0f).setDuration(5000);
		this.howToPlayButton.animate().alpha(0.0f).setDuration(5000);
		this.musicButton.animate().alpha(0.0f).setDuration(5000);
		this.goalsContainer.animate().alpha(0.0f).setDuration(5000);
		if (this.boardLines.getVisibility() == View.VISIBLE)
			this.boardLines.animate().alpha(0.0f).setDuration(700);
	}

	private void playLevelWonSound()
	{
		if (this.levelWonSound != null)
			this.levelWonSound.start();
	}

	/**
	 * Plays the win sound at once, sparks the board after 2500 ms and calls onEnd after 4500 ms.
	 * The Handlers are built on the UI thread, so both callbacks run there. An exception from
	 * onEnd is printed and not thrown on.
	 */
	private void animateWinPiece(final Callable onEnd) {
		int totalAnimDuration = 4500;
		final int winAnimationOffset = 2500;
		this.playLevelWonSound();

		new Handler().postDelayed(new Runnable() {
			public void run() {
				PlayActivity.this.sparkAllPieces();
			}
		}, winAnimationOffset);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					onEnd.call();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, totalAnimDuration);
	}

	/**
	 * Visits every cell, since setupBoard() created a view for each one. Pieces already sparking
	 * are left out so their effect is not started again.
	 */
	private void sparkAllPieces()
	{
		List<Piece> pieces = new ArrayList<>();
		for(int y=0; y<this.game.getBoard().getHeight(); y++)
		{
			for(int x=0; x<this.game.getBoard().getWidth(); x++)
			{
				BoardCoordinate c = new BoardCoordinate(x, y);
				Piece p = this.findPieceByCoordinate(c);

				if (!p.isSparking())
					pieces.add(p);
			}
		}

		this.pieceSparker.sparkPieces(pieces);
	}

	private boolean hasMoved;
	/**
	 * Records the level as played and not won, with an empty board string and zero moves. hasMoved
	 * is cleared so onDestroy() does not record the same loss twice.
	 */
	private void doLost() {
		UserDatabase.getInstance().saveLevelPlayed(this.currentLevel, "", false, 0);
		this.hasMoved = false;
	}

	private void refreshAfterMove()
	{
		// Set before anything else, so that leaving the level from now on counts as a loss in
		// onDestroy() unless a result clears it.
		this.hasMoved = true;

		this.updateGameResult();
		// Music pauses as soon as a loss is detected, before the loss sequence starts.
		if (this.gameResult == GameResult.Lost)
			MusicManager.getInstance().pause();
		this.refreshMovesLeft();
		this.refreshGoals();
		// Runs straight away with the result just computed, so a winning or losing move starts its
		// sequence in the same call.
		this.doGameResult(this.gameResult);
	}

	/**
	 * The status last shown for each goal slot, so the icon animates only when the status changes.
	 * Both start false, so a goal already met at start animates to ok on the first refresh.
	 */
	private boolean goalsPiece1IsOk;
	private boolean goalsPiece2IsOk;
	/**
	 * Updates each goal slot from the engine. It reads the piece type back from the goal view
	 * filled by setupGoals(), sets the status icon and shows the count on the board against the
	 * count needed; 3 of a needed 5 shows "3/5".
	 */
	private void refreshGoals() {
		if (this.game.getGoals().size() > 0) {
			boolean goalMet = this.game.isGoalMet(this.goalPiece1.getPieceType());
			if (goalMet && !this.goalsPiece1IsOk)
				animateGoal(this.goalsPiece1StatusImageView, R.drawable.play_goal_ok);
			else if (!goalMet && this.goalsPiece1IsOk)
				animateGoal(this.goalsPiece1StatusImageView, R.drawable.play_goal_pending);
			this.goalsPiece1IsOk = goalMet;
			int actualQuantity = this.game.getBoard().countPieces(this.goalPiece1.getPieceType());
			int quantityNeeded = this.game.getGoals().get(0).getQuantity();
			this.goalPiece1TextView.setText(Integer.toString(actualQuantity) + "/" + Integer.toString(quantityNeeded));
		}
		if (this.game.getGoals().size() > 1) {
			boolean goalMet = this.game.isGoalMet(this.goalPiece2.getPieceType());
			if (goalMet && !this.goalsPiece2IsOk)
				animateGoal(this.goalsPiece2StatusImageView, R.drawable.play_goal_ok);
			else if (!goalMet && this.goalsPiece2IsOk)
				animateGoal(this.goalsPiece2StatusImageView, R.drawable.play_goal_pending);
			this.goalsPiece2IsOk = goalMet;
			int actualQuantity = this.game.getBoard().countPieces(this.goalPiece2.getPieceType());
			int quantityNeeded = this.game.getGoals().get(1).getQuantity();
			this.goalPiece2TextView.setText(Integer.toString(actualQuantity) + "/" + Integer.toString(quantityNeeded));
		}
	}

	private void animateGoal(ImageView goalLayout, int drawableId) {

		AnimationSet animations = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.play_goal);

		goalLayout.setImageResource(drawableId);
		goalLayout.startAnimation(animations);
	}

	/**
	 * Recolours every view whose type differs from the engine's board. After each recolour, if the
	 * engine reports the cell as ok, that piece and its symmetric partners spark, with the sound
	 * and the banner. The given result is applied 1 s later, after the recolours have had time to
	 * start.
	 */
	private void refreshPieces(final GameResult gameResult) {
		for (BoardCoordinate coord: this.game.getBoard().getAllCoordinates())
		{
			Piece originalPiece = this.findPieceByCoordinate(coord);
			PieceType newPiece = this.game.getBoard().getPiece(coord);
			if (newPiece != originalPiece.getPieceType())
			{
				final Piece p = originalPiece;
				originalPiece.colorize(newPiece, new Runnable() {
					@Override
					public void run() {
						if (game.getBoard().isOk(p.getBoardCoordinate()))
						{
							List<Piece> pieces = new ArrayList<>();
							pieces.add(p);
							playSparkSound();
							showSymmetryBanner(p.getPrimaryColor(), p.getSecondaryColor());
							for(BoardCoordinate sc : game.getBoard().getSymmetricsOf(p.getBoardCoordinate()))
							{
								Piece sp = findPieceByCoordinate(sc);
								pieces.add(sp);
							}

							pieceSparker.sparkPieces(pieces);
						}
					}
				});
			}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doGameResult(gameResult);
			}

		}, 1000);
	}

	private void playSparkSound() {
		if (this.sparkSound != null)
			this.sparkSound.start();
	}

	/**
	 * Won saves the board and the moves used before starting the win sequence; Lost records the
	 * loss first. InProgress does nothing.
	 */
	private void doGameResult(GameResult gameResult) {
		if (gameResult == GameResult.Won) {
			// Cleared so that onDestroy() does not overwrite the saved win with a loss.
			this.hasMoved = false;
			int movesPlayed = this.game.getTotalMoves() - this.game.getMovesLeft();
			UserDatabase.getInstance().saveLevelPlayed(this.currentLevel, this.game.getBoard(), true, movesPlayed);
			this.animateWin();
		}
		else if (gameResult == GameResult.Lost) {
			this.doLost();
			this.animateLost();
		}
	}

	/**
	 * Tints the banner with the piece's primary colour and replays its animation; the banner was
	 * made invisible in onCreate, so only the animation brings it into view.
	 */
	private void showSymmetryBanner(int primaryColor, int secondaryColor) {
		this.symmetryTextView.setTextColor(primaryColor);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.play_symmetry_banner);
		this.symmetryTextView.startAnimation(animation);
	}

	/**
	 * Sizes the queue: slot C gets the full piece size, B 0.7 and A 0.5, so 90 pixels gives 90, 63
	 * and 45. The overlays copy these sizes. The first three queue entries go to C, B and A in
	 * that order. getNextMoves() must return a LinkedList with at least three entries; otherwise
	 * this throws, and setupBoard() logs the error.
	 */
	private void initializePieceQueue() {
		int pieceSize = this.getPieceSizeInPixels();

		this.nextPieceC.getLayoutParams().width = pieceSize;
		this.nextPieceC.getLayoutParams().height = pieceSize;
		this.nextPieceB.getLayoutParams().width = (int) (pieceSize * 0.7f);
		this.nextPieceB.getLayoutParams().height = (int) (pieceSize * 0.7f);
		this.nextPieceA.getLayoutParams().width = (int) (pieceSize * 0.5f);
		this.nextPieceA.getLayoutParams().height = (int) (pieceSize * 0.5f);

		// Animación
		this.nextPieceCAnim.getLayoutParams().width = this.nextPieceC.getLayoutParams().width;
		this.nextPieceCAnim.getLayoutParams().height = this.nextPieceC.getLayoutParams().height;
		this.nextPieceBAnim.getLayoutParams().width = this.nextPieceB.getLayoutParams().width;
		this.nextPieceBAnim.getLayoutParams().height = this.nextPieceB.getLayoutParams().height;
		this.nextPieceAAnim.getLayoutParams().width = this.nextPieceA.getLayoutParams().width;
		this.nextPieceAAnim.getLayoutParams().height = this.nextPieceA.getLayoutParams().height;

		// Sobre el tablero
		this.nextPieceBoard.getLayoutParams().width = this.nextPieceC.getLayoutParams().width;
		this.nextPieceBoard.getLayoutParams().height = this.nextPieceC.getLayoutParams().height;

		LinkedList<PieceType> nextPiecesQueue = (LinkedList<PieceType>) this.game.getNextMoves();
		PieceType nextPieceType0 =  nextPiecesQueue.get(0);
		PieceType nextPieceType1 =  nextPiecesQueue.get(1);
		PieceType nextPieceType2 =  nextPiecesQueue.get(2);
		this.nextPieceC.setPieceType(nextPieceType0);
		this.nextPieceB.setPieceType(nextPieceType1);
		this.nextPieceA.setPieceType(nextPieceType2);
	}

	/**
	 * Shared by swaps, moves, the tutorial and the result sequences; any of them setting it blocks
	 * input until its own end action clears it.
	 */
	private boolean isAnimating = false;
	/**
	 * Must be zero for canInteract() to accept input.
	 */
	private int rollingQueueCount = 0;

	/**
	 * Gate used by every move, swap and the tutorial button: input is refused during any
	 * animation, during the opening pop-in, after a result, or while rollingQueueCount is
	 * non-zero.
	 */
	private boolean canInteract()
	{
		return !this.isAnimating && !this.isAnimatingStartBoard && this.gameResult == GameResult.InProgress && this.rollingQueueCount == 0;
	}

	private void playSwapSound() {
		if (this.swapSound != null)
			this.swapSound.start();
	}

	private void playMoveSound() {
		if (this.moveSound != null)
			this.moveSound.start();
	}

	/**
	 * The edge check runs before the neighbour is built, so row 0 cannot swap upward. The engine
	 * may still refuse the swap, in which case nothing plays. Both views are found before
	 * swapPieces() exchanges their coordinates.
	 */
	private void swapUp(BoardCoordinate c)
	{
		if (this.canInteract() && c.getY() > 0)
		{
			BoardCoordinate c2 = new BoardCoordinate(c.getX(), c.getY() - 1);
			if (this.game.swap(c, c2))
			{
				playSwapSound();
				Piece p1 = this.findPieceByCoordinate(c);
				Piece p2 = this.findPieceByCoordinate(c2);
				this.swapPieces(p1, p2);
				this.refreshAfterMove();
			}
		}
	}

	/**
	 * The bottom row, height - 1, cannot swap downward; otherwise the steps are the same as
	 * swapUp().
	 */
	private void swapDown(BoardCoordinate c)
	{
		if (this.canInteract() && c.getY() < this.game.getBoard().getHeight() - 1)
		{
			BoardCoordinate c2 = new BoardCoordinate(c.getX(), c.getY() + 1);
			if (this.game.swap(c, c2))
			{
				playSwapSound();
				Piece p1 = this.findPieceByCoordinate(c);
				Piece p2 = this.findPieceByCoordinate(c2);
				this.swapPieces(p1, p2);
				this.refreshAfterMove();
			}
		}
	}

	/**
	 * The last column, width - 1, cannot swap right.
	 */
	private void swapRight(BoardCoordinate c)
	{
		if (this.canInteract() && c.getX() < this.game.getBoard().getWidth() - 1)
		{
			BoardCoordinate c2 = new BoardCoordinate(c.getX() + 1, c.getY());
			if (this.game.swap(c, c2))
			{
				playSwapSound();
				Piece p1 = this.findPieceByCoordinate(c);
				Piece p2 = this.findPieceByCoordinate(c2);
				this.swapPieces(p1, p2);
				this.refreshAfterMove();
			}
		}
	}

	/**
	 * Column 0 cannot swap left. Here p1 is found before the engine call; the result is the same
	 * because views change coordinates only in swapPieces().
	 */
	private void swapLeft(BoardCoordinate c)
	{
		if (this.canInteract() && c.getX() > 0)
		{
			Piece p1 = this.findPieceByCoordinate(c);
			BoardCoordinate c2 = new BoardCoordinate(c.getX() - 1, c.getY());
			if (this.game.swap(c, c2))
			{
				playSwapSound();
				Piece p2 = this.findPieceByCoordinate(c2);
				this.swapPieces(p1, p2);
				this.refreshAfterMove();
			}
		}
	}

	/**
	 * Sparks the piece and every cell the engine lists as its symmetric partner, but only when the
	 * engine reports the cell as symmetric; the spark sound plays once for the whole group.
	 */
	private void sparkIfNeeded(Piece p)
	{
		BoardCoordinate c = p.getBoardCoordinate();
		if (this.game.getBoard().isSymmetric(c))
		{
			Set<BoardCoordinate> symmetrics = this.game.getBoard().getSymmetricsOf(c);
			for(BoardCoordinate sc : symmetrics)
			{
				Piece sp = this.findPieceByCoordinate(sc);
				sp.spark();
			}
			p.spark();
			this.playSparkSound();
		}
	}

	private int swapAnimDuration = 500;
	/**
	 * Animates the two views into each other's places and exchanges their coordinates. Rules are
	 * read per cell before the swap and hidden during the flight. At the end each view takes the
	 * other's rule, so a rule stays with its cell and does not travel with the piece. Each end
	 * action clears isAnimating; both use the same duration, so they end together.
	 */
	private void swapPieces(final Piece p1, final Piece p2)
	{
		this.isAnimating = true;

		final PieceRule p1Rule = this.game.getBoard().getRule(p1.getBoardCoordinate());
		final PieceRule p2Rule = this.game.getBoard().getRule(p2.getBoardCoordinate());

		p1.setPieceRule(PieceRule.None);
		p2.setPieceRule(PieceRule.None);

		float piece1x = p1.getX();
		float piece1y = p1.getY();
		float piece2x = p2.getX();
		float piece2y = p2.getY();

		// AnticipateOvershootInterpolator pulls back slightly before moving and overshoots past
		// the target, which is why clipping is turned off on the board.
		p1.animate().setStartDelay(0).x(piece2x).y(piece2y).setDuration(this.swapAnimDuration).setInterpolator(new AnticipateOvershootInterpolator()).withEndAction(new Runnable() {
			@Override
			public void run() {
				p1.setPieceRule(p2Rule);
				sparkIfNeeded(p1);
				isAnimating = false;
			}
		});
		p2.animate().setStartDelay(0).x(piece1x).y(piece1y).setDuration(this.swapAnimDuration).setInterpolator(new AnticipateOvershootInterpolator()).withEndAction(new Runnable() {
			@Override
			public void run() {
				p2.setPieceRule(p1Rule);
				sparkIfNeeded(p2);
				isAnimating = false;
			}
		});

		// Coordinates are exchanged at once rather than at the end, so findPieceByCoordinate() and
		// refreshAfterMove() already see the new positions while the views are still moving.
		BoardCoordinate temp = p1.getBoardCoordinate();
		p1.setBoardCoordinate(p2.getBoardCoordinate());
		p2.setBoardCoordinate(temp);
	}

	/**
	 * Places the queued piece on cell c when the engine accepts the move. A copy flies from slot C
	 * to the cell over 500 ms, scaling to the cell's size and fading out; the cell is then
	 * recoloured, sparks if it is now symmetric, and input reopens. At the same time B slides into
	 * C and A into B, and A takes the new third queue entry.
	 */
	private void move(BoardCoordinate c) {

		if (this.canInteract() && this.game.move(c)) {
			this.isAnimating = true;
			// The type is read from slot C before the queue display shifts, because slot C changes
			// once the slide ends.
			final PieceType newType =  this.nextPieceC.getPieceType();
			final int[] nextPieceCLocation = new int[2];
			this.nextPieceC.getLocationInWindow(nextPieceCLocation);
			final int[] nextPieceLocation = new int[2];
			this.nextPieceBoard.getLocationInWindow(nextPieceLocation);
			final int[] moveToLocation = new int[2];
			final Piece moveToPiece = this.findPieceByCoordinate(c);
			moveToPiece.getLocationInWindow(moveToLocation);

			this.nextPieceBoard.setPieceType(newType);
			this.nextPieceBoard.setScaleX(1.0f);
			this.nextPieceBoard.setScaleY(1.0f);
			this.nextPieceBoard.setX(nextPieceCLocation[0]);
			this.nextPieceBoard.setY(nextPieceCLocation[1]);
			this.nextPieceBoard.setVisibility(View.VISIBLE);
			this.nextPieceBoard.setAlpha(1.0F);
			// The scale matches the target cell; with a 90-pixel slot and a 75-pixel cell it ends
			// at 75/90 ≈ 0.83.
			this.nextPieceBoard.animate().scaleX(moveToPiece.getWidth() / (float) this.nextPieceBoard.getWidth()).scaleY(moveToPiece.getHeight() / (float) this.nextPieceBoard.getHeight()).x(moveToLocation[0]).y(moveToLocation[1]).alpha(0.0f).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
				@Override
				public void run() {
					nextPieceBoard.setVisibility(View.INVISIBLE);
					moveToPiece.colorize(newType, new Runnable() {
						@Override
						public void run() {
							sparkIfNeeded(moveToPiece);
							isAnimating = false;
						}
					});
				}
			});

			final PieceType currentBType = this.nextPieceB.getPieceType();
			this.nextPieceCAnim.setPieceType(this.nextPieceB.getPieceType());
			// The overlay starts at B's smaller size (63/90 = 0.7) and grows to full size as it
			// moves onto C; C takes B's old type only when the slide ends.
			this.nextPieceCAnim.setScaleX(this.nextPieceB.getWidth() / (float)this.nextPieceCAnim.getWidth());
			this.nextPieceCAnim.setScaleY(this.nextPieceB.getHeight() / (float)this.nextPieceCAnim.getHeight());
			this.nextPieceCAnim.setX(this.nextPieceB.getX());
			this.nextPieceCAnim.setY(this.nextPieceB.getY());
			this.nextPieceCAnim.setVisibility(View.VISIBLE);
			this.nextPieceCAnim.setAlpha(1f);
			this.nextPieceCAnim.animate().alpha(0.0f).scaleX(1.0f).scaleY(1.0f).x(this.nextPieceC.getX()).y(this.nextPieceC.getY()).setDuration(500).withEndAction(new Runnable() {
				@Override
				public void run() {
					nextPieceC.colorize(currentBType, null);
				}
			});

			final PieceType currentAType = this.nextPieceA.getPieceType();
			this.nextPieceBAnim.setPieceType(this.nextPieceA.getPieceType());
			this.nextPieceBAnim.setScaleX(this.nextPieceA.getWidth() / (float)this.nextPieceBAnim.getWidth());
			this.nextPieceBAnim.setScaleY(this.nextPieceA.getHeight() / (float)this.nextPieceBAnim.getHeight());
			this.nextPieceBAnim.setX(this.nextPieceA.getX());
			this.nextPieceBAnim.setY(this.nextPieceA.getY());
			this.nextPieceBAnim.setVisibility(View.VISIBLE);
			this.nextPieceBAnim.setAlpha(1f);
			this.nextPieceBAnim.animate().alpha(0.0f).scaleX(1.0f).scaleY(1.0f).x(this.nextPieceB.getX()).y(this.nextPieceB.getY()).setDuration(500).withEndAction(new Runnable() {
				@Override
				public void run() {
					nextPieceB.colorize(currentAType, null);
				}
			});

			// Read after game.move() has run, so index 2 is the queue's new third entry.
			LinkedList<PieceType> nextPiecesQueue = (LinkedList<PieceType>) this.game.getNextMoves();
			this.nextPieceA.colorize(nextPiecesQueue.get(2), null);
			this.playMoveSound();
			// Called at once, not after the animations, so a move that ends the game starts its
			// result sequence while the piece is still flying.
			this.refreshAfterMove();
		}

	}

    @Override
    public void onSwipeTop(View v) {
        // Only Piece views carry a board coordinate; swipes on any other view are ignored.
        if (v instanceof Piece) {
            Piece piece = (Piece) v;
            this.swapUp(piece.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeBottom(View v) {
        if (v instanceof Piece) {
            Piece piece = (Piece) v;
            this.swapDown(piece.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeRight(View v) {
        if (v instanceof Piece) {
            Piece piece = (Piece) v;
            this.swapRight(piece.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeLeft(View v) {
        if (v instanceof Piece) {
            Piece piece = (Piece) v;
            this.swapLeft(piece.getBoardCoordinate());
        }
    }

    /**
     * Back closes the tutorial when it is open and otherwise leaves the level.
     */
    @Override
	public void onBackPressed() {
		if (this.showingHowToPlay)
			this.closeHowToPlay();
		else
			this.exit();
	}

	/**
	 * Leaves through the path that matches the result: the win path may show an ad and moves on to
	 * the next level, the loss path always requests an ad, and an unfinished game returns to the
	 * same level without an ad.
	 */
	private void exit()
	{
		if (this.gameResult == GameResult.Won)
			this.exitAfterWin();
		else if (this.gameResult == GameResult.Lost)
			this.exitAfterLoss();
		else {
			Intent intent = new Intent(PlayActivity.this, LevelsActivity.class);
			intent.putExtra("levelId", PlayActivity.this.currentLevel);
			intent.putExtra("showLogo", false);
			intent.putExtra("music", PlayActivity.this.music);
			this.goTo(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving after at least one move, without a win or loss having cleared the flag, is saved
		// as a loss.
		if (this.hasMoved)
		{
			this.doLost();
		}
		super.onDestroy();
		// Each sound is stopped, released and nulled, so any late callback's null check skips it.
		// Any failure is logged rather than thrown from onDestroy.
		try {
			if (this.swapSound != null) {
				this.swapSound.stop();
				this.swapSound.release();
				this.swapSound = null;
			}
			if (this.moveSound != null) {
				this.moveSound.stop();
				this.moveSound.release();
				this.moveSound = null;
			}
			if (this.levelWonSound != null) {
				this.levelWonSound.stop();
				this.levelWonSound.release();
				this.levelWonSound = null;
			}
			if (this.screenshotSound != null) {
				this.screenshotSound.stop();
				this.screenshotSound.release();
				this.screenshotSound = null;
			}
			if (this.sparkSound != null) {
				this.sparkSound.stop();
				this.sparkSound.release();
				this.sparkSound = null;
			}
			if (this.piecePops != null) {
				this.piecePops.stop();
				this.piecePops.release();
				this.piecePops = null;
			}
			if (this.pieceWinSoundPool != null) {
				this.pieceWinSoundPool.release();
				this.pieceWinSoundPool = null;
			}
		}
		catch(Throwable e)
		{
			Log.e(this.TAG, "Error releasing sounds", e);
		}
	}

	/**
	 * Saves a screenshot of the whole window and offers to share it. The win buttons are hidden
	 * during the capture so they do not appear in the image. The file goes to
	 * Pictures/Symmetry/symmetry_<level>.png, so a second capture of the same level replaces the
	 * first. Only a successful save plays the camera sound, flashes, and opens the share chooser.
	 */
	public void onCameraClick(View view) {
		if (isSavingScreenshot)
			return;

		isSavingScreenshot = true;

		winButtonsContainer.setVisibility(View.INVISIBLE);

		boolean success = false;
		File imageFile = null;
		try {
			File picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Symmetry");
			boolean exists = true;
			// If the folder cannot be created, mkdirs returns false and nothing is written, so
			// success stays false.
			if (!picturesDirectory.exists()) {
				exists = picturesDirectory.mkdirs();
			}

			if (exists) {
				String path = picturesDirectory.toString() + "/symmetry_" + Integer.toString(this.currentLevel) + ".png";
				View v1 = getWindow().getDecorView().getRootView();
				// The drawing cache is turned on only around the capture and turned off again once
				// the bitmap has been made from it.
				v1.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
				v1.setDrawingCacheEnabled(false);
				imageFile = new File(path);
				FileOutputStream outputStream = new FileOutputStream(imageFile);
				try {
					int quality = 100;
					bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
					outputStream.flush();
				} finally {
					outputStream.close();
				}

				success = true;
			}
		}
		catch(Throwable e)
		{
			Log.e(this.TAG, "Error saving picture", e);
		}
		finally {

			// Runs whether or not the save worked, so the buttons always come back.
			winButtonsContainer.setVisibility(View.VISIBLE);

			if (success) {
				this.playScreenshotSound();
				this.flashContainer.setAlpha(1f);
				this.flashContainer.setVisibility(View.VISIBLE);
				final File finalImageFile = imageFile;
				this.flashContainer.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
					@Override
					public void run() {
						flashContainer.setVisibility(View.INVISIBLE);
						// A file URI with read permission granted; the caption is the same level
						// title shown on the win screen.
						Uri uri = Uri.fromFile(finalImageFile);
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);

						sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.play_symmetry_number), PlayActivity.this.currentLevel));
						sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
						sharingIntent.setType("image/*");
						sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						PlayActivity.this.startActivity(Intent.createChooser(sharingIntent, PlayActivity.this.getString(R.string.play_win_share_image)));
					}
				});
			}

			isSavingScreenshot = false;
		}
	}

	private void playScreenshotSound() {
		if (this.screenshotSound != null)
			this.screenshotSound.start();
	}

	/**
	 * Rebuilds the tutorial from what the current board contains, and only while canInteract()
	 * allows input; isAnimating then blocks the board until the tutorial is closed.
	 */
	public void onHowToPlayClick(View view) {
		if (this.canInteract())
		{
			this.buildHowToPlayAccordingToLevel();
			this.isAnimating = true;
			this.showHowToPlay();
		}
	}

	/**
	 * Flips the stored music setting and applies it at once; it does nothing while the tutorial is
	 * open.
	 */
	public void onMusicClick(View view) {
		if (!this.showingHowToPlay)
		{
			boolean musicEnabled = UserDatabase.getInstance().getMusicEnabled();
			musicEnabled = !musicEnabled;
			UserDatabase.getInstance().setMusicEnabled(musicEnabled);
			if (musicEnabled)
			{
				MusicManager.getInstance().play(this.music);
				this.musicButton.setImageResource(R.drawable.play_music);

			}
			else
			{
				MusicManager.getInstance().pause();
				this.musicButton.setImageResource(R.drawable.play_music_off);
			}
		}
	}

	/**
	 * Fades the tutorial in over one second. showingHowToPlay makes Back close the tutorial and
	 * makes the music button ignore taps.
	 */
	private void showHowToPlay() {
		this.showingHowToPlay = true;
		this.howToPlayContainer.setAlpha(0.0f);
		this.howToPlayContainer.setVisibility(View.VISIBLE);
		this.howToPlayContainer.animate().alpha(1.0f).setDuration(1000);
	}

	public void onWinClick(View v) {
		this.exit();
	}

	public void onLostClick(View v) {
		this.exit();
	}

	private InterstitialAd interstitial;
	/**
	 * The ad is loaded at start only when ad removal has not been bought; otherwise interstitial
	 * stays null.
	 */
	private void loadInterstitial() {
		if (!StoreStorage.getInstance().getRemoveAdsPurchased())
		{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.ads_play_unit_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Runs r directly when ad removal was bought, when showAd is false, or when no ad has loaded.
	 * Otherwise r is run from the ad's close callback, so navigation waits until the player
	 * dismisses the ad.
	 */
	private void showInterstitial(boolean showAd, final Runnable r) {
		if (!StoreStorage.getInstance().getRemoveAdsPurchased())
		{
			if (showAd && interstitial != null && interstitial.isLoaded())
			{
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						r.run();
					}
				});
				interstitial.show();
			}
			else
				r.run();
		}
		else
			r.run();
	}

	@Override
	protected Map<String, String> buildTrackingParams() {
		// Custom dimension 1 holds the level number padded to four characters: level 7 is sent as
		// "   7".
		return new HitBuilders.ScreenViewBuilder().setCustomDimension(1, String.format("%4d", this.currentLevel)).build();
	}

	/**
	 * Created in setupBoard() with one stream per cell and released in onDestroy().
	 */
	private SoundPool pieceWinSoundPool;
}
