/*
 * Single-method interface that maps one Value to a Value, so a lambda can implement it.
 */
package unnamed;

public interface ValueTransform {

    Value transform(Value value);

}
