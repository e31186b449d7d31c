/*
 * Adds the daily-hunt quest view to the coin panel: fixed labels, a head icon, quest and reward
 * texts, and three rank frames with the quest board's labels beside them. On each show it
 * refreshes the session's daily quest and its board, then fills every text from the current reward
 * and quest. It also starts a repeating one-second timer whose ProgressTimerCallback rewrites the
 * countdown and calls back into updateInfo. The chain of show calls then runs CoinBalancePanel's
 * coin update and the base slide-in.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.quest.RewardInfo;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.QuestBoard;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.quests.DailyQuest;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class DailyHuntDialog extends CoinBalancePanel {
	protected RegionSprite headIcon;
	private Text questProgressText;
	private Text progressText;
	private Text categoryText;
	private Text nextRewardText;
	/**
	 * Package-private so ProgressTimerCallback can rewrite it on every tick.
	 */
	Text countdownText;
	private Text myBonusText;
	private QuestBoard questBoard;

	/**
	 * Runs after CoinBalancePanel's constructor, so contentBg exists.
	 */
	public DailyHuntDialog() {
		buildQuestInfo();
	}

	private void buildQuestInfo() {
		VertexBufferObjectManager vbo = RGame.vbo;

		IFont smallFont = FontManager.getFont("an24.fnt");
		IFont titleFont = FontManager.getFont("an32.fnt");
		IFont bigNumbers = FontManager.getFont("number72.fnt");

		// Head icon
		headIcon = new RegionSprite(TextureLoader.load("head_1.png"), vbo);
		headIcon.setPosition(20 / ScreenScale.getScale(), 37 / ScreenScale.getScale());
		contentBg.attachChild(headIcon);

		// Category title
		final Text lb_category = new Text(0, 0, titleFont, "DAILY HUNT", vbo);
		lb_category.setPosition(135 / ScreenScale.getScale(), 42 / ScreenScale.getScale());
		EntityTint.applyTint(lb_category, 0x000000);
		contentBg.attachChild(lb_category);

		// Subtitle
		final Text lb_subtitle = new Text(0, 0, titleFont, "MISSION SET", vbo);
		lb_subtitle.setPosition(135 / ScreenScale.getScale(), 118 / ScreenScale.getScale());
		EntityTint.applyTint(lb_subtitle, 0x000000);
		contentBg.attachChild(lb_subtitle);

		// Quest progress text
		questProgressText = new Text(0, 0, titleFont, "", 30, vbo);
		// Like the other dynamic labels, this one is created empty with room for 30 characters and
		// filled later in show or updateInfo.
		questProgressText.setPosition(300 / ScreenScale.getScale(), 42 / ScreenScale.getScale());
		contentBg.attachChild(questProgressText);
		EntityTint.applyTint(questProgressText, 0x000000);

		// Category description
		categoryText = new Text(0, 0, smallFont, "", 30, vbo);
		categoryText.setPosition(135 / ScreenScale.getScale(), 76 / ScreenScale.getScale());
		contentBg.attachChild(categoryText);
		EntityTint.applyTint(categoryText, 0x5E320E);

		// Countdown text
		countdownText = new Text(0, 0, titleFont, "", 30, vbo);
		countdownText.setPosition(490 / ScreenScale.getScale(), 42 / ScreenScale.getScale());
		contentBg.attachChild(countdownText);
		EntityTint.applyTint(countdownText, 0x000000);

		// Bonus multiplier (large number)
		myBonusText = new Text(0, 0, bigNumbers, "", 30, vbo);
		// Centers the number horizontally on the head icon. The label is still empty here, so show
		// repeats this after setting the text.
		myBonusText.setPosition(headIcon.getX() + headIcon.getWidth() * 0.5f - myBonusText.getWidth() * 0.5f,
				98 / ScreenScale.getScale());
		contentBg.attachChild(myBonusText);
		EntityTint.applyTint(myBonusText, 0x000000);

		// Progress text
		progressText = new Text(0, 0, titleFont, "", 30, vbo);
		progressText.setPosition(315 / ScreenScale.getScale(), 118 / ScreenScale.getScale());
		contentBg.attachChild(progressText);
		EntityTint.applyTint(progressText, 0);

		// Next reward text
		nextRewardText = new Text(0, 0, smallFont, "", 30, vbo);
		nextRewardText.setPosition(135 / ScreenScale.getScale(), 151 / ScreenScale.getScale());
		contentBg.attachChild(nextRewardText);
		EntityTint.applyTint(nextRewardText, 0x5E320E);

		// Create rank position frames (3 frames)
		final RegionSprite[] rankFrames = new RegionSprite[3];
		for (int i = 0; i < 3; i++) {
			rankFrames[i] = createSprite("my_place.png");
			// Frames stack 54 units apart; at a scale of 1 they sit at y 241, 295 and 349.
			rankFrames[i].setPosition(62 / ScreenScale.getScale(), (i * 54 + 241) / ScreenScale.getScale());
			contentBg.attachChild(rankFrames[i]);
		}

		// Rankings display
		questBoard = new QuestBoard();
		for (int i = 0; i < 3; i++) {
			final Text questLabel = questBoard.getLabel(i);
			// Each board label takes the y of its frame, so label i lines up with frame i.
			questLabel.setPosition(70 / ScreenScale.getScale(), rankFrames[i].getY());
			contentBg.attachChild(questLabel);
		}
	}

	@Override
	public void show(final Scene parent) {
		// Refresh the quest and its board
		GameSession.getInstance().getDailyQuest().refresh();
		// The quest is refreshed before the board is updated and before any text is read, so every
		// value below reflects the refreshed state.
		questBoard.updateQuests(GameSession.getInstance().getCurrentReward());

		final RewardInfo reward = GameSession.getInstance().getCurrentReward();
		final DailyQuest quest = GameSession.getInstance().getDailyQuest();

		updateInfo(quest);

		// Update dynamic text
		clearUpdateHandlers();
		// Handlers are cleared first so repeated shows don't stack timers; only the newest
		// one-second timer is left running.
		registerUpdateHandler(new TimerHandler(1.0f, new ProgressTimerCallback(this, quest)));

		// Progress is clamped to the goal and then shown plus one. Progress 7 with goal 5 gives "6
		// (p%)", and progress 2 gives "3 (p%)", where p is the board's percent.
		progressText.setText((Math.min(reward.getProgress(), reward.getGoal()) + 1) + " (" + questBoard.getPercent() + "%)");

		myBonusText.setText("x" + reward.getBonus());
		// Label width changes with the text, so x is recomputed. A head icon at x 20 and 100 wide
		// with a 40-wide label gives 20 + 50 - 20 = 50.
		myBonusText.setPosition(headIcon.getX() + headIcon.getWidth() * 0.5f - myBonusText.getWidth() * 0.5f,
				98 / ScreenScale.getScale()); // Re-center after text change

		// Reward text based on bonus type
		if (reward.getQuestSet().getMultiplier() <= 0) {
			// A quest-set multiplier of zero or below means a coin reward; otherwise the reward's
			// own multiplier is shown.
			nextRewardText.setText("REWARD: " + reward.getQuestSet().getCoins() + "  COINS");
		} else {
			nextRewardText.setText("REWARD: MULTIPLIER x" + reward.getMultiplier());
		}

		// Call super to show panel
		super.show(parent);
	}

	/**
	 * Writes the quest-derived parts. The head image is chosen by quest index plus one, so index 0
	 * loads head_1.png. The timer callback calls this again whenever the quest needs a reset.
	 */
	void updateInfo(final DailyQuest quest) {
		headIcon.setRegion(TextureLoader.load("head_" + (quest.getQuestIndex() + 1) + ".png"));

		questProgressText.setText("(" + quest.getProgressText() + ")");
		categoryText.setText(quest.getStatusText());
		countdownText.setText(quest.getCountdown());
	}
}
