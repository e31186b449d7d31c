/*
 * Shows pooled multi-kill banners with a gold amount. showKill picks a banner image by kill type,
 * notifies GameSession, takes a KillText from a KillTextPool and animates it popping in, rising
 * and fading. When the rise ends, KillTextListener calls release, which restores alpha, hides the
 * text and returns it to the pool. releaseAll frees every text still shown, and init must run
 * before getInstance.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.entity.KillText;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuartOut;

//can make an animation instead
public class KillTextManager {
	/**
	 * Any type outside 0 to 2 falls through to the ultrakill image in showKill.
	 */
	public static final int KILL_OVERKILL = 0;
	public static final int KILL_DOUBLEKILL = 1;
	public static final int KILL_TRIPLEKILL = 2;
	public static final int KILL_ULTRAKILL = 3;

	private static KillTextManager instance;
	private Pool<KillText> pool;
	/**
	 * The array is unordered with an initial capacity of 20, so removing an element may move
	 * others; only membership matters here.
	 */
	private Array<KillText> activeTexts = new Array<KillText>(false, 20);

	public static KillTextManager getInstance() {
		return instance;
	}

	public static KillTextManager init(IEntity layer, VertexBufferObjectManager vbo) {
		instance = new KillTextManager(layer, vbo);
		return instance;
	}

	private KillTextManager(IEntity layer, VertexBufferObjectManager vbo) {
		pool = new KillTextPool(this,vbo,layer);
		// pre cache most commons
		activeTexts.add(pool.obtain());
		// Taking three texts and then releasing them all leaves three ready-made objects in the
		// pool for the first kills.
		activeTexts.add(pool.obtain());
		activeTexts.add(pool.obtain());
		releaseAll();
	}

	public void showKill(int gold, int type) {
		final String TEXT_OVERKILL = "t_overkill.png";
		final String TEXT_DOUBLEKILL = "t_doublekill.png";
		final String TEXT_TRIPLEKILL = "t_triplekill.png";
		final String TEXT_ULTRAKILL = "t_ultrakill.png";

		// Example: type 2 selects the triplekill image, while type 3 or any unknown value such as
		// 7 selects ultrakill.
		String text = type == KILL_OVERKILL ? TEXT_OVERKILL
				: type == KILL_DOUBLEKILL ? TEXT_DOUBLEKILL
				: type == KILL_TRIPLEKILL ? TEXT_TRIPLEKILL
				: TEXT_ULTRAKILL;
		
		GameSession.getInstance().onMultiKill(type);
		
		KillText entity = pool.obtain();
		entity.setRegion(TextureLoader.loadRegion(text));
		entity.setText("+" + gold);
		entity.setVisible(true);
		entity.setIgnoreUpdate(false);
		activeTexts.add(entity);
		// The start height is half the camera height plus 100 divided by the screen scale, so the
		// offset shrinks as the scale grows.
		float y = MainActivity.CAMERA_HEIGHT * .5f + 100 / ScreenScale.getScale();
		entity.setPosition(MainActivity.CAMERA_WIDTH * .5f - entity.getWidth() * .5f, y);
		// Old modifiers from the text's previous use are cleared so only the new animation can
		// call release.
		entity.clearEntityModifiers();
		entity.setScale(0.75f);
		// The scale goes from 0.75 to 1.25 in 0.1 s, holds 0.15 s, and settles to 1 in 0.25 s. The
		// fade starts at 0.8 s and ends at 1.4 s. Release only happens when the 2.5 s move of 300
		// scaled units finishes.
		entity.registerEntityModifier(new ParallelEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.1f, 0.75f, 1.25f),
						new DelayModifier(0.15f),
						new ScaleModifier(0.25f, 1.25f, 1f)),
				new MoveYModifier(2.5f, y, y - 300 / ScreenScale.getScale(), new KillTextListener(this), EaseQuartOut.getInstance()),
				new SequenceEntityModifier(new DelayModifier(0.8f),
						new AlphaModifier(0.6f, 1, 0))));
	}

	public void release(final IEntity text) {
		// The fade left alpha at 0, so it is reset here or a reused text would stay invisible.
		text.setAlpha(1);
		text.setVisible(false);
		text.setIgnoreUpdate(true);
		pool.free((KillText) text);
		activeTexts.removeValue((KillText) text, true);
	}

	public void releaseAll() {
		for (int i = activeTexts.size - 1; i >= 0; i--) {
			release(activeTexts.get(i));
		}
	}

}
