/*
 * Loads one level by number, starts a Game engine from that level's size, symmetry, colours,
 * moves, goals and queue settings, and builds a grid of piece views inside the board layout. Piece
 * size is derived from screen width, and after the first layout pass it may be shrunk, with the
 * symmetry lines redrawn to match. The goal panel, moves-left counter and three-slot next-piece
 * queue are all drawn from the game's state. Some levels first show a chain of how-to-play pages,
 * and isAnimating stays true until the last page is dismissed. Each piece uses the shared
 * SwipeDetector as its touch listener, and the swipe callbacks pass the swiped piece's board
 * coordinate to a per-direction handler.
 */
package com.selvorix.symmetry.activities;

import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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
import com.selvorix.symmetry.engine.PieceType;
import com.selvorix.symmetry.engine.SymmetryType;
import com.selvorix.symmetry.engine.Util;
import com.selvorix.symmetry.views.Piece;
import com.selvorix.symmetry.views.PieceIso;
import com.selvorix.symmetry.views.PieceSparker;
import com.selvorix.symmetry.views.SymmetryImageButtonFlat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements SwipeActivity so the SwipeDetector built in onCreate can call back into onSwipeTop,
 * onSwipeBottom, onSwipeLeft and onSwipeRight. View fields are bound in the overridden
 * setContentView, so no view field may be touched before that call.
 */
public class StoreActivity extends SymmetryActivity implements SwipeActivity {

    /**
     * TAG is inherited from SymmetryActivity and is used by every Log call in this class.
     */
    public StoreActivity() {
        TAG = "StoreActivity";
    }

    /**
     * setupBoard resets this to InProgress each time a new Game is started.
     */
    private enum GameResult {
        InProgress,
        Won,
        Lost
    }

    SwipeDetector activitySwipeDetector;
    private int currentLevel;
    private Game game;
    private MediaPlayer swapSound;
    private MediaPlayer moveSound;
    private MultiAudio sparkSound;
    private MediaPlayer levelWonSound;
    private MediaPlayer screenshotSound;
    private boolean isSavingScreenshot = false;
    private SoundPool pieceWinSoundPool;
    private GameResult gameResult;
    private boolean isAnimating;
    private int rollingQueueCount = 0;
    private FrameLayout flashContainer;
    private PieceSparker pieceSparker;
    /**
     * Zero means no adjustment has been stored yet; once adjustPiecesSize stores a value,
     * getPieceSizeInPixels returns it instead of width / 12, and adjustPiecesSize does nothing on
     * later calls.
     */
    private int adjustedPieceSize = 0;

    //region View components
    private TextView symmetryTextView;
    private RelativeLayout boardLayoutContainer;
    private RelativeLayout boardLayout;
    private RelativeLayout goalsContainer;
    private RelativeLayout howToPlayContainer;
    private View hLine, vLine;
    /**
     * initializePieceQueue fills these in reverse: C shows the first queued type, B the second and
     * A the third.
     */
    private Piece nextPieceA, nextPieceB, nextPieceC, nextPieceBAnim, nextPieceCAnim;
    private Piece nextPieceBoard;
    private Piece goalPiece1, goalPiece2;
    /**
     * Last known met state for each goal slot, so refreshGoals animates the status icon only on a
     * change; both start false, so a goal already met at load animates to the ok image on the
     * first refresh.
     */
    private boolean goalsPiece1IsOk;
    private boolean goalsPiece2IsOk;
    private TextView movesLeftTextView;
    private ImageView goalsPiece1StatusImageView;
    private ImageView goalsPiece2StatusImageView;
    private TextView goalPiece1TextView;
    private TextView goalPiece2TextView;
    private ImageView goalsSymmetryTypeImageView;
    private ImageView goalsSymmetryTypeStatusImageView;
    private Animation lineAnimation;
    private View winLayout;
    private View lostLayout;
    private TextView winTextView;
    private TextView winTitleTextView;
    private TextView lostTitleTextView;
    private SymmetryImageButtonFlat howToPlayButton;
    private LinearLayout winButtonsContainer;
    private LinearLayout lostButtonsContainer;
    private RelativeLayout goalsBackground;
    //endregion

    private int livesLeft;
    private boolean hasMoved;
    private InterstitialAd interstitial;

    /**
     * Binds every view field right after the layout is inflated. goalsContainer and
     * goalsBackground both resolve the same id, so they refer to the same view. lostLayout is cast
     * to FrameLayout, so the layout must declare it as one.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        symmetryTextView = (TextView) findViewById(R.id.symmetryTextView);
        boardLayout = (RelativeLayout) findViewById(R.id.BoardLayout);
        hLine = findViewById(R.id.hLine);
        vLine = findViewById(R.id.vLine);
        nextPieceA = (Piece) findViewById(R.id.nextPieceA);
        nextPieceB = (Piece) findViewById(R.id.nextPieceB);
        nextPieceC = (Piece) findViewById(R.id.nextPieceC);
        nextPieceBAnim = (Piece) findViewById(R.id.nextPieceBAnim);
        nextPieceCAnim = (Piece) findViewById(R.id.nextPieceCAnim);
        nextPieceBoard = (Piece) findViewById(R.id.nextPieceBoard);
        movesLeftTextView = (TextView) findViewById(R.id.movesLeftTextView);
        howToPlayContainer = (RelativeLayout) findViewById(R.id.howToPlayContainer);
        goalsSymmetryTypeImageView = (ImageView) findViewById(R.id.goalsSymmetryTypeImageView);
        goalPiece1 = (Piece) findViewById(R.id.goalPiece1);
        goalPiece2 = (Piece) findViewById(R.id.goalPiece2);
        goalsSymmetryTypeStatusImageView = (ImageView) findViewById(R.id.goalsSymmetryTypeStatusImageView);
        goalsPiece1StatusImageView = (ImageView) findViewById(R.id.goalsPiece1StatusImageView);
        goalsPiece2StatusImageView = (ImageView) findViewById(R.id.goalsPiece2StatusImageView);
        goalPiece1TextView = (TextView) findViewById(R.id.goalPiece1TextView);
        goalPiece2TextView = (TextView) findViewById(R.id.goalPiece2TextView);
        howToPlayButton = (SymmetryImageButtonFlat) findViewById(R.id.howToPlayButton);
        winTextView = (TextView) findViewById(R.id.winTextView);
        winLayout = findViewById(R.id.winLayout);
        lineAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        boardLayoutContainer = (RelativeLayout) findViewById(R.id.boardLayoutContainer);
        winButtonsContainer = (LinearLayout) findViewById(R.id.winButtonsContainer);
        lostButtonsContainer = (LinearLayout) findViewById(R.id.lostButtonsContainer);
        goalsContainer = (RelativeLayout) findViewById(R.id.goalsBackground);
        flashContainer = (FrameLayout) findViewById(R.id.flashContainer);
        winTitleTextView = (TextView) findViewById(R.id.winTitleTextView);
        lostTitleTextView = (TextView) findViewById(R.id.lostTitleTextView);
        lostLayout = (FrameLayout) findViewById(R.id.lostLayout);
        goalsBackground = (RelativeLayout) findViewById(R.id.goalsBackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to level 1 when the intent carries no levelId extra.
        currentLevel = this.getIntent().getIntExtra("levelId", 1);
        super.onCreate(savedInstanceState);

        // Inflates the layout and binds all view fields; every line below relies on them being
        // non-null.
        setContentView(R.layout.activity_store);

        // music is an inherited field; MUSIC_NONE is assigned here for this screen.
        music = MusicManager.MUSIC_NONE;

        pieceSparker = new PieceSparker();
        activitySwipeDetector = new SwipeDetector(this);
        // Without a livesLeft extra, this falls back to the user's maximum lives.
        livesLeft = getIntent().getIntExtra("livesLeft", UserDatabase.getInstance().getMaxLives());
        // A single space holds the text height until refreshMovesLeft's animation writes the real
        // number.
        movesLeftTextView.setText(" ");
        winTitleTextView.setText(String.format(getString(R.string.play_symmetry_number), currentLevel));

        int buttonPadding = getResources().getDimensionPixelSize(R.dimen.button_padding);
        howToPlayButton.setPadding(buttonPadding, 0, buttonPadding, 0);

        symmetryTextView.setVisibility(View.INVISIBLE);
        winTextView.setVisibility(View.INVISIBLE);
        swapSound = MediaPlayer.create(this, R.raw.swap);
        moveSound = MediaPlayer.create(this, R.raw.move);

        levelWonSound = MediaPlayer.create(this, R.raw.level_won);
        screenshotSound = MediaPlayer.create(this, R.raw.cam);
        sparkSound = new MultiAudio(this, R.raw.spark, "SPARK");

        // Runs last because it needs both the bound views and currentLevel.
        setupBoard();
    }

    /**
     * Shrinks pieces so that ten of them fit across the screen width. Trace for a 720-pixel-wide
     * screen: the base size is round(720 / 12) = 60, and 60 * 10 = 600 is not above 720, so the
     * size stays 60. The second check (60 < 60) is false, nothing is relaid out, and
     * adjustedPieceSize stays 0.
     */
    private void adjustPiecesSize() {
        if (adjustedPieceSize == 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Log.d(TAG, "Screen: " + Integer.toString(size.x) + "x" + Integer.toString(size.y));

            // Skips all work when the display reports a width of zero or less.
            if (size.x > 0) {
                int pieceSize = getPieceSizeInPixels();
                Log.d(TAG, "pieceSize: " + Integer.toString(pieceSize));

                int cantidadPiezas = 10;

                // Integer division truncates, so any remainder pixels are left unused.
                if (pieceSize * cantidadPiezas > size.x) {
                    pieceSize = size.x / cantidadPiezas;
                }

                Log.d(TAG, "adjustedPieceSize: " + Integer.toString(pieceSize));

                // Layout params are rewritten only when the size actually shrank; otherwise the
                // params set in setupBoard stay in place.
                if (pieceSize < getPieceSizeInPixels()) {
                    int pieceMargin = Math.round(pieceSize * 1.2f);
                    // Each board coordinate is mapped back to its view with findPieceByCoordinate,
                    // and the view gets a fresh square size and a top-left margin of the new
                    // spacing times its column and row.
                    BoardCoordinate[] pieces = game.getBoard().getAllCoordinates();
                    for (BoardCoordinate c : pieces) {
                        Piece p = findPieceByCoordinate(c);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pieceSize, pieceSize);
                        layoutParams.setMargins(pieceMargin * c.getX(), pieceMargin * c.getY(), 0, 0);
                        p.setLayoutParams(layoutParams);
                    }

                    // Must be stored before drawLines, because drawLines reads the size through
                    // getPieceSizeInPixels and would otherwise size the lines for the old pieces.
                    adjustedPieceSize = pieceSize;

                    drawLines();
                }
            }
        }
    }

    /**
     * Builds the game and the board views. The whole sequence runs inside one try block, so any
     * exception is logged and the screen is left with whatever had been built up to that point.
     */
    private void setupBoard() {
        try {
            // Removes the views with ids testPiece1 to testPiece15 from the board layout, so they
            // are not among the children that findPieceByCoordinate scans.
            boardLayout.removeView(findViewById(R.id.testPiece1));
            boardLayout.removeView(findViewById(R.id.testPiece2));
            boardLayout.removeView(findViewById(R.id.testPiece3));
            boardLayout.removeView(findViewById(R.id.testPiece4));
            boardLayout.removeView(findViewById(R.id.testPiece5));
            boardLayout.removeView(findViewById(R.id.testPiece6));
            boardLayout.removeView(findViewById(R.id.testPiece7));
            boardLayout.removeView(findViewById(R.id.testPiece8));
            boardLayout.removeView(findViewById(R.id.testPiece9));
            boardLayout.removeView(findViewById(R.id.testPiece10));
            boardLayout.removeView(findViewById(R.id.testPiece11));
            boardLayout.removeView(findViewById(R.id.testPiece12));
            boardLayout.removeView(findViewById(R.id.testPiece13));
            boardLayout.removeView(findViewById(R.id.testPiece14));
            boardLayout.removeView(findViewById(R.id.testPiece15));

            game = new Game();
            gameResult = GameResult.InProgress;

            Level level = LevelStorage.getInstance().getLevel(currentLevel);
            // The number of lockers comes from the user's saved data rather than from the level
            // definition.
            int lockersLeft = UserDatabase.getInstance().getLockersLeft();
            game.start(level.getWidth(),
                    level.getHeight(),
                    level.getSymmetryType(),
                    level.getColor1(),
                    level.getColor2(),
                    level.getColor3(),
                    level.getMoves(),
                    lockersLeft,
                    level.getGoals(),
                    level.getQueueEnsures());
            // Board contents and then cell rules are deserialized into game.getBoard() after start
            // has been given the level's width and height.
            Util.deserializeBoard(level.getBoard(), game.getBoard());
            Util.deserializeRules(level.getBoardRules(), game.getBoard());

            // Computed once for the whole loop. With size 60 the spacing is round(72.0) = 72, so
            // the piece at x=2, y=1 sits 144 pixels from the left and 72 from the top, with a
            // 12-pixel gap between neighbours.
            int pieceSize = getPieceSizeInPixels();
            int pieceMargin = getPieceMarginInPixels();
            // Create the Piece rectangles
            for (int y = 0; y < game.getBoard().getHeight(); y++) {
                for (int x = 0; x < game.getBoard().getWidth(); x++) {
                    // Create
                    BoardCoordinate coordinate = new BoardCoordinate(x, y);
                    // Each cell gets its own PieceIso view carrying its coordinate, its piece type
                    // and its rule from the game board.
                    Piece piece = new PieceIso(this);
                    piece.setBoardCoordinate(coordinate);
                    piece.setPieceType(game.getBoard().getPiece(coordinate));
                    piece.setPieceRule(game.getBoard().getRule(coordinate));

                    // Set event handlers
                    piece.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Piece p = (Piece)v;
                        }
                    });
                    // A single SwipeDetector instance is shared by every piece, and the callbacks
                    // it makes receive the touched piece view.
                    piece.setOnTouchListener(activitySwipeDetector);

                    // Display
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pieceSize, pieceSize);
                    layoutParams.setMargins(pieceMargin * x, pieceMargin * y, 0, 0);
                    boardLayout.addView(piece, layoutParams);

                    // Turning off clipping lets piece children draw outside the layout's own
                    // bounds.
                    boardLayout.setClipChildren(false);
                    boardLayout.setClipToPadding(false);
                }
            }

            // Order matters here: setupGoals assigns the goal piece types that refreshGoals later
            // reads, and refreshGoals also reads counts from the board filled in above.
            drawLines();
            setupGoals();
            refreshMovesLeft();

            initializePieceQueue();
            refreshGoals();

            // Reset for each new board.
            hasMoved = false;

            splashHowToPlay();

            // The pool's stream limit equals the cell count, so a 6 by 6 board allows 36 sounds at
            // once.
            int countPieces = game.getBoard().getHeight() * game.getBoard().getWidth();
            pieceWinSoundPool = new SoundPool(countPieces, AudioManager.STREAM_MUSIC, 0);

            winTextView.setText(String.format(getResources().getString(R.string.play_win),
                    currentLevel));

            // Add listener
            ViewTreeObserver vto = boardLayoutContainer.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove listener
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            boardLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        else {
                            boardLayoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        adjustPiecesSize();
                    }
                });
            }
        }
        catch (Exception e) {
            Log.e(TAG, "Error loading game", e);
        }
    }

    /**
     * Horizontal symmetry selects the play_goal_symmetry_vertical drawable and Vertical selects
     * play_goal_symmetry_horizontal, as written. A value not listed leaves the resource id at 0.
     */
    private void setupGoals() {
        SymmetryType goalSymmetryType = game.getBoard().getSymmetryType();
        int goalSymmetryTypeResId = 0;
        switch (goalSymmetryType) {
            case Horizontal:
                goalSymmetryTypeResId = R.drawable.play_goal_symmetry_vertical;
                break;
            case Vertical:
                goalSymmetryTypeResId = R.drawable.play_goal_symmetry_horizontal;
                break;
            case Quadrant:
                goalSymmetryTypeResId = R.drawable.play_goal_symmetry_quadrant;
                break;
        }
        goalsSymmetryTypeImageView.setImageResource(goalSymmetryTypeResId);
        // Both goal slots are hidden first, then one slot is shown per goal. There are only two
        // slots, so goals past the second are skipped by the null check below. With no goals at
        // all, the whole goal background is hidden.
        goalPiece1.setVisibility(View.GONE);
        goalPiece2.setVisibility(View.GONE);
        goalPiece1TextView.setVisibility(View.GONE);
        goalPiece2TextView.setVisibility(View.GONE);
        goalsPiece1StatusImageView.setVisibility(View.GONE);
        goalsPiece2StatusImageView.setVisibility(View.GONE);

        List<Goal> levelGoals = game.getGoals();
        if (levelGoals.size() == 0) {
            goalsBackground.setVisibility(View.GONE);
        }
        else {
            for (int i = 0; i < levelGoals.size(); i++) {
                Piece goalPiece = null;
                ImageView goalImageView = null;
                TextView goalTextView = null;
                if (i == 0) {
                    goalPiece = goalPiece1;
                    goalImageView = goalsPiece1StatusImageView;
                    goalTextView = goalPiece1TextView;
                }
                else if (i == 1) {
                    goalPiece = goalPiece2;
                    goalImageView = goalsPiece2StatusImageView;
                    goalTextView = goalPiece2TextView;
                }
                if (goalPiece != null) {
                    goalPiece.setPieceType(levelGoals.get(i).getPieceType());
                    goalPiece.setVisibility(View.VISIBLE);
                    goalImageView.setVisibility(View.VISIBLE);
                    goalTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Level 1 gets three pages, and levels 2, 3, 11 and 15 get one page each; any other level
     * shows nothing and leaves isAnimating untouched.
     */
    private void splashHowToPlay() {
        int[] howToPlayLayouts = null;
        if (currentLevel == 1) {
            howToPlayLayouts = new int[]{
                    R.layout.how_to_play_intro,
                    R.layout.how_to_play_symmetry_vertical,
                    R.layout.how_to_play_moves,
            };
        }
        else if (currentLevel == 2) { // Horizontal
            howToPlayLayouts = new int[]{
                    R.layout.how_to_play_symmetry_horizontal,
            };
        }
        else if (currentLevel == 3) { // Quadrant
            howToPlayLayouts = new int[]{
                    R.layout.how_to_play_symmetry_quadrant,
            };
        }
        else if (currentLevel == 11) {
            howToPlayLayouts = new int[]{
                    R.layout.how_to_play_rule_still,
            };
        }
        else if (currentLevel == 15) {
            howToPlayLayouts = new int[]{
                    R.layout.how_to_play_rule_mustbe,
            };
        }

        if (howToPlayLayouts != null && howToPlayLayouts.length > 0) {
            bindHowToPlay(howToPlayLayouts);
            // Stays true until the last page's button is pressed in bindHowToPlay.
            isAnimating = true;
            showHowToPlay();
        }
    }

    /**
     * Inflates every page up front and wires each page's howToPlayButton. For three pages, page 0
     * swaps in page 1, page 1 swaps in page 2, and page 2 empties and hides the container and
     * clears isAnimating. Only page 0 is attached here, and showHowToPlay fades the container in.
     */
    private void bindHowToPlay(int[] layouts) {
        final RelativeLayout.LayoutParams howToPlayLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        final View[] views = new View[layouts.length];

        for (int i = 0; i < views.length; i++) {
            // Inflating with a null parent drops the root's XML layout params, which is why each
            // page is added with the match-parent howToPlayLayoutParams instead.
            views[i] = LayoutInflater.from(this).inflate(layouts[i], null);
            TypefaceUtil.setTypeface(this, views[i]);

            // Only the quantities page is filled with data; it shows up to three goals as piece
            // type plus required quantity, and hides the rows that have no goal.
            if (layouts[i] == R.layout.how_to_play_quantities) {
                List<Goal> levelGoals = game.getGoals();
                LinearLayout quantity1Container = (LinearLayout)views[i].findViewById(R.id.quantity1Container);
                LinearLayout quantity2Container = (LinearLayout)views[i].findViewById(R.id.quantity2Container);
                LinearLayout quantity3Container = (LinearLayout)views[i].findViewById(R.id.quantity3Container);
                Piece quantity1Piece = (Piece)views[i].findViewById(R.id.quantity1Piece);
                Piece quantity2Piece = (Piece)views[i].findViewById(R.id.quantity2Piece);
                Piece quantity3Piece = (Piece)views[i].findViewById(R.id.quantity3Piece);
                TextView quantity1TextView = (TextView)views[i].findViewById(R.id.quantity1TextView);
                TextView quantity2TextView = (TextView)views[i].findViewById(R.id.quantity2TextView);
                TextView quantity3TextView = (TextView)views[i].findViewById(R.id.quantity3TextView);
                quantity1Container.setVisibility(View.GONE);
                quantity2Container.setVisibility(View.GONE);
                quantity3Container.setVisibility(View.GONE);
                if (levelGoals.size() > 0) {
                    quantity1Container.setVisibility(View.VISIBLE);
                    quantity1Piece.setPieceType(levelGoals.get(0).getPieceType());
                    quantity1TextView.setText(Integer.toString(levelGoals.get(0).getQuantity()));
                }
                if (levelGoals.size() > 1) {
                    quantity2Container.setVisibility(View.VISIBLE);
                    quantity2Piece.setPieceType(levelGoals.get(1).getPieceType());
                    quantity2TextView.setText(Integer.toString(levelGoals.get(1).getQuantity()));
                }
                if (levelGoals.size() > 2) {
                    quantity3Container.setVisibility(View.VISIBLE);
                    quantity3Piece.setPieceType(levelGoals.get(2).getPieceType());
                    quantity3TextView.setText(Integer.toString(levelGoals.get(2).getQuantity()));
                }
            }
        }

        for (int i = 0; i < views.length; i++) {
            // The copy is final so the anonymous listener can capture the index of the page it
            // belongs to.
            final int finalI = i;
            View.OnClickListener listener;

            if (i == views.length - 1) {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        howToPlayContainer.removeAllViews();
                        howToPlayContainer.setVisibility(View.GONE);
                        isAnimating = false;
                    }
                };
            }
            else {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        howToPlayContainer.removeAllViews();
                        howToPlayContainer.addView(views[finalI + 1], howToPlayLayoutParams);
                    }
                };
            }

            // Every page layout must contain a view with the id howToPlayButton, because the
            // result is used without a null check.
            views[i].findViewById(R.id.howToPlayButton).setOnClickListener(listener);
        }

        howToPlayContainer.addView(views[0], howToPlayLayoutParams);
    }

    /**
     * Linear scan of the board's children that compares x and y values, since coordinates are
     * separate objects. Children that are not Piece views, such as the symmetry lines, are
     * skipped, and null is returned when nothing matches.
     */
    private Piece findPieceByCoordinate(BoardCoordinate c) {
        Piece result = null;

        for (int i = 0; i < boardLayout.getChildCount(); i++) {
            View v = boardLayout.getChildAt(i);

            if (v instanceof Piece) {
                Piece p = (Piece)v;
                if (p.getBoardCoordinate().getX() == c.getX() &&
                        p.getBoardCoordinate().getY() == c.getY()) {
                    result = p;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the stored adjusted size when one exists, and otherwise one twelfth of the display
     * width, rounded; a 1080-pixel-wide screen gives 90.
     */
    private int getPieceSizeInPixels() {
        int pieceSize = 0;
        if (adjustedPieceSize > 0) {
            pieceSize = adjustedPieceSize;
        }
        else {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            pieceSize = Math.round(width / 12f);
        }
        return pieceSize;
    }

    /**
     * Spacing between piece origins is 1.2 piece sizes; 90 gives 108.
     */
    private int getPieceMarginInPixels() {
        return Math.round(getPieceSizeInPixels() * 1.2f);
    }

    /**
     * Line thickness is 5% of the piece size; 90 gives round(4.5) = 5.
     */
    private int getLineThicknessInPixels() {
        return Math.round(getPieceSizeInPixels() * 0.05f);
    }

    /**
     * Each line runs from the leading edge of the first piece to the trailing edge of the last:
     * count * spacing minus one gap. With 5 columns, size 60 and spacing 72 that is 360 - 12 = 348
     * = 4 * 72 + 60. Both lines are centred in the board layout.
     */
    private void drawLines() {
        SymmetryType symmetryType = game.getBoard().getSymmetryType();
        int widthInPieces = game.getBoard().getWidth();
        int heightInPieces = game.getBoard().getHeight();

        int pieceSize = getPieceSizeInPixels();
        int pieceMargin = getPieceMarginInPixels();
        int lineThickness = getLineThicknessInPixels();

        RelativeLayout.LayoutParams vLineLayoutParams = new RelativeLayout.LayoutParams(lineThickness, (heightInPieces * pieceMargin) - ((pieceMargin - pieceSize)));
        vLineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams hLineLayoutParams = new RelativeLayout.LayoutParams((widthInPieces * pieceMargin) - ((pieceMargin - pieceSize)), lineThickness);
        hLineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Both lines are detached before any re-adding, because addView throws if a view already
        // has a parent; this lets adjustPiecesSize call drawLines a second time.
        boardLayout.removeView(hLine);
        boardLayout.removeView(vLine);

        switch (symmetryType) {
            case Horizontal:
                boardLayout.addView(hLine, hLineLayoutParams);
                break;
            case Vertical:
                boardLayout.addView(vLine, vLineLayoutParams);
                break;
            case Quadrant:
                boardLayout.addView(vLine, vLineLayoutParams);
                boardLayout.addView(hLine, hLineLayoutParams);
                break;
        }
    }

    /**
     * movesLeft is captured when this method is called. The text changes on each repeat of a child
     * animation, so the new number appears partway through the animation rather than at its start.
     */
    private void refreshMovesLeft() {
        final int movesLeft = game.getMovesLeft();

        AnimationSet animation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.play_moves_left_anim);
        for (Animation a : animation.getAnimations()) {
            a.setAnimationListener(new Animation.AnimationListener() {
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
        movesLeftTextView.startAnimation(animation);
    }

    /**
     * Each slot's met state comes from the game and is compared with the cached flag, so the
     * status icon animates only on a transition between pending and ok. The label shows the
     * board's count of that piece type over the goal quantity, for example "3/5". The type is read
     * from the goal view, so setupGoals must have run first.
     */
    private void refreshGoals() {
        // Goal 1
        if (game.getGoals().size() > 0) {
            boolean goalIsOk = game.isGoalMet(goalPiece1.getPieceType());
            if (goalIsOk && !goalsPiece1IsOk) {
                animateGoal(goalsPiece1StatusImageView, R.drawable.play_goal_ok);
            }
            else if (!goalIsOk && goalsPiece1IsOk) {
                animateGoal(goalsPiece1StatusImageView, R.drawable.play_goal_pending);
            }
            goalsPiece1IsOk = goalIsOk;
            int countGoal1 = game.getBoard().countPieces(goalPiece1.getPieceType());
            int goalValue = game.getGoals().get(0).getQuantity();
            goalPiece1TextView.setText(Integer.toString(countGoal1) + "/" + Integer.toString(goalValue));
        }

        // Goal 2
        if (game.getGoals().size() > 1) {
            boolean goalIsOk = game.isGoalMet(goalPiece2.getPieceType());
            if (goalIsOk && !goalsPiece2IsOk) {
                animateGoal(goalsPiece2StatusImageView, R.drawable.play_goal_ok);
            }
            else if (!goalIsOk && goalsPiece2IsOk) {
                animateGoal(goalsPiece2StatusImageView, R.drawable.play_goal_pending);
            }
            goalsPiece2IsOk = goalIsOk;
            int countGoal2 = game.getBoard().countPieces(goalPiece2.getPieceType());
            int goalValue = game.getGoals().get(1).getQuantity();
            goalPiece2TextView.setText(Integer.toString(countGoal2) + "/" + Integer.toString(goalValue));
        }
    }

    private void animateGoal(ImageView goalImageView, int newImage) {
        AnimationSet animation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.play_goal);

        // The new image is set before the animation starts, so the animation plays on the new
        // icon.
        goalImageView.setImageResource(newImage);
        goalImageView.startAnimation(animation);
    }

    /**
     * Requires getNextMoves to return a LinkedList with at least three entries; a different list
     * type fails the cast, and a shorter list makes get throw.
     */
    private void initializePieceQueue() {
        LinkedList<PieceType> nextMoves = (LinkedList<PieceType>)game.getNextMoves();

        PieceType action0 = nextMoves.get(0);
        PieceType action1 = nextMoves.get(1);
        PieceType action2 = nextMoves.get(2);

        nextPieceC.setPieceType(action0);
        nextPieceB.setPieceType(action1);
        nextPieceA.setPieceType(action2);
    }

    //region Swipes
    private void swapUp(final BoardCoordinate coordinate) {
    }

    private void swapDown(final BoardCoordinate coordinate) {
    }

    private void swapRight(final BoardCoordinate coordinate) {
    }

    private void swapLeft(final BoardCoordinate coordinate) {
    }

    @Override
    public void onSwipeTop(View view) {
        // Only swipes that start on a Piece view are handled; swipes on any other view are
        // ignored. The same check applies to the other three directions.
        if (view instanceof Piece) {
            Piece p = (Piece) view;
            swapUp(p.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeBottom(View view) {
        if (view instanceof Piece) {
            Piece p = (Piece) view;
            swapDown(p.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeRight(View view) {
        if (view instanceof Piece) {
            Piece p = (Piece) view;
            swapRight(p.getBoardCoordinate());
        }
    }

    @Override
    public void onSwipeLeft(View view) {
        if (view instanceof Piece) {
            Piece p = (Piece) view;
            swapLeft(p.getBoardCoordinate());
        }
    }
    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();

        swapSound.stop();
        swapSound.release();

        moveSound.stop();
        moveSound.release();


        levelWonSound.stop();
        levelWonSound.release();

        screenshotSound.stop();
        screenshotSound.release();

        sparkSound.stop();
        sparkSound.release();

        // The sound pool is created late inside setupBoard's try block, so it can still be null if
        // loading failed; it is cleared after release so it cannot be released twice.
        if (pieceWinSoundPool != null) {
            pieceWinSoundPool.release();
            pieceWinSoundPool = null;
        }
    }

    /**
     * Alpha is set to 0 before the container becomes visible, so it fades in over one second
     * instead of flashing fully opaque first.
     */
    private void showHowToPlay() {
        howToPlayContainer.setAlpha(0f);
        howToPlayContainer.setVisibility(View.VISIBLE);

        howToPlayContainer.animate().alpha(1f).setDuration(1000);
    }

    private void loadInterstitial() {
        // Ads
        final StoreStorage storeStorage = StoreStorage.getInstance();
        // No ad is created or requested once the remove-ads purchase is recorded, and interstitial
        // then stays null.
        if (!storeStorage.getRemoveAdsPurchased()) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.ads_play_unit_id));
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
