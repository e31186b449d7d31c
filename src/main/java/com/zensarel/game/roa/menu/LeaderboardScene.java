/*
 * Shows an abstract leaderboard panel of up to five rows, driving sign-in and score loading
 * through the MainActivity and receiving the results through listener callbacks. show registers
 * the scene as both listeners and back removes them, so callbacks reach it only while it is shown.
 * refresh either shows the sign-in prompt or starts loading the top 25 scores under a spinner.
 * onScoresLoaded then fills the rows, or first asks for the player's own score. A first sign-in
 * adds a one-time coin reward recorded in Preferences, and each failure replaces the list with a
 * status message.
 */
package com.zensarel.game.roa.menu;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.gartenix.gems.nices.activity.GSActivity;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.TextureLoader;

import java.util.Locale;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public abstract class LeaderboardScene extends CoinBalancePanel implements
		GSActivity.ScoreListener, MainActivity.SignInListener {

	/**
	 * Coins granted once on sign-in; the same amount is printed in the reward line.
	 */
	private static final int SIGN_IN_REWARD = 2000;
	/**
	 * Preferences key holding the granted reward; a stored value of 0 or less means it has not
	 * been given.
	 */
	private static final String REWARD_KEY = "gplus_sign_in_reward";

	protected MainActivity activity;

	/**
	 * Five rows: rows 0 to 3 for the list and row 4 for the player's own entry when it falls below
	 * them.
	 */
	protected Text[] rankTexts;
	protected Text statusText;
	protected UncoloredSprite myPlaceSprite;
	protected PressableSprite signInButton;
	/**
	 * Entries of the last load, with the player's separately loaded score appended at the end when
	 * it was fetched.
	 */
	private Array<LeaderboardScore> scores;
	private Text[] scoreTexts;
	/**
	 * Index in scores of the player's entry, or -1 when there is none; refresh resets it.
	 */
	private int playerIndex;
	private Text rewardText;
	private Text signInText;

	private UncoloredSprite loadingSprite;

	public LeaderboardScene(MainActivity activity) {
		super();
		this.activity = activity;

		initViews();
	}

	/**
	 * Shows and colours one row; a player row also moves the highlight behind it, for example to y
	 * = 295/scale for row 2, and adds (ME) to the name.
	 */
	private void showRankRow(int index, LeaderboardScore s, boolean isPlayer) {

		Text rank = rankTexts[index];
		Text score = scoreTexts[index];
		rank.setVisible(true);
		score.setVisible(true);

		if (isPlayer) {
			myPlaceSprite.setVisible(true);
			myPlaceSprite.setY(215 / ScreenScale.getScale() + index * 40
					/ ScreenScale.getScale());

			StringBuilder sb = new StringBuilder();
			sb.append(s.getRank()).append(". ")
					.append(s.getScoreHolderDisplayName()).append(" (ME)");
			rank.setText(sb.toString().toUpperCase(Locale.UK));
			score.setText(s.getDisplayScore());

			EntityTint.setColor(rank, 10163734);
			EntityTint.setColor(score, 10163734);
		} else {
			rank.setText((new StringBuilder()).append(s.getRank()).append(". ")
					.append(s.getScoreHolderDisplayName()).toString()
					.toUpperCase(Locale.UK));
			score.setText(s.getDisplayScore());

			rank.setColor(0.0f, 0.0f, 0.0f);
			score.setColor(0.0f, 0.0f, 0.0f);
		}

		// Right-aligns the score 20/scale inside the highlight sprite's right edge, whether or not
		// that sprite is shown.
		score.setX(myPlaceSprite.getX() + myPlaceSprite.getWidth() - 20
				/ ScreenScale.getScale() - score.getWidth());
	}

	/**
	 * Replaces the spinner with a message centred on x = 320/scale; a message 200 wide at scale 1
	 * starts at x = 220.
	 */
	private void showStatus(String msg, float y) {
		loadingSprite.setVisible(false);
		statusText.setVisible(true);
		statusText.setText(msg);
		statusText.setX(320 / ScreenScale.getScale() - statusText.getWidth() * 0.5f);
		statusText.setY(y);
	}

	@Override
	public void onSignedIn() {
		// Grants the reward only while the stored value is 0 or less; storing SIGN_IN_REWARD makes
		// later sign-ins skip it.
		if (Preferences.getInstance().getInt(REWARD_KEY, 0) <= 0) {
			Preferences.getInstance().putInt(REWARD_KEY, SIGN_IN_REWARD, true);
			GameData.getInstance().addCoins(SIGN_IN_REWARD, true);
			lb_coins_value.setText(String.valueOf(GameData.getInstance()
					.getSavedCoins()));
		}

		// Reloads with signingIn false, which loads scores once activity.isSignedIn() reports
		// true.
		refresh(false);
	}

	@Override
	public void onScoresLoaded(LeaderboardScoreBuffer scoreBuffer) {
		DebugLog.log("GCircleScoreScene::onGetCircleSuccessed()");
		scores.clear();

		LeaderboardScore score;
		final int count = scoreBuffer.getCount();
		String playerId = activity.getPlayer().getPlayerId();
		boolean hasPlayer = false;

		for (int i = 0; i < count; i++) {
			score = scoreBuffer.get(i);
			scores.add(score);
			// Only the first entry matching the player's id sets playerIndex.
			if (!hasPlayer && score.getScoreHolder().getPlayerId()
					.equals(playerId)) {
				hasPlayer = true;
				playerIndex = i;
			}
		}
		DebugLog.log("GCircleScoreScene::onGetCircleSuccessed() hasplayer = ",
				hasPlayer);
		// When the player is not in the list, their score is fetched separately and onPlayerScore
		// handles the result. A player below the first four rows is shown in row 4.
		if (!hasPlayer) {
			activity.loadPlayerScore();
		} else {
			// playerOnTop is true when the player is among rows 0 to 3; with playerIndex 6 it is
			// false, and entry 6 is also shown in row 4.
			showScores(playerIndex < 4);
		}
	}

	@Override
	public void onLoadFailed() {
		DebugLog.log("GCircleScoreScene::onGetCircleFailed()");
		// Hides the sign-in prompt so only the error message shows; onPlayerScoreFailed and
		// onEmpty do the same.
		signInButton.setVisible(false);
		signInText.setVisible(false);
		rewardText.setVisible(false);
		showStatus("CONNECTION ERROR TRY AGAIN", 280 / ScreenScale.getScale());
	}

	@Override
	public void onPlayerScore(LeaderboardScore score) {
		DebugLog.log(
				"GCircleScoreScene::onGetPlayerSuccessed() pScore = ", score,
				" size = ", scores.size);
		// A non-null score is appended last and marked as the player's entry, so showScores(false)
		// can add it in row 4; with 25 loaded entries it lands at index 25.
		if (score != null) {
			scores.add(score);
			playerIndex = scores.size - 1;
			showScores(false);
		} else {
			// The player has no score, so nothing is highlighted and no extra row is added.
			playerIndex = -1;
			showScores(true);
		}
	}

	@Override
	public void onPlayerScoreFailed() {
		DebugLog.log("GCircleScoreScene::onGetPlayerFailed()");
		signInButton.setVisible(false);
		signInText.setVisible(false);
		rewardText.setVisible(false);
		showStatus("CONNECTION ERROR TRY AGAIN", 280 / ScreenScale.getScale());
	}

	@Override
	public void onEmpty() {
		DebugLog.log("GCircleScoreScene::onNoScoreReturned()");
		signInButton.setVisible(false);
		signInText.setVisible(false);
		rewardText.setVisible(false);
		showStatus("CONNECTION ERROR TRY AGAIN", 280 / ScreenScale.getScale());
	}

	@Override
	public void back() {
		super.back();
		// The casts pick the setListener overload; clearing both keeps load and sign-in callbacks
		// from updating this scene after it is left.
		activity.setListener((MainActivity.SignInListener) null);
		activity.setListener((GSActivity.ScoreListener) null);
	}

	/**
	 * Creates every view once, from the constructor; contentBg is used right after super(), so it
	 * must already exist by then.
	 */
	private void initViews() {
		final VertexBufferObjectManager vbom = activity
				.getVertexBufferObjectManager();
		final IFont fontSmall = FontManager.getFont("an28.fnt");

		myPlaceSprite = new UncoloredSprite(60 / ScreenScale.getScale(), 0,
				TextureLoader.getRegion("my_place.png"),
				vbom);
		contentBg.attachChild(myPlaceSprite);

		rankTexts = new Text[5];
		scoreTexts = new Text[rankTexts.length];

		// Each row's texts sit at y = (213 + 40*i)/scale, 2 units above the highlight's y for that
		// row; showRankRow later replaces the score's x set here.
		for (int i = 0; i < rankTexts.length; i++) {
			// Rank texts hold up to 50 characters and score texts up to 20.
			rankTexts[i] = new Text(80 / ScreenScale.getScale(), (i * 40 + 215 - 2)
					/ ScreenScale.getScale(), fontSmall, "000", 50, vbom);
			contentBg.attachChild(rankTexts[i]);
			scoreTexts[i] = new Text(80 / ScreenScale.getScale(), (i * 40 + 215 - 2)
					/ ScreenScale.getScale(), fontSmall, "000", 20, vbom);
			contentBg.attachChild(scoreTexts[i]);
		}

		signInButton = new PressableSprite(200 / ScreenScale.getScale(), 264
				/ ScreenScale.getScale(),
				TextureLoader.getRegion("b_gplus_signin.png"),
				vbom);
		signInButton.setListener(new SignInButtonListener(this));
		signInButton.attachTo(contentBg, this);

		statusText = new Text(100 / ScreenScale.getScale(), 320 / ScreenScale.getScale(),
				fontSmall, "", 50, new TextOptions(HorizontalAlign.CENTER),
				vbom);
		statusText.setColor(0.0f, 0.0f, 0.0f);
		statusText.setVisible(false);
		contentBg.attachChild(statusText);

		loadingSprite = new UncoloredSprite(0, 0,
				TextureLoader.getRegion("loadingcircle.png"),
				vbom);
		loadingSprite.setVisible(false);
		contentBg.attachChild(loadingSprite);

		scores = new Array<LeaderboardScore>();

		signInText = new Text(0, 0, FontManager.getFont("an24.fnt"),
				"SIGN IN WITH GOOGLE TO COMPETE WITH FRIENDS", vbom);
		// This second line shows only while the reward is still unclaimed, as refresh decides.
		rewardText = new Text(0, 0, FontManager.getFont("an24.fnt"),
				String.format("AND GET %d COINS FOR FREE", SIGN_IN_REWARD),
				vbom);
		EntityTint.setColor(signInText, 0);
		EntityTint.setColor(rewardText, 0);

		signInText.setPosition(67 / ScreenScale.getScale(), 225 / ScreenScale.getScale());
		rewardText.setPosition(160 / ScreenScale.getScale(), 353 / ScreenScale.getScale());

		contentBg.attachChild(signInText);
		contentBg.attachChild(rewardText);

	}

	// signingIn: load scores even though the player is not signed in yet
	protected void refresh(boolean signingIn) {
		final boolean isConnected = EntityTint.isNetworkAvailable(activity);

		// Clears the previous list so stale rows never show during the new load or prompt.
		playerIndex = -1;
		scores.clear();
		for (int i = 0; i < rankTexts.length; i++) {
			rankTexts[i].setVisible(false);
			scoreTexts[i].setVisible(false);
		}
		myPlaceSprite.setVisible(false);

		// When the player is not signed in and no sign-in is under way, the prompt is shown
		// instead of loading.
		if (!activity.isSignedIn() && !signingIn) {
			if (Preferences.getInstance().getInt(REWARD_KEY, 0) <= 0) {
				signInText.setVisible(true);
				rewardText.setVisible(true);
			} else {
				signInText.setVisible(true);
				rewardText.setVisible(false);
			}

			signInButton.setVisible(true);
		} else {
			signInButton.setVisible(false);
			signInText.setVisible(false);
			rewardText.setVisible(false);

			if (!isConnected) {
				showStatus("NO INTERNET CONNECTION", 280 / ScreenScale.getScale());
			} else {
				showStatus("PLEASE WAIT", 320 / ScreenScale.getScale());

				// The spinner sits centred directly above the status text and turns once per
				// second; show clears this loop before it calls refresh.
				loadingSprite.setVisible(true);
				loadingSprite.setPosition(
						statusText.getX() + statusText.getWidth() * 0.5f
								- loadingSprite.getWidth() * 0.5f,
						statusText.getY() - loadingSprite.getHeight());
				loadingSprite.setRotationCenter(loadingSprite.getWidth() * .5f,
						loadingSprite.getHeight() * .5f);
				loadingSprite.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(1, 0, 359.9f)));

				// Requests 25 entries, more than the five rows, so the player can be found below
				// the visible ones.
				activity.loadTopScores(25);
			}
		}
	}

	/**
	 * Fills up to four list rows and keeps row 4 for the player's score when it is not among them.
	 * Example: with 3 scores and the player appended third, playerIndex is 2, so row 2 is
	 * highlighted and no extra row is added.
	 */
	private void showScores(boolean playerOnTop) {
		statusText.setVisible(false);
		loadingSprite.setVisible(false);

		final int count = scores.size;

		if (count > 0) {
			final int maxIndex = 4 < count ? 4 : count;
			int i;
			for (i = 0; i < maxIndex; i++) {
				// A playerIndex of -1 never equals i, so no row is highlighted then.
				showRankRow(i, scores.get(i), i == playerIndex);
			}

			// the player's score, loaded below the first four or appended last; show it in an
			// extra row only when it is not already among the rows above
			if (!playerOnTop && count > maxIndex) {
				// Here i equals maxIndex, which is 4 whenever count > maxIndex. Example: with 10
				// entries and the player appended last, entry 9 goes in row 4.
				showRankRow(i, scores.get(playerIndex), true);
			}
		} else {
			// Reached when nothing is loaded at all, for example after an empty buffer followed by
			// a null player score.
			showStatus(
					"NO ONE IN YOUR CIRCLES HAS PLAYED\nNINJA REVENGE",
					270 / ScreenScale.getScale());
		}
	}

	@Override
	public void show(Scene pPrevious) {

		// Registers both listeners before refresh so the load results reach this scene.
		activity.setListener((MainActivity.SignInListener) this);
		activity.setListener((GSActivity.ScoreListener) this);

		statusText.setVisible(false);
		loadingSprite.setVisible(false);
		// Removes the spinner's rotation loop left by an earlier refresh so the loops do not pile
		// up.
		loadingSprite.clearEntityModifiers();

		super.show(pPrevious);
		refresh(false);
	}
}
