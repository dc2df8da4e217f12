/*
 * Shows a level-selection screen that previews one level's board on a fixed 8x8 grid of piece
 * views, lets the player step between unlocked levels with buttons, long presses or swipes, and
 * starts play on the shown level. onCreate works out the starting level from intent extras and
 * storage, builds the grid once and loads the shared animations. onStart then sets up in-app
 * billing, optionally after a 5-second logo delay, and either shows a one-time all-levels-won
 * celebration or unfolds the UI. Each level change chains out-animations (level number, then
 * board) before showBoard refills the grid and runs the in-animations. The withAnim flag makes the
 * screen show the previous level first and then auto-advance, and it blocks navigation and play
 * until it clears.
 */
package com.selvorix.symmetry.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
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
import com.selvorix.symmetry.dialogs.SymmetryDialog;
import com.selvorix.symmetry.engine.Board;
import com.selvorix.symmetry.engine.BoardCoordinate;
import com.selvorix.symmetry.engine.Level;
import com.selvorix.symmetry.engine.Util;
import com.selvorix.symmetry.iab.IabHelper;
import com.selvorix.symmetry.iab.IabResult;
import com.selvorix.symmetry.iab.Inventory;
import com.selvorix.symmetry.iab.Purchase;
import com.selvorix.symmetry.views.Piece;
import com.selvorix.symmetry.views.PieceIso;
import com.selvorix.symmetry.views.PieceSparker;
import com.selvorix.symmetry.views.SymmetryImageButtonFlat;
import com.selvorix.symmetry.views.SymmetryTypewriterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Swipe callbacks from SwipeDetector map vertical swipes to the pull-down menu and horizontal
 * swipes to level navigation.
 */
public class LevelsActivity extends SymmetryActivity implements SwipeActivity {
	
	// View references
	private RelativeLayout levelsMainLayout;
	private LinearLayout playButtonContainer;
	private TextView levelNumberTextView;
	private RelativeLayout levelBoardContainer;
	private SymmetryImageButtonFlat prevButton;
	private SymmetryImageButtonFlat nextButton;
	private FrameLayout logoFragmentContainer;
	private LinearLayout topBannerLayout;
	private View topBannerShadowLayout;
	private SymmetryImageButtonFlat menuButton;
	private SymmetryImageButtonFlat noAdsShortcutButton;
	private SymmetryImageButtonFlat shareShortcutButton;
	private SymmetryImageButtonFlat rateShortcutButton;
	private LinearLayout allLevelsWonContainer;
	private ImageView starImageView;
	private SymmetryTypewriterTextView symTextView;
	private LinearLayout noAdsButtonContainer;
	
	// Animations
	private AnimationSet boardInAnimation;
	private AnimationSet pieceInAnimation;
	private AnimationSet levelNumberInAnimation;
	private AnimationSet playButtonInAnimation;
	
	// Sounds
	private MultiAudio levelOutSound;
	
	// State variables
	private int currentLevel;
	/**
	 * True until the first level is displayed, so the first display skips the out-animations
	 * because nothing is on screen yet.
	 */
	private boolean isFirstLevelAnim;
	private boolean isMenuOpen;
	/**
	 * While true, openMenu does nothing; closeAllLevelsWon clears it.
	 */
	private boolean isShowingAllLevelsWon;
	/**
	 * Read from the intent in onCreate and cleared in the first onStart, so later restarts of the
	 * activity skip the logo delay.
	 */
	private boolean showLogo;
	
	SwipeDetector swipeDetector;
	
	/**
	 * Duration in milliseconds for both the banner slide and the shadow fade, in opening and
	 * closing.
	 */
	private int topBannerAnimDuration = 600;
	
	// When true, the level before currentLevel is shown first and then animated forward.
	private boolean withAnim;
	
	//in-app billing
	private IabHelper iabHelper;
	
	private PieceSparker pieceSparker;
	
	public LevelsActivity() {
		// TAG is the log tag used by every Log call in this class.
		TAG = "LevelsActivity";
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Every view field is looked up right after inflation, so any layout set through this
		// override fills the fields; onCreate calls it before touching any of them.
		super.setContentView(layoutResID);
		
		// References to the views
		levelsMainLayout = (RelativeLayout)findViewById(R.id.levelsMainLayout);
		playButtonContainer = (LinearLayout)findViewById(R.id.playButtonContainer);
		levelNumberTextView = (TextView)findViewById(R.id.levelNumberTextView);
		levelBoardContainer = (RelativeLayout)findViewById(R.id.levelBoardContainer);
		prevButton = (SymmetryImageButtonFlat)findViewById(R.id.prevButton);
		nextButton = (SymmetryImageButtonFlat)findViewById(R.id.nextButton);
		logoFragmentContainer = (FrameLayout)findViewById(R.id.logoFragmentContainer);
		topBannerLayout = (LinearLayout)findViewById(R.id.topBannerLayout);
		topBannerShadowLayout = findViewById(R.id.topBannerShadowLayout);
		menuButton = (SymmetryImageButtonFlat)findViewById(R.id.showTopBannerButton);
		noAdsShortcutButton = (SymmetryImageButtonFlat)findViewById(R.id.noAdsShortcutButton);
		shareShortcutButton = (SymmetryImageButtonFlat)findViewById(R.id.shareShortcutButton);
		rateShortcutButton = (SymmetryImageButtonFlat)findViewById(R.id.rateShortcutButton);
		allLevelsWonContainer = (LinearLayout)findViewById(R.id.allLevelsWonContainer);
		starImageView = (ImageView)findViewById(R.id.starImageView);
		symTextView = (SymmetryTypewriterTextView)findViewById(R.id.symTextView);
		noAdsButtonContainer = (LinearLayout) findViewById(R.id.noAdsButtonContainer);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_levels);
		
		// Created here and never read again in this class.
		pieceSparker = new PieceSparker();
		
		// Gesture detection
		swipeDetector = new SwipeDetector(this);
		// Touches anywhere on the main layout go through the swipe detector, which calls back the
		// onSwipe methods below.
		levelsMainLayout.setOnTouchListener(swipeDetector);
		
		isFirstLevelAnim = true;
		// The level number, board and play button start hidden; the in-animations in showBoard and
		// loadAnimations' listener bring them in.
		levelNumberTextView.setVisibility(View.INVISIBLE);
		levelBoardContainer.setVisibility(View.INVISIBLE);
		playButtonContainer.setVisibility(View.INVISIBLE);
		
		// Nav bar:
		topBannerLayout.setVisibility(View.INVISIBLE);
		topBannerShadowLayout.setVisibility(View.INVISIBLE);
		menuButton.setVisibility(View.INVISIBLE);
		noAdsShortcutButton.setVisibility(View.INVISIBLE);
		shareShortcutButton.setVisibility(View.INVISIBLE);
		rateShortcutButton.setVisibility(View.INVISIBLE);
		
		// Nav control buttons:
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		// A long press on the previous button jumps straight to level 1, and a long press on next
		// jumps to the highest unlocked level.
		prevButton.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				goFirst();
				return true;
			}
		});
		
		nextButton.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				goLast();
				return true;
			}
		});
		
		levelOutSound = new MultiAudio(this, R.raw.level_out , "LEVEL_OUT");
		
		// Music
		showLogo = getIntent().getBooleanExtra("showLogo", true);
		// On a fresh launch with the logo, one of two game themes is picked at random; otherwise
		// the music passed in by the caller is kept, defaulting to the first theme.
		if(showLogo) {
			Random random = new Random();
			// nextInt(2) gives 0 or 1, so the music is the first or the second theme.
			int number = random.nextInt(2);
			music = (number == 0)? MusicManager.MUSIC_GAME_THEME_1 : MusicManager.MUSIC_GAME_THEME_2;
		} else {
			music = getIntent().getIntExtra("music", MusicManager.MUSIC_GAME_THEME_1);
		}
		
		currentLevel = getIntent().getIntExtra("levelId", 0);
		withAnim = getIntent().getBooleanExtra("withAnim", false);
		
		// A levelId of 0, which is also the value when the extra is missing, means "continue": the
		// user's next level is used, and withAnim is turned off because there is no just-won level
		// to animate from.
		if(currentLevel == 0) {
			currentLevel = UserDatabase.getInstance().getNextLevelNumber();
			withAnim = false;
		}
		// Clamps to the last existing level, e.g. a next level number of 51 in a 50-level game
		// shows level 50.
		if(currentLevel > LevelStorage.getInstance().getLastLevelNumber()) {
			currentLevel = LevelStorage.getInstance().getLastLevelNumber();
		}
		// The 64 piece views are created once here and reused for every level shown later.
		initializeBoard();
		
		loadAnimations();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// The logo is shown only once; the 5000 ms delay lets it play before billing setup and the
		// level preview begin.
		if(showLogo) {
			showLogo = false;
			logoFragmentContainer.setVisibility(View.VISIBLE);
			
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setupStore();
					// When the celebration is shown, unfoldUI is deferred until the player
					// dismisses it in closeAllLevelsWon.
					if(!showAllLevelsWon()) {
						unfoldUI();
					}
				}
			}, 5000);
		} else {
			logoFragmentContainer.setVisibility(View.INVISIBLE);
			
			setupStore();
			if(!showAllLevelsWon()) {
				unfoldUI();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Release the sound
		if(levelOutSound != null) {
			levelOutSound.stop();
			levelOutSound.release();
			levelOutSound = null;
		}
		
		// Any error from dispose is swallowed, and the finally block always nulls the helper so
		// onActivityResult stops forwarding to it.
		try {
			if(iabHelper != null) {
				iabHelper.dispose();
			}
		} catch(Throwable t) {
			
		} finally {
			iabHelper = null;
		}
		
		super.onDestroy();
	}
	
	/**
	 * Returns true only when the celebration has never been shown and the last level is won; it
	 * then persists the shown flag, so the celebration appears at most once.
	 */
	private boolean showAllLevelsWon() {
		if(!UserDatabase.getInstance().getAllLevelsWonShown()) {
			int lastLevel = LevelStorage.getInstance().getLastLevelNumber();
			if(UserDatabase.getInstance().getLevelWasWon(lastLevel)) {
				// All levels are won! Show a nice dialog.
				allLevelsWonContainer.setAlpha(0);
				allLevelsWonContainer.setVisibility(View.VISIBLE);
				allLevelsWonContainer.animate().alpha(1).setDuration(1000).start();
				
				// Spinning star
				AnimationSet spinAnim = new AnimationSet(false);
				
				ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,  ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				scaleAnim.setInterpolator(new BounceInterpolator());
		    	scaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
		    	scaleAnim.setRepeatMode(ScaleAnimation.REVERSE);
				scaleAnim.setDuration(1000);
				RotateAnimation rotAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotAnim.setDuration(5000);
				rotAnim.setRepeatCount(RotateAnimation.INFINITE);
				rotAnim.setInterpolator(new AccelerateDecelerateInterpolator());
				
				spinAnim.addAnimation(scaleAnim);
				spinAnim.addAnimation(rotAnim);
				
				starImageView.startAnimation(spinAnim);
				
				UserDatabase.getInstance().setAllLevelsWonShown(true);
				
				isShowingAllLevelsWon = true;
				
				return true;
			}
		}
		
		return false;
	}
	
	private void setupStore() {
		
		// A new helper is created on each onStart with the key from StoreStorage; setup finishes
		// asynchronously in the listener below.
		iabHelper = new IabHelper(this, StoreStorage.getInstance().getBase64Key());
		
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// A setup failure is only logged, so the no-ads buttons keep whatever visibility
				// they already have.
				if(!result.isSuccess()) {
					Log.i(TAG, "Problem setting up store: " + result);
				}
				else {
					
					// First off, we have to see if we've purchased any of the items that can't be
					// re-purchased.
					
					try {
						// Queries owned purchases only (false means no item details) and syncs the
						// stored no-ads flag and the visibility of both no-ads buttons with the
						// result.
						Inventory inventory = iabHelper.queryInventory(false, null);
						
						if(inventory.hasPurchase(StoreStorage.getInstance().getSkuNoAds())) {
							StoreStorage.getInstance().setRemoveAdsPurchased(true);
							noAdsButtonContainer.setVisibility(View.GONE);
							noAdsShortcutButton.setVisibility(View.GONE);
						}
						else {
							StoreStorage.getInstance().setRemoveAdsPurchased(false);
							noAdsButtonContainer.setVisibility(View.VISIBLE);
							noAdsShortcutButton.setVisibility(View.VISIBLE);
						}
					}
					catch(Throwable t) {
						// Any failure while querying shows the store error dialog instead of
						// crashing.
						Log.e(TAG, "IabException", t);
						showStoreError();
					}
				}
			}
		});
	}
	
	private void showStoreError() {
		final SymmetryDialog dialog = new SymmetryDialog(this, R.layout.dialog_alert);
		TextView titleTextView = (TextView)dialog.findViewById(R.id.titleTextView);
		titleTextView.setText(R.string.dialog_purchases_error_title);
		TextView messageTextView = (TextView)dialog.findViewById(R.id.messageTextView);
		messageTextView.setText(R.string.dialog_purchases_error_text);
		Button okButton = (Button)dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void loadAnimations() {
		// Loaded once and reused on every level change; only the out-animations are reloaded per
		// change.
		boardInAnimation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_board_in_anim);
		pieceInAnimation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_piece_in_anim);
		levelNumberInAnimation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_level_number_in_anim);
		playButtonInAnimation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_earnings_in_anim);
		
		// Special logic for playButtonInAnimation
		Animation firstPartAnimation = playButtonInAnimation.getAnimations().get(0);
		firstPartAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// no-op
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Animation is finished! Time to show the play button container!
				playButtonContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// no-op
			}			
		});
	}
	
	private void unfoldUI() {
		// Forever-visible buttons.
		menuButton.setAlpha(0f);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.animate().alpha(0.2f).setDuration(1000);
		shareShortcutButton.setAlpha(0f);
		shareShortcutButton.setVisibility(View.VISIBLE);
		shareShortcutButton.animate().alpha(0.2f).setDuration(1000);
		rateShortcutButton.setAlpha(0f);
		rateShortcutButton.setVisibility(View.VISIBLE);
		rateShortcutButton.animate().alpha(0.2f).setDuration(1000);
		noAdsShortcutButton.setAlpha(0f);
		noAdsShortcutButton.setVisibility(View.VISIBLE);
		noAdsShortcutButton.animate().alpha(0.8f).setDuration(1000);
		
		animateNext();
	}
	
	// Click Handlers
	public void btnPlayClick(View view) {
		// Ignored while the auto-advance is running, so play always starts on the level the screen
		// settles on; the game gets the level, one life and the current music.
		if(!withAnim) {
			// Launch the game!
			Intent intent = new Intent(this, PlayActivity.class);
			intent.putExtra("levelId", currentLevel);
			intent.putExtra("livesLeft", 1);
			intent.putExtra("music", music);
			goTo(intent);
		}
	}
	
	
	private void goPrevious() {
		// Level 1 is the lower bound, and navigation is ignored during the auto-advance.
		if(currentLevel > 1 && !withAnim) {
			currentLevel--;
			
			animatePrevious();
		}
	}
	
	private void goFirst() {
		if(currentLevel > 1 && !withAnim) {
			currentLevel = 1;
			
			animatePrevious();
		}
	}
	
	private void goLast() {
		if(!withAnim) {
			int maxUser = UserDatabase.getInstance().getNextLevelNumber();
			int maxLevel = LevelStorage.getInstance().getLastLevelNumber();
			
			// The highest reachable level is the smaller of the user's next level and the last
			// level, e.g. next 12 of 50 gives 12, so from level 5 a long press jumps to 12.
			int maxLevelUnlocked = (maxUser > maxLevel)? maxLevel : maxUser;
			
			if(currentLevel < maxLevelUnlocked) {
				currentLevel = maxLevelUnlocked;
				
				// withAnim is false here, so animateNext shows currentLevel itself.
				animateNext();
			}
		}
	}
	
	private void animatePrevious() {
		// The arrow visibility is updated for the new level before the transition starts.
		showHidePrevious(currentLevel);
		showHideNext(currentLevel);
		animateChangeLevel(currentLevel);
	}
	
	
	private void animateChangeLevel(final int levelNumber) {
		// The first display has nothing to animate out, so the board is shown directly.
		if(isFirstLevelAnim) {
			isFirstLevelAnim = false;
			showBoard(levelNumber);
		} else {
			if(levelOutSound != null) {
				levelOutSound.start();
			}
			
			// Step 1. Level Number animation
			final AnimationSet levelNumberOutAnimation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_level_number_out_anim);
			
			Animation firstPartAnimation = levelNumberOutAnimation.getAnimations().get(0);
			firstPartAnimation.setAnimationListener(new Animation.AnimationListener() {
 
				@Override
				public void onAnimationStart(Animation animation) {
					// no-op
				}

				// When the number finishes leaving, the board out-animation starts; when that
				// ends, the number is hidden and the new board is shown, so the steps run strictly
				// one after another.
				@Override
				public void onAnimationEnd(Animation animation) {
					final AnimationSet levelBoardOutAnimation = (AnimationSet)AnimationUtils.loadAnimation(LevelsActivity.this, R.anim.levels_board_out_anim);
					
					Animation firstPartAnimation = levelBoardOutAnimation.getAnimations().get(0);
					firstPartAnimation.setAnimationListener(new Animation.AnimationListener() {
		 
						@Override
						public void onAnimationStart(Animation animation) {
							// no-op
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							levelNumberTextView.setVisibility(View.INVISIBLE);
							showBoard(levelNumber);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							// no-op
						}
					});
					
					// Trigger board out animation
					levelBoardContainer.startAnimation(levelBoardOutAnimation);					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					// no-op
				}
			});
			
			levelNumberTextView.startAnimation(levelNumberOutAnimation);
			
			// Step 2. [IF VISIBLE] Play button container
			if(playButtonContainer.getVisibility() == View.VISIBLE) {
				// Extract animation component and make a customized one from it.
				AnimationSet playButtonOutAnim = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.levels_earnings_out_anim);
				
				Animation firstPart = playButtonOutAnim.getAnimations().get(0);
				firstPart.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						// no-op
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						// no-op
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						playButtonContainer.setVisibility(View.INVISIBLE);
					}
				});
				
				playButtonContainer.startAnimation(playButtonOutAnim);
			}
		}
	}
	
	private void initializeBoard() {
		int pieceSizeInPixels = getResources().getDimensionPixelSize(R.dimen.levels_piece_size);
		int pieceMarginInPixels = getResources().getDimensionPixelSize(R.dimen.levels_piece_margin);
		
		// Pieces are added row by row, so child index = y * 8 + x.
		for(int y = 0; y < 8; y++) {
			for(int x = 0; x < 8; x++) {
				BoardCoordinate boardCoordinate = new BoardCoordinate(x,y);
				
				// When levels change, we use the same pieces every time.
				Piece pieceView = new PieceIso(this);
				pieceView.setBoardCoordinate(boardCoordinate);
				
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						pieceSizeInPixels, pieceSizeInPixels);
				// The margin acts as the grid step, e.g. with a 20 px margin the piece at x=3, y=2
				// sits 60 px from the left and 40 px from the top.
				layoutParams.setMargins(pieceMarginInPixels * x, pieceMarginInPixels * y, 0, 0);
				
				// Every piece starts GONE until setupPieces sizes the grid for a level.
				pieceView.setVisibility(View.GONE);
				
				levelBoardContainer.addView(pieceView, layoutParams);
			}
		}
	}
	
	/**
	 * Fits the fixed 8x8 grid to the preview board: pieces inside the board's width and height get
	 * their type and become INVISIBLE, ready for the in-animation, while the rest are GONE, e.g. a
	 * 5x6 board uses 30 pieces and hides 34.
	 */
	private void setupPieces(Board previewBoard, boolean isLevelWon) {
		for(int i = 0; i < levelBoardContainer.getChildCount(); i++) {
			View v = levelBoardContainer.getChildAt(i);
			
			if(v instanceof Piece) {
				Piece p = ((Piece)v);
				BoardCoordinate bc = p.getBoardCoordinate();
				
				// Make sure that any loose animations are turned off.
				p.clearAnimation();
				
				if(bc.getX() < previewBoard.getWidth() && bc.getY() < previewBoard.getHeight()) {
					p.setVisibility(View.INVISIBLE);
					p.setPieceType(previewBoard.getPiece(bc));
					
					// If the level isn't won, transparent pieces are what we want.
					p.setRenderAsTransparent(!isLevelWon);
				} else {
					// Sometimes, the board is sized less than 8x8, which means
					// we need to hide pieces.
					p.setVisibility(View.GONE);
				}
			}
		}
	}
	
	private void showBoard(final int levelNumber) {
		
		// 1. Load the board setup (the originals from LevelStorage or, for won levels, the user's board from UserDatabase)
		// And using that information, show the board.
		boolean isLevelWon = UserDatabase.getInstance().getLevelWasWon(levelNumber);
		
		Level level = LevelStorage.getInstance().getLevel(levelNumber);
		Board previewBoard = new Board(level.getWidth(), level.getHeight(), level.getSymmetryType());
		
		if(!isLevelWon) {
			Util.deserializeBoard(level.getBoard(), previewBoard);
		} else {
			String serializedBoard = UserDatabase.getInstance().getCurrentBoardForLevel(levelNumber);
			Util.deserializeBoard(serializedBoard, previewBoard);
		}
		
		setupPieces(previewBoard, isLevelWon);
		
		// Setting the listener again replaces the one from the previous showBoard call, so only
		// the current levelNumber and withAnim state are used when the board lands.
		boardInAnimation.getAnimations().get(0).setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// no-op
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// no-op
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				List<Piece> allPieces = new ArrayList<Piece>();
				for(int i = 0; i < levelBoardContainer.getChildCount(); i++) {
					View v = levelBoardContainer.getChildAt(i);
					
					// Only the pieces inside the board's size (those not GONE) get the
					// in-animation.
					if((v instanceof Piece) && (v.getVisibility() != View.GONE)) {
						allPieces.add((Piece)v);
					}
				}
				
				for(Piece p : allPieces) {
					p.startAnimation(pieceInAnimation);
				}
				
				levelNumberTextView.setText("#" + Integer.toString(levelNumber));
				levelNumberTextView.startAnimation(levelNumberInAnimation);
				
				
				// Normally the play button animates in; during the auto-advance it stays hidden,
				// and after 2000 ms withAnim is cleared and animateNext moves on to the real
				// current level.
				if(!withAnim) {
					playButtonContainer.startAnimation(playButtonInAnimation);
				} else {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							withAnim = false;
							animateNext();
						}
					}, 2000);
				}
			}
		});
		
		levelBoardContainer.startAnimation(boardInAnimation);
	}
	
	private void animateNext() {
		// During the auto-advance, the level before currentLevel is shown first, e.g. currentLevel
		// 7 shows 6, and showBoard's delayed step later calls this again to show 7.
		int levelNumber = (withAnim)? currentLevel - 1 : currentLevel;
		
		showHidePrevious(levelNumber);
		showHideNext(levelNumber);
		animateChangeLevel(levelNumber);
	}
	
	private void showHidePrevious(int levelNumber) {
		// The previous arrow is hidden only on level 1.
		if(levelNumber == 1) {
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void showHideNext(int levelNumber) {
		// Next is hidden once the level reaches the user's status plus one or the last level, e.g.
		// with status 4 the arrow is hidden from level 5 on.
		if((levelNumber >= UserDatabase.getInstance().getStatus() + 1) || (levelNumber == LevelStorage.getInstance().getLastLevelNumber())) {
			nextButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void goNext() {
		if(!withAnim) {
			int maxUserLevel = UserDatabase.getInstance().getNextLevelNumber();
			int maxGameLevel = LevelStorage.getInstance().getLastLevelNumber();
			
			// Forward moves are capped at the smaller of the user's next level and the game's last
			// level.
			int maxLevel = Math.min(maxUserLevel, maxGameLevel);
			
			if(currentLevel < maxLevel) {
				currentLevel++;
				
				animateNext();
			}
		}
	}
	
	public void btnPreviousLevelClick(View view) {
		goPrevious();
	}
	
	public void btnNextLevelClick(View view) {
		goNext();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu first and leaves the screen only when the menu is closed.
		if(isMenuOpen) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}
	
	// SwipeActivity
	@Override
	public void onSwipeTop(View v) {
		closeMenu();
	}

	@Override
	public void onSwipeBottom(View v) {
		openMenu();
	}

	/**
	 * A right swipe goes back one level and a left swipe goes forward one, the same as the arrow
	 * buttons.
	 */
	@Override
	public void onSwipeRight(View v) {
		goPrevious();
	}

	@Override
	public void onSwipeLeft(View v) {
		goNext();
	}

	/**
	 * Turns off child clipping on v, when it is a ViewGroup, and on every ancestor up the tree, so
	 * scaled children can draw past their parents' bounds; it stops at a view without a parent.
	 */
	private void disableClipOnParents(View v) {
		if (v.getParent() == null) {
			return;
		}

		if (v instanceof ViewGroup) {
			((ViewGroup) v).setClipChildren(false);
		}
		
		// Ensure that we can scale ALL the children outside their parents' frame.
		if (v.getParent() instanceof View) {
			disableClipOnParents((View) v.getParent());
		}
	}

	// NAV BAR
	//[show menu]
	public void showTopBannerButtonClick(View view) {
		openMenu();
	}
	
	public void topBannerShadowLayoutClick(View view) {
		closeMenu();
	}
	
	private void openMenu() {
		// Does nothing while the menu is already open or the celebration is shown.
		if(!isMenuOpen && !isShowingAllLevelsWon) {
			// Animate!
			topBannerLayout.setAlpha(0);
			topBannerLayout.setVisibility(View.VISIBLE);
			// The banner starts one full height above its place and transparent, then slides down
			// while fading in, with the shadow fading in alongside.
			topBannerLayout.setTranslationY(-topBannerLayout.getHeight());
			topBannerShadowLayout.setAlpha(0);
			topBannerShadowLayout.setVisibility(View.VISIBLE);
			
			topBannerLayout.animate().translationY(0).alpha(1).setDuration(topBannerAnimDuration).setInterpolator(new DecelerateInterpolator());

			topBannerShadowLayout.animate().alpha(1).setDuration(topBannerAnimDuration);
			
			// set values
			isMenuOpen = true;
		}
	}
	
	private void closeMenu() {
		// Views are set INVISIBLE only in the end actions, so they stay drawn while they fade and
		// slide out.
		if(isMenuOpen) {
			// Animate!
			topBannerShadowLayout.animate().alpha(0).setDuration(topBannerAnimDuration).withEndAction(
					new Runnable() {
						
						@Override
						public void run() {
							topBannerShadowLayout.setVisibility(View.INVISIBLE);
						}
					}
					);

			topBannerLayout.animate().alpha(0).translationY(-topBannerLayout.getHeight()).setDuration(topBannerAnimDuration).setInterpolator(new AccelerateInterpolator()).withEndAction(
					new Runnable() {
						@Override
						public void run() {
							topBannerLayout.setVisibility(View.INVISIBLE);
						}
					}
					);
			
			// set values
			isMenuOpen = false;
		}
	}
	
	public void btnNoAdsClick(View view) {
		buy(StoreStorage.getInstance().getSkuNoAds());
	}
	
	private void buy(String sku) {
		// Reset any pending async operation flag before querying.
		try {
			if(iabHelper != null) {
				// Clears the helper's pending-async flag so that the synchronous inventory query
				// below can run.
				iabHelper.flagEndAsync();
			}
			
			Inventory inventory = iabHelper.queryInventory(false, null);
			
			// Last-ditch safeguard against showing a purchase dialog.
			boolean hasPurchase = inventory.hasPurchase(sku);
			
			// When the no-ads item is already owned, the stored flag and buttons are synced
			// instead of opening the purchase flow.
			if(hasPurchase && sku == StoreStorage.getInstance().getSkuNoAds()) {
				// Just make sure that the thing is set to true.
				StoreStorage.getInstance().setRemoveAdsPurchased(true);
				noAdsButtonContainer.setVisibility(View.GONE);
				noAdsShortcutButton.setVisibility(View.GONE);
			} else {
				launchPurchaseFlow(sku);
			}
		} catch (Throwable t) {
			Log.e(TAG, "IabException", t);
			showStoreError();			
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if(iabHelper != null) {
			// The helper returns true when it consumed the result of its purchase flow; anything
			// else goes to the default handling.
			if(!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
			else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}
	
	private void launchPurchaseFlow(final String sku) {
		// Launches the purchase with request code 0; the listener runs when the purchase result
		// comes back through onActivityResult.
		iabHelper.launchPurchaseFlow(this, sku, 0, new IabHelper.OnIabPurchaseFinishedListener() {
			
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				Log.i(TAG, "launchPurchaseFlow Finished - Code: " + result.getResponse() + " Message: " + result.getMessage());
				
				// On success for the no-ads item, the flag is stored and both no-ads buttons are
				// hidden at once.
				if(result.isSuccess()) {
					if(sku == StoreStorage.getInstance().getSkuNoAds()) {
						// ...so that we don't try and override the state of other purchases.
						StoreStorage.getInstance().setRemoveAdsPurchased(true);
						noAdsButtonContainer.setVisibility(View.GONE);
						noAdsShortcutButton.setVisibility(View.GONE);
					}
				}
				else {
					// A user cancel is silent; any other failure is logged and shown as a purchase
					// error dialog.
					if(result.getResponse() != IabHelper.IABHELPER_USER_CANCELLED) {
						Log.e(TAG, result.getMessage());
						showPurchaseError();
					}
				}
			}
		});
	}
	
	@SuppressWarnings("unused")
	private void showAlreadyPurchased() {
		final SymmetryDialog dialog = new SymmetryDialog(this, R.layout.dialog_alert);
		TextView titleTextView = (TextView)dialog.findViewById(R.id.titleTextView);
		titleTextView.setText(R.string.dialog_already_purchased_error_title);
		TextView messageTextView = (TextView)dialog.findViewById(R.id.messageTextView);
		messageTextView.setText(R.string.dialog_already_purchased_error_text);
		Button okButton = (Button)dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void showPurchaseError() {
		// The dialog layout holds its own text, so only the OK button is wired here.
		final SymmetryDialog dialog = new SymmetryDialog(this, R.layout.dialog_purchase_error);
		Button okButton = (Button)dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	public void btnInfoClick(View view) {
		// Show dialog
		final SymmetryDialog dialog = new SymmetryDialog(this,
				R.layout.dialog_game_info);
		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button contactUsButton = (Button) dialog.findViewById(R.id.emailButton);
		contactUsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@studio.example"});

				String title = getResources().getString(R.string.dialog_game_info_contact);
				startActivity(Intent.createChooser(emailIntent, title));
					
			}
		});
		
		dialog.show();
	}
	
	private void share() {
		String title = getResources()
				.getString(R.string.menu_share_title);

		String message = getResources().getString(R.string.menu_share_message);
		
		// Opens a chooser for any app that can send plain text, carrying the share message.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);

		startActivity(Intent.createChooser(shareIntent, title));
	}
	
	public void btnShareClick(View view) {
		share();
	}
	
	public void btnRateClick(View view) {
		goToMarket();
	}
	
	protected void goToMarket() {
		// Opens the store's details page for this app's own package through the market scheme.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		
	    Log.d(TAG, "Google Play URI: " + uri.toString());
	    
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		    Log.e(TAG, "Could not open Google Play", e);
		}
	}

	private void closeAllLevelsWon() {
		// The flag is cleared before the fade so the menu can open again right away; once the
		// one-second fade ends, the container is removed from layout and the level preview
		// unfolds.
		isShowingAllLevelsWon = false;
		
		allLevelsWonContainer.animate().alpha(0).setDuration(1000).withEndAction(new Runnable() {
			
			@Override
			public void run() {
				allLevelsWonContainer.setVisibility(View.GONE);
				unfoldUI();
			}
		}).start();
	}
	
	public void btnAllLevelsWonOkClick(View view) {
		closeAllLevelsWon();
	}
}
