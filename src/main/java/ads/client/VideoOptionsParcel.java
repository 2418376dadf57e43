package ads.client;

/**
 * Declares no methods; any class may implement it without more code.
 */
public interface VideoOptionsParcel {
}
