/*
 * Obtains sun.misc.Unsafe once, reflectively through its private static theUnsafe field, and turns
 * field names into offsets for use with it.
 */
package unnamed;

/** The JVM's Unsafe, for volatile field access by offset. */
public final class UnsafeAccess {
    public static final sun.misc.Unsafe UNSAFE;

    static {
        try {
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup aborts class initialisation, so every later use of this class fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }

    public static long offsetOf(Class<?> type, String field) {
        try {
            // The field must be declared on type itself, because getDeclaredField does not search
            // superclasses.
            return UNSAFE.objectFieldOffset(type.getDeclaredField(field));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
