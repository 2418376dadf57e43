/*
 * Declares no methods, so it serves only as a marker type for full-screen listeners.
 */
package ads.client;

public interface FullScreenListener {
}
