// Stand-in for the Firebase remote database: the value of a path at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        Class<?> type = valueType;
        if (valueType.isPrimitive()) {
            type = java.lang.invoke.MethodType.methodType(valueType).wrap().returnType();
        }
        // Firebase converts numbers and maps classes; here any type mismatch throws.
        if (!type.isInstance(value)) {
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return (T) value;
    }
}
