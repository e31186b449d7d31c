/*
 * Supplies the promo scroller with one sprite per row of the owner's links table. newShape builds
 * the sprites in row order, each from that row's image name, and getCount reports how many rows
 * there are. Binding does nothing, so each sprite keeps the image it was created with.
 */
package com.gartenix.gems.nices.promo;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

class AppItemFactory extends RecyclingAdapter {
	final PromoListScene owner;

	private final BaseGameActivity activity;

	private final Sprite mopSprite;

	/**
	 * Counts the sprites created so far. Each createSprite call takes the next links entry, so it
	 * must not be called more than getCount() times.
	 */
	private int index = 0;

	AppItemFactory(PromoListScene owner, BaseGameActivity activity, Sprite mopSprite) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.mopSprite = mopSprite;
	}

	@Override
	public void onBind(RectangularShape sprite, int currentIndex) {
		bindSprite((UncoloredSprite) sprite, currentIndex);
	}

	@Override
	public RectangularShape newShape() {
		return createSprite();
	}

	@Override
	public int getCount() {
		return owner.links.length;
	}

	/**
	 * Left empty, so a sprite is not redrawn when the scroller binds it to another index.
	 */
	protected void bindSprite(UncoloredSprite sprite, int currentIndex) {

	}

	protected UncoloredSprite createSprite() {
		ITextureRegion region = TextureLoader.loadRegion(activity,
				PromoAssets.PREFIX + owner.links[index][0], true);
		// The width fills the camera width left of the side image. The height follows the loaded
		// image, so items can differ in height.
		UncoloredSprite sprite = new UncoloredSprite(0, 0,
				RGame.CAMERA_WIDTH - mopSprite.getWidth(), region.getHeight(),
				region, RGame.vbo);

		index++;

		return sprite;
	}
}
