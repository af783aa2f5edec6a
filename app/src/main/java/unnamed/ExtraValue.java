package unnamed;

/**
 * A parsed JSON element: an object ({@link ObjectExtra}), an array ({@link ExtraInfo}) or a
 * primitive ({@link NumericExtra}, which includes {@link JsonNull}).
 */
public abstract class ExtraValue {
}
