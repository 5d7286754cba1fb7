// Stand-in for the ad service of the phone build, which is not rebuilt here: it only logs whether
// ads would be shown or hidden.
package com.jalnetor.multiPersonGame.Ads;

import com.badlogic.gdx.Gdx;

public class AdStandIn implements AdHandler {

	public void showAds(boolean show)
	{
		Gdx.app.log("Ads", show ? "ads shown" : "ads hidden");
	}
}
