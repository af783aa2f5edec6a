package unnamed;

/** A two-argument function; hands on to Kotlin's own Function2 so lambdas of either kind fit. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
