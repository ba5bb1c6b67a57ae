package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Base of every request: its fields, those of the subclasses included, are sent as form fields,
 * together with the token of the signed-in user.
 */
public class BaseReq {
    public Long id;

    /**
     * Every non-static field that holds a value, under its own name, and "token". A field left null
     * is not sent.
     */
    public HashMap<String, String> toHashMaps() {
        HashMap<String, String> map = new HashMap<>();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        map.put("token", LoginManager.getInstance().getToken());
        return map;
    }
}
