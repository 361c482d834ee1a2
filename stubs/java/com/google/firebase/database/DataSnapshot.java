// Stands in for Firebase Realtime Database's DataSnapshot (firebase-database, not served here): a
// fixed copy of the value at one path of the in-process tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.valueAt(value, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Children come in TreeMap string order, so key "10" comes before "2"; Firebase puts
        // integer-like keys first, in numeric order.
        for (Map.Entry<String, Object> e : FirebaseDatabase.asMap(value).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    /** String, Boolean, Long, Double, a Map of children, or null when nothing is stored here. */
    public Object getValue() {
        // Children keyed 0, 1, 2 come back as a Map here, where Firebase may return them as a
        // List.
        return copy(value);
    }

    /**
     * The value as the given type: numbers convert between number types, a map of children fills
     * a class with a no-argument constructor through its setters (setName fills "name") and
     * public fields, and any other mismatch throws DatabaseException.
     */
    public <T> T getValue(Class<T> valueType) {
        return convert(copy(value), valueType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type.isInstance(value)) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (value instanceof Boolean && type == boolean.class) return (T) value;
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            return toObject((Map<String, Object>) value, type);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }

    private static <T> T toObject(Map<String, Object> map, Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            // Property names come only from setter and field names, so @PropertyName and @Exclude
            // have no effect here, unlike in Firebase.
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || name.length() < 4 || setter.getParameterCount() != 1) continue;
                String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (map.containsKey(property)) setter.invoke(object, convert(map.get(property), setter.getParameterTypes()[0]));
            }
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && map.containsKey(field.getName())) {
                    field.set(object, convert(map.get(field.getName()), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make a " + type.getName() + " from " + map + ": " + e);
        }
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> copy = FirebaseDatabase.asMap(node);
        for (Map.Entry<String, Object> e : copy.entrySet()) e.setValue(copy(e.getValue()));
        return copy;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
