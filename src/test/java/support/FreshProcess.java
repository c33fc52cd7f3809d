package support;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Robolectric keeps static fields from test to test: this clears those of the given classes, as a new process starts them. */
public class FreshProcess {

    public static void reset(Class<?>... classes) {
        try {
            for (Class<?> type : classes) {
                // Declared fields only: statics inherited from superclasses keep their values.
                for (Field field : type.getDeclaredFields()) {
                    // Finals are skipped because Field.set refuses them.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        // Primitives cannot hold null, so booleans get false; any other primitive
                        // static makes set throw IllegalArgumentException.
                        field.set(null, field.getType() == boolean.class ? false : null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
