/*
 * Declares no methods, so it serves only as a marker type for ad load callbacks.
 */
package ads.client;

public interface AdLoadCallback {
}
