/*
 * Callback the game core uses to ask the platform to switch ads on or off.
 */
package com.jalnetor.multiPersonGame.Ads;

public interface AdHandler {

	public void showAds(boolean show);
}
