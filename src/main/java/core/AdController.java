package core;

// what the game asks of the platform it runs on: ads, the rate page, match events
public interface AdController {

	/**
	 * The no-argument form is what Game's winAd and rollAd call when shown.
	 */
	void showAd();

	void showAd(boolean interstitial, boolean banner);

	String getRateUrl();

	void onMatchEnd();

	void onGameStart(boolean interstitial, boolean banner);
}
