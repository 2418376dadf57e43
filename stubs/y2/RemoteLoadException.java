// Stand-in for Google Play services' error of a remote creator that could not be loaded.
package y2;

public class RemoteLoadException extends Exception {
    public RemoteLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
