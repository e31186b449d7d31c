/*
 * Keeps the category in its own field, overriding both accessors so the base field stays unused.
 */
package com.zensarel.game.roa.entity;

public class IndexedAnimatedComposite extends AnimatedComposite {

	private int category;
	
	public IndexedAnimatedComposite(EntityPool pool) {
		super(pool);
	}
	
	@Override
	public int getCategory() {
		return this.category;
	}
	
	@Override
	public void setCategory(int pCategory) {
		this.category = pCategory;
	}

}
