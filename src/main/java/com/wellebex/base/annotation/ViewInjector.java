/*
 * Walks the target's class and each superclass up to Object, and sets every field marked
 * @InjectView to the view whose id resource has the field's exact name in the app's package.
 */
package com.wellebex.base.annotation;

import android.view.View;

import java.lang.reflect.Field;

/** Fills the @InjectView fields of an activity, fragment or view holder from a view tree. */
public class ViewInjector {

    public static void inject(Object target, View root) {
        String pkg = root.getContext().getPackageName();
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InjectView.class)) {
                    continue;
                }
                // getIdentifier returns 0 when no id of that name exists, and the field is then
                // set to null; findViewById also gives null when the id is not in this tree.
                int id = root.getResources().getIdentifier(field.getName(), "id", pkg);
                field.setAccessible(true);
                try {
                    field.set(target, id == 0 ? null : root.findViewById(id));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
