/*
 * Single-method supplier that returns an object on each call to get.
 */
package unnamed;

public interface Provider {

    Object get();
}
