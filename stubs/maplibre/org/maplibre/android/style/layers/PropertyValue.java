// Stand-in for MapLibre's org.maplibre.android.style.layers.PropertyValue (the real SDK cannot
// load here): a named layer property and its value (plain value or Expression).
package org.maplibre.android.style.layers;

import java.util.Arrays;
import java.util.Objects;

import org.maplibre.android.style.expressions.Expression;

/**
 * Named layer property. Here getValue returns any value, even an Expression, unlike MapLibre,
 * which gives null and logs a warning unless isValue holds.
 */
public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isExpression() {
        return value instanceof Expression;
    }

    public boolean isValue() {
        return !isNull() && !isExpression();
    }

    public Expression getExpression() {
        return isExpression() ? (Expression) value : null;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PropertyValue)) return false;
        PropertyValue<?> other = (PropertyValue<?>) o;
        return name.equals(other.name) && Objects.deepEquals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : value);
    }

    @Override
    public String toString() {
        String shown = value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
        return "PropertyValue{name='" + name + "', value=" + shown + "}";
    }
}
