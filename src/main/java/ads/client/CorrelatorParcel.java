/*
 * Declares no methods, so it serves only as a marker type for correlator parcels.
 */
package ads.client;

public interface CorrelatorParcel {
}
