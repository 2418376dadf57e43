// Stand-in for the Google Mobile Ads load error: an error with the response that came with it.
package m2;

public class LoadErrorInfo extends AdErrorInfo {
    public final AdResponseInfo responseInfo;

    public LoadErrorInfo(int code, String message, String domain, AdErrorInfo cause, AdResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }
}
