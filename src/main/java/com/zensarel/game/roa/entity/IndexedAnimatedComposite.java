package com.zensarel.game.roa.entity;

/**
 * Keeps its category in its own field; the inherited one is never read or written here.
 */
public class IndexedAnimatedComposite extends AnimatedComposite {

	private int tag2;
	
	public IndexedAnimatedComposite(EntityPool pool) {
		super(pool);
	}
	
	@Override
	public int getCategory() {
		return this.tag2;
	}
	
	@Override
	public void setCategory(int pTag) {
		this.tag2 = pTag;
	}

}
