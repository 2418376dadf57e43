// Stand-in for Google Play services' module loader: the creator is the named binder class, when the app's class loader has it.
package y2;

import android.content.Context;

public final class RemoteCreatorLoader {

    public static Object load(Context context, String className, BinderConverter converter) throws RemoteLoadException {
        try {
            Object binder = context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
            return converter.convert(binder);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RemoteLoadException("could not load " + className, e);
        }
    }
}
