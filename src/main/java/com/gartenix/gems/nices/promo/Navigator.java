/*
 * Callback contract for opening a link or selecting an item by index.
 */
package com.gartenix.gems.nices.promo;

public interface Navigator {

	void openLink(String string);

	void selectIndex(int index);
}
