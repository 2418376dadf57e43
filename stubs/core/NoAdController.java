// Stand-in for the ad service, which is not rebuilt here: it shows no ad, and the rate page is
// the URL in the system property "rate.url" (a page on this machine unless set).
package core;

public class NoAdController implements AdController {

	@Override
	public void showAd() {
	}

	@Override
	public void showAd(boolean interstitial, boolean banner) {
	}

	@Override
	public String getRateUrl() {
		return System.getProperty("rate.url", "http://localhost/");
	}

	@Override
	public void onMatchEnd() {
	}

	@Override
	public void onGameStart(boolean interstitial, boolean banner) {
	}
}
