/*
 * Declares no methods, so it serves only as a marker type for app event listeners.
 */
package ads.client;

public interface AppEventListener {
}
