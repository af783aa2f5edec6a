package unnamed;

/** The interpolation curve of an interpolate expression, for example ["linear"]. */
public final class InterpolatorExpression extends ExpressionBuilder {
    public InterpolatorExpression(String type, ExpressionBuilder[] operands) {
        super(type, operands);
    }
}
