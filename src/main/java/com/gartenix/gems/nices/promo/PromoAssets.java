/*
 * File names of the promo list images, each loaded relative to the PREFIX asset folder.
 */
package com.gartenix.gems.nices.promo;

public class PromoAssets {

	public static final String PREFIX = "apppromote/";
	public static final String MOP_IMAGE = "mop_428x640.png";
	public static final String MORE_GAME_IMAGE = "more_game640x50.png";
	public static final String LOADING_IMAGE = "loading.png";
	public static final String PLAY_BUTTON_IMAGE = "b_play.png";

}
