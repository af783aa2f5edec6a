/*
 * Builds style expressions as an operator with operand expressions, for property lookups and
 * colours.
 */
package unnamed;

import android.graphics.Color;

/** Expressions of the user-position layers (same array form as ExpressionBuilder). */
public final class StyleExpression extends ExpressionBuilder {
    public StyleExpression(String operator, ExpressionBuilder... operands) {
        super(operator, operands);
    }

    public static StyleExpression get(String key) {
        return new StyleExpression("get", new LiteralExpression(key));
    }

    /**
     * Wrapping the key in a literal passes it as a plain string operand rather than as a nested
     * expression.
     */
    public static StyleExpression has(String key) {
        return new StyleExpression("has", new LiteralExpression(key));
    }

    /**
     * rgba takes 0–255 channels but alpha from 0 to 1, so alpha 128 becomes about 0.502.
     */
    public static StyleExpression color(int color) {
        return new StyleExpression("rgba", new LiteralExpression(Color.red(color)), new LiteralExpression(Color.green(color)),
                new LiteralExpression(Color.blue(color)), new LiteralExpression(Color.alpha(color) / 255.0f));
    }
}
