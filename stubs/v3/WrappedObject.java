// Stand-in for Google Play services' object wrapper of an object in this process.
package v3;

public final class WrappedObject extends ObjectHandle.Stub {
    public final Object object;

    private WrappedObject(Object object) {
        this.object = object;
    }

    public static ObjectHandle wrap(Object object) {
        return new WrappedObject(object);
    }
}
