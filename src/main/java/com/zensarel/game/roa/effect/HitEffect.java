/*
 * Floating hit marker made of a damage number drawn above a hit sprite. Both are children of this
 * entity, so its position, rotation, scale and alpha carry over to them. Positive damage restarts
 * a pop-up scale animation. Zero or less fades the marker out, and HideOnFinishListener hides it
 * when the fade ends. Both paths clear running modifiers first, so animations never stack.
 */
package com.zensarel.game.roa.effect;

import android.opengl.GLES20;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;

public class HitEffect extends Entity {

	private Text damageText;
	private RegionSprite hitSprite;

	public HitEffect() {
		this.damageText = new Text(0, 0, FontManager.getFont("number72.fnt"), "012", 3, RGame.vbo);

		// Lifts the text by its own height so it sits above the sprite, then lowers it by 5
		// divided by the screen scale.
		damageText.setY(-damageText.getHeight() + 5f / ScreenScale.getScale());

		this.hitSprite = new RegionSprite(TextureLoader.getRegion("t_hit.png"), RGame.vbo);

		hitSprite.setY(0);

		attachChild(damageText);
		attachChild(hitSprite);

		hitSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		damageText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void setAlpha(float pAlpha) {
		// Passes alpha on to both children so the fade-out reaches what is actually drawn.
		super.setAlpha(pAlpha);

		damageText.setAlpha(pAlpha);
		hitSprite.setAlpha(pAlpha);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
	}

	public void show(float pX, float pY, final int pDamage) {
		if (pDamage > 0) {
			clearEntityModifiers();

			setVisible(true);
			setAlpha(1);

			setPosition(pX, pY);
			setRotation(20);

			if (pDamage > 1) {
				hitSprite.setRegion(TextureLoader.getRegion("t_hits.png"));
			} else {
				hitSprite.setRegion(TextureLoader.getRegion("t_hit.png"));
			}

			hitSprite.setX(-hitSprite.getWidth() * 0.5f);

			damageText.setText(pDamage + "");
			damageText.setX(-damageText.getWidth() * 0.5f);
			damageText.setColor(1, 0, 0);

			// Damage 20 peaks at 1.1 + 0.2 = 1.3. Damage 1 is forced to 1.5, and damage 50 (1.6)
			// is capped at 1.5. The marker grows over 0.1 s, then shrinks back to 1 over 0.25 s.
			float scale = 1.1f + pDamage / 100f;
			if (pDamage == 1) {
				scale = 1.5f;
			}
			if (scale > 1.5f) {
				scale = 1.5f;
			}
			registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 1f, scale), new ScaleModifier(0.25f, scale, 1)));
		} else {
			clearEntityModifiers();
			// The fade lasts half the current alpha in seconds, so 0.5 s from full opacity.
			registerEntityModifier(new AlphaModifier(getAlpha() * 0.5f, getAlpha(), 0, new HideOnFinishListener(this)));
		}

		DebugLog.log("HitEffect::show() - getEntityModifierCount() = ", getEntityModifierCount());
	}
}
