/*
 * Shows a HUD banner that slides down from above the screen with a title image and a one-line
 * message, then fades and slides away. A call to display starts a 0.8-second slide-in, which is
 * followed by a 3-second hold. AutoHideListener then calls fadeOut, which runs a parallel
 * 0.8-second fade and slide-up, and HideListener ends the cycle by calling hide, which clears
 * showing. While a banner is showing, further requests are stored in two parallel queues and the
 * show methods return false. showNextQueued displays the oldest queued item once the banner is
 * idle, and display never dequeues on its own.
 */
package com.zensarel.game.roa.hud;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.quests.DailyQuest;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class MissionBanner {
	/**
	 * The type chooses which title image and x offset display uses, and it is also what
	 * queuedTypes stores.
	 */
	private static final int TYPE_MISSION = 0;
	private static final int TYPE_MISSION_SET = 1;
	private static final int TYPE_DAILY = 2;

	private Sprite background;
	private RegionSprite title;
	private Text messageText;

	private boolean showing;

	/**
	 * Kept parallel with queuedMessages: both are added to and removed from together, so the same
	 * index holds one request's type and text.
	 */
	private Array<Integer> queuedTypes;
	private Array<String> queuedMessages;

	public MissionBanner(IFont font) {
		background = new Sprite(0, 0, TextureLoader.getRegion("bg_header.png"), RGame.vbo);

		// Layout constants are divided by the screen scale. For example, with a scale of 1.5 this
		// title sits at y 30 / 1.5 = 20.
		float TITLE_Y = 40 - 10;
		title = new RegionSprite(TextureLoader.getRegion("t_mission_completed.png"), RGame.vbo);
		title.setY(TITLE_Y / ScreenScale.getScale());
		background.attachChild(title);

		float MESSAGE_Y = 85 - 30;
		// The 80 is the character capacity reserved for the message, so setText is limited to that
		// many characters.
		messageText = new Text(0, MESSAGE_Y / ScreenScale.getScale(), font, "", 80, RGame.vbo);
		EntityTint.apply(messageText, 0x9b1616);
		background.attachChild(messageText);

		// Centres the banner horizontally. For a camera width of 800 and a banner width of 600, x
		// is (800 - 600) * 0.5 = 100.
		background.setX((RGame.CAMERA_WIDTH - background.getWidth()) * 0.5f);

		showing = false;
		queuedMessages = new Array<String>();
		queuedTypes = new Array<Integer>();

		// Starts the banner invisible and idle, so the first show request displays at once.
		hide();
	}

	public RectangularShape getView() {
		return background;
	}

	/**
	 * Restores opacity on the banner and on both children, so a banner reused after a fade appears
	 * fully opaque.
	 */
	private void applyAlpha(float alpha) {
		background.setAlpha(alpha);
		title.setAlpha(alpha);
		messageText.setAlpha(alpha);
	}

	/**
	 * Empties both queues so no stale messages follow, then hides the banner immediately without
	 * waiting for any animation.
	 */
	public void reset() {
		queuedTypes.clear();
		queuedMessages.clear();

		hide();
	}

	public boolean showMission(Quest mission) {
		return display(TYPE_MISSION, mission.getDescription());
	}

	public boolean showText(String text) {
		return display(TYPE_MISSION_SET, text);
	}

	public boolean showDaily(DailyQuest quest) {
		return display(TYPE_DAILY, quest.getDescription());
	}

	/**
	 * Shows the request immediately when idle, otherwise queues it. Returns true only if it was
	 * shown now.
	 */
	private boolean display(int type, String text) {
		boolean displayed = true;
		if (!showing) {
			applyAlpha(1);
			// A type outside the three constants leaves the previous title image and position in
			// place.
			switch (type) {
			case TYPE_MISSION:
				float TITLE_MISSION_X = 124;

				title.setRegion(TextureLoader.getRegion("t_mission_completed.png"));
				title.setX(TITLE_MISSION_X / ScreenScale.getScale());
				break;
			case TYPE_MISSION_SET:
				float TITLE_MISSIONSET_X = 89;

				title.setRegion(TextureLoader.getRegion("t_mission_set_completed.png"));
				title.setX(TITLE_MISSIONSET_X / ScreenScale.getScale());
				break;
			case TYPE_DAILY:
				float TITLE_DAILY_X = 73;

				title.setRegion(TextureLoader.getRegion("t_daily_misison_completed.png"));
				title.setX(TITLE_DAILY_X / ScreenScale.getScale());
				break;
			}

			messageText.setText(text);
			// Centres the text inside the banner. A 600-wide banner with 200-wide text puts the
			// text at x 200.
			messageText.setX((background.getWidth() - messageText.getWidth()) * 0.5f);
			// Places the banner exactly one height above the top edge, fully off-screen, as the
			// start of the slide.
			background.setY(-background.getHeight());
			background.setVisible(true);
			// Drops any slide or fade still running from an earlier show, so it cannot move or
			// hide the new banner.
			background.clearEntityModifiers();
			showing = true;

			// Slides from -height to -20/scale over 0.8 s with an overshooting ease, then holds
			// for 3 s. The DelayModifier's listener triggers fadeOut.
			background.registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(
					0.8f, -background.getHeight(), -20f / ScreenScale.getScale(), EaseBackOut.getInstance()),
					new DelayModifier(3, new AutoHideListener(this))));
		} else {
			displayed = false;

			queuedTypes.add(type);
			queuedMessages.add(text);
		}

		return displayed;
	}

	public void fadeOut() {
		// Does nothing when idle, so a late auto-hide after reset or hide has no effect.
		if (showing) {
			applyAlpha(1);

			// Only the fade carries the HideListener. Because both parts last 0.8 s, hide runs
			// when the slide-up also ends.
			AlphaModifier fadeOut = new AlphaModifier(0.8f, 1, 0, new HideListener(this));
			background.registerEntityModifier(new ParallelEntityModifier(fadeOut, new MoveYModifier(
					0.8f, -20f / ScreenScale.getScale(), -background.getHeight(),
					EaseBackIn.getInstance())));
		}
	}

	/**
	 * Leaves the queues and any running modifiers untouched.
	 */
	public void hide() {
		background.setVisible(false);
		showing = false;
	}

	/**
	 * Runs only when idle, so display shows the item instead of queueing it again. Removing index
	 * 0 from both queues gives first-in, first-out order and keeps type and text paired.
	 */
	public void showNextQueued() {
		if (!showing && queuedMessages.size > 0) {
			String message = queuedMessages.removeIndex(0);
			int type = queuedTypes.removeIndex(0);
			display(type, message);
		}
	}

}
