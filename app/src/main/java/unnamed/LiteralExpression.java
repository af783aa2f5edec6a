package unnamed;

/** A plain value inside an expression; arrays go out as ["literal", array]. */
public final class LiteralExpression extends ExpressionBuilder {
    public final Object value;

    public LiteralExpression(Object value) {
        super("literal");
        this.value = value;
    }

    public Object toValue() {
        if (value instanceof ExpressionBuilder) {
            return ((ExpressionBuilder) value).toArray();
        }
        if (value != null && value.getClass().isArray()) {
            return new Object[]{"literal", value};
        }
        return value;
    }

    @Override
    public Object[] toArray() {
        return new Object[]{"literal", value};
    }
}
