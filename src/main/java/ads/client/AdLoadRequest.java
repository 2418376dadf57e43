/*
 * Declares no methods, so it serves only as a marker type for ad load requests.
 */
package ads.client;

public interface AdLoadRequest {
}
