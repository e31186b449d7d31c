/*
 * Contract for objects that can be started and stopped.
 */
package com.gartenix.gems.nices.promo;

public interface Lifecycle
{
	void stop();

	void start();
}
