// Stand-in for Google Play services' remote creator: turns the loaded creator's binder into its interface.
package y2;

public interface BinderConverter {
    Object convert(Object binder);
}
