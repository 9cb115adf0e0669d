// Stand-in for the host loader: private field access.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper {
    public static Field findField(Class<?> clazz, String... fieldNames) {
        for (String n : fieldNames) {
            try {
                Field f = clazz.getDeclaredField(n);
                f.setAccessible(true);
                return f;
            } catch (Exception e) {
            }
        }
        // Throws a plain RuntimeException, where FML throws its UnableToFindFieldException.
        throw new RuntimeException("Unable to find field " + Arrays.toString(fieldNames) + " in " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        try {
            return (T) findField(classToAccess, fieldNames).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
