// Stand-in for the Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): one node of
// the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Maps an object node onto a new instance of the class, each key through its setter ("gsdkID"
     * through setGsdkID); a key with no setter is left out. Other nodes come back as they are.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value);
        }
        JSONObject node = (JSONObject) value;
        try {
            T bean = valueType.getConstructor().newInstance();
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        Object field = node.get(key);
                        // A String setter gets any value as text here, where the real mapper
                        // throws DatabaseException on a number; the real mapper also fills public
                        // fields.
                        method.invoke(bean, method.getParameterTypes()[0] == String.class
                                ? String.valueOf(field) : field);
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            throw new RuntimeException("cannot map " + node + " onto " + valueType.getName(), e);
        }
    }
}
