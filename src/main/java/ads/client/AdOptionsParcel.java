/*
 * Declares no methods, so it serves only as a marker type for ad option parcels.
 */
package ads.client;

public interface AdOptionsParcel {
}
