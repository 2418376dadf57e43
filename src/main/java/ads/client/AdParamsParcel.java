/*
 * Declares no methods, so it serves only as a marker type for ad parameter parcels.
 */
package ads.client;

public interface AdParamsParcel {
}
