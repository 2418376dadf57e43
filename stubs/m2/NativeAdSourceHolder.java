// Stand-in for the Google Mobile Ads holder of a native ad's source.
package m2;

public interface NativeAdSourceHolder {
}
