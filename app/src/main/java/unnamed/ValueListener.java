/*
 * Callback with three notifications: a new count, a new index, and an index paired with a scale.
 */
package unnamed;

public interface ValueListener {
    void onCountChanged(int newCount);

    void onIndexChanged(int newIndex);

    void onScaleChanged(int newIndex, float newScale);
}
