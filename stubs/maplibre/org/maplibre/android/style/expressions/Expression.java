// Stand-in for MapLibre's org.maplibre.android.style.expressions.Expression (the real SDK cannot
// load here): a style-spec expression tree that turns into its JSON array form with toArray().
package org.maplibre.android.style.expressions;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    protected final String operator;
    protected final Expression[] arguments;

    protected Expression() {
        this.operator = null;
        this.arguments = null;
    }

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public String getOperator() {
        return operator;
    }

    public Expression[] getArguments() {
        return arguments;
    }

    /** JSON array form: the operator, then each argument (literals as plain values). */
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression argument : arguments) {
                if (argument instanceof ExpressionLiteral) {
                    array.add(((ExpressionLiteral) argument).toValue());
                } else {
                    array.add(argument.toArray());
                }
            }
        }
        return array.toArray();
    }

    /**
     * Text comes from Arrays.deepToString, so strings are not quoted. For example, get("name")
     * turns into {"get", "name"} through toArray, because a literal argument becomes its plain
     * value, and prints as [get, name]. MapLibre's toString quotes string parts in JSON style.
     */
    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && Arrays.deepEquals(toArray(), ((Expression) o).toArray());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(toArray());
    }

    public static Expression literal(Object value) {
        return new ExpressionLiteral(value);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression has(String key) {
        return new Expression("has", literal(key));
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Expression toNumber(Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression toBool(Expression input) {
        return new Expression("to-boolean", input);
    }

    public static Expression switchCase(Expression... input) {
        return new Expression("case", input);
    }

    public static Expression rgba(Number red, Number green, Number blue, Number alpha) {
        return new Expression("rgba", literal(red), literal(green), literal(blue), literal(alpha));
    }

    /** Colour as an rgba expression, alpha from 0 to 1. */
    public static Expression color(int color) {
        return rgba(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0f);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    /** ["match", input, label1, output1, ..., default]. */
    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        List<Expression> args = new ArrayList<>();
        args.add(input);
        for (Stop stop : stops) {
            args.add(asExpression(stop.value));
            args.add(asExpression(stop.output));
        }
        args.add(defaultOutput);
        return new Expression("match", args.toArray(new Expression[0]));
    }

    /** ["interpolate", interpolator, number, stop1 input, stop1 output, ...]. */
    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> args = new ArrayList<>();
        args.add(interpolation);
        args.add(number);
        for (Stop stop : stops) {
            args.add(asExpression(stop.value));
            args.add(asExpression(stop.output));
        }
        return new Expression("interpolate", args.toArray(new Expression[0]));
    }

    protected static Expression asExpression(Object value) {
        return value instanceof Expression ? (Expression) value : literal(value);
    }

    /** A plain value inside an expression; arrays are wrapped as ["literal", array]. */
    public static class ExpressionLiteral extends Expression {
        protected final Object literal;

        public ExpressionLiteral(Object literal) {
            super("literal");
            this.literal = literal;
        }

        public Object toValue() {
            if (literal instanceof Expression) {
                return ((Expression) literal).toArray();
            }
            if (literal != null && literal.getClass().isArray()) {
                return new Object[]{"literal", literal};
            }
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }
    }

    public static class Interpolator extends Expression {
        public Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        public final Object value;
        public final Object output;

        public Stop(Object value, Object output) {
            this.value = value;
            this.output = output;
        }
    }
}
