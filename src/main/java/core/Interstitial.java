package core;

// a full screen ad slot
public interface Interstitial {

	/**
	 * One abstract method, so Game fills its ad slots with a method reference.
	 */
	void show();
}
