/*
 * Number whose string form is kept as given and parsed again on every conversion. Equality and
 * hashing use the raw string, so "1" and "1.0" are unequal even though they have the same value.
 */
package unnamed;

import java.math.BigDecimal;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String value) {
        this.value = value;
    }

    @Override
    public int intValue() {
        String value = this.value;

        try {
            // Tries the cheapest parse first and falls back step by step. "3000000000" fails as an
            // int, parses as a long and narrows to -1294967296; "1.5" reaches BigDecimal and gives
            // 1.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int)Long.parseLong(value);
            } catch (NumberFormatException e1) {
                return (new BigDecimal(value)).intValue();
            }
        }
    }

    @Override
    public long longValue() {
        String value = this.value;

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Fractional or exponent text such as "2e3" is parsed by BigDecimal, giving 2000.
            return (new BigDecimal(value)).longValue();
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof LazyNumber) {
                LazyNumber lazyNumber = (LazyNumber)other;
                String ownValue = this.value;
                String otherValue = lazyNumber.value;
                // The reference check covers two references to one string before the full
                // comparison.
                if (ownValue == otherValue || (ownValue).equals(otherValue)) {
                    return true;
                }
            }

            return false;
        }
    }
}
