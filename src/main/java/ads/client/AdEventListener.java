/*
 * Declares no methods, so it serves only as a marker type for ad event listeners.
 */
package ads.client;

public interface AdEventListener {
}
