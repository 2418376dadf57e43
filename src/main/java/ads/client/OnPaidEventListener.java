/*
 * Declares no methods, so it serves only as a marker type for paid-event listeners.
 */
package ads.client;

public interface OnPaidEventListener {
}
