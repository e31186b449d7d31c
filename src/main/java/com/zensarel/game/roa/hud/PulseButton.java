/*
 * A button built from a two-tile toggle sprite, a panel centred on it that animates through
 * TimedScaleSprite, and a looping glow. Touches arrive through PulseTouchSprite on the toggle. A
 * touch down while the panel is inactive notifies the listener and starts the panel animation.
 * When the animation ends, RestoreCallback or ShowCallback reapplies setEnabled to refresh the
 * tile and glow. The fields enabled, listener, panel, glow and duration are package-visible so
 * that the touch sprite and the callbacks can read them. registerWith must be called before
 * touches arrive.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.zensarel.game.roa.entity.TimedScaleSprite;

public class PulseButton extends Entity {
	PulseListener listener;
	private TiledSprite tiledSprite;
	boolean enabled = true;
	private float normalScale;
	private float pulseScale;
	float duration = 2.0f;
	TimedScaleSprite panel;
	Sprite glow;

	public PulseButton(ITextureRegion panelReg, ITiledTextureRegion toggle, ITextureRegion glowReg,
			VertexBufferObjectManager pVBOM) {

		panel = new TimedScaleSprite(0, 0, panelReg, pVBOM);

		tiledSprite = new PulseTouchSprite(this, 0, 0, toggle, pVBOM);

		attachChild(tiledSprite);

		// Centres the panel over the toggle sprite.
		panel.setPosition(tiledSprite.getWidth() / 2f - panel.getWidth() / 2f,
				tiledSprite.getHeight() / 2f - panel.getHeight() / 2f);

		attachChild(panel);

		normalScale = 1;
		pulseScale = 1.1f;

		setScaleCenter(panel.getWidth() / 2f, panel.getHeight() / 2f);

		glow = new Sprite(0, 0, glowReg, pVBOM);
		glow.setScaleCenter(glow.getWidth() / 2f, glow.getHeight() / 2f);
		attachChild(glow);
		glow.setScale(1.3f);
		glow.setVisible(false);
		// The glow loops forever. Each 0.7-second pass shrinks it from 1.3 to 1 while its alpha
		// rises from 0 to 1. It stays hidden until setEnabled(true) shows it.
		glow.registerEntityModifier(new LoopEntityModifier(
				new ParallelEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.7f, 1.3f, 1f)), new SequenceEntityModifier(
						new AlphaModifier(0.7f, 0, 1f)))));

		applyNormalScale();
	}
	
	/**
	 * Collapses the panel's height to 0 and marks it inactive, so the next touch down can start a
	 * new animation.
	 */
	public void reset() {
		panel.scaleToHeight(0);
		panel.setActive(false);
	}

	public void setListener(PulseListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows tile 0 when enabled and tile 1 when disabled. If the panel is active, a disabled
	 * button keeps its current tile. The glow follows enabled but is always hidden while the panel
	 * is active.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		if (this.enabled) {
			tiledSprite.setCurrentTileIndex(0);
		} else {
			if (!panel.isActive()) {
				tiledSprite.setCurrentTileIndex(1);
			}
		}
		glow.setVisible(enabled);

		if (panel.isActive()) {
			glow.setVisible(false);
		}
	}

	public void animateOut() {
		// Runs the panel animation over half of duration, for example 1 second for the default 2.
		// ShowCallback then reapplies setEnabled. The glow stays hidden until then, and damping is
		// set to 0.
		panel.animateScale(panel.getBaseHeight(), 0, duration / 2f, 0,
				new ShowCallback(this));
		glow.setVisible(false);
		panel.setDamping(0.0f);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

	}

	/**
	 * The touch sprite applies the pulse scale on touch down and the normal scale on up or move.
	 */
	final void applyPulseScale() {
		setScale(pulseScale);
	}

	final void applyNormalScale() {
		setScale(normalScale);
	}

	public interface PulseListener {
		public void onSelected(PulseButton source);
	}

	public void registerWith(Scene scene) {
		scene.registerTouchArea(tiledSprite);
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	public void setDamping(float damping){
		panel.setDamping(damping);
	}

}
