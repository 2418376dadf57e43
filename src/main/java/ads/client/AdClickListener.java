/*
 * Declares no methods, so it serves only as a marker type for ad click listeners.
 */
package ads.client;

public interface AdClickListener {
}
