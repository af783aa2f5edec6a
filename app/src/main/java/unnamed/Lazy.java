package unnamed;

/** A value computed on first use; the app's name for kotlin.Lazy, so Kotlin can delegate to it. */
public interface Lazy<T> extends kotlin.Lazy<T> {
}
