package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.style.expressions.Expression;

/**
 * Builds MapLibre style expressions for the station and journey layers. An expression is an
 * operator and its operands; toArray gives the style-spec array form, with literal operands as
 * their plain value.
 */
public class ExpressionBuilder extends Expression {
    public ExpressionBuilder(String operator, ExpressionBuilder... operands) {
        super(operator, operands);
    }

    protected ExpressionBuilder() {
        super();
    }

    @Override
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression operand : arguments) {
                if (operand instanceof LiteralExpression) {
                    array.add(((LiteralExpression) operand).toValue());
                } else if (operand instanceof ExpressionLiteral) {
                    array.add(((ExpressionLiteral) operand).toValue());
                } else {
                    array.add(operand.toArray());
                }
            }
        }
        return array.toArray();
    }

    /** The feature property named key. */
    public static ExpressionBuilder get(String key) {
        return new ExpressionBuilder("get", new LiteralExpression(key));
    }

    /** True when the feature has the property named key. */
    public static ExpressionBuilder has(String key) {
        return new ExpressionBuilder("has", new LiteralExpression(key));
    }

    /** The colour as ["rgba", r, g, b, a] with alpha from 0 to 1. */
    public static ExpressionBuilder color(int color) {
        return new ExpressionBuilder("rgba", new LiteralExpression(Color.red(color)), new LiteralExpression(Color.green(color)),
                new LiteralExpression(Color.blue(color)), new LiteralExpression(Color.alpha(color) / 255.0f));
    }

    /** One input/output pair of a match or interpolate expression. */
    public static Expression.Stop stop(Object input, Object output) {
        return new Expression.Stop(input, output);
    }

    /** ["match", input, label1, output1, ..., fallback]: the output of the first label equal to input. */
    public static ExpressionBuilder match(ExpressionBuilder input, ExpressionBuilder fallback, Expression.Stop... stops) {
        List<ExpressionBuilder> operands = new ArrayList<>();
        operands.add(input);
        for (Expression.Stop stop : stops) {
            operands.add(operand(stop.value));
            operands.add(operand(stop.output));
        }
        operands.add(fallback);
        return new ExpressionBuilder("match", operands.toArray(new ExpressionBuilder[0]));
    }

    /** ["interpolate", interpolator, input, in1, out1, ...]: a value between the stops around input. */
    public static ExpressionBuilder interpolate(InterpolatorExpression interpolator, ExpressionBuilder input, Expression.Stop... stops) {
        List<ExpressionBuilder> operands = new ArrayList<>();
        operands.add(interpolator);
        operands.add(input);
        for (Expression.Stop stop : stops) {
            operands.add(operand(stop.value));
            operands.add(operand(stop.output));
        }
        return new ExpressionBuilder("interpolate", operands.toArray(new ExpressionBuilder[0]));
    }

    private static ExpressionBuilder operand(Object value) {
        return value instanceof ExpressionBuilder ? (ExpressionBuilder) value : new LiteralExpression(value);
    }
}
