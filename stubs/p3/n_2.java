// Stand-in for Google Play services' argument checks.
package p3;

public final class n_2 {

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
