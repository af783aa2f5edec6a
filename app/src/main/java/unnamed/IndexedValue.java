/*
 * Holds an object together with its integer index; the code goes to the CodeHolder constructor.
 */
package unnamed;

public final class IndexedValue extends CodeHolder {
  public final Object payload;
  public final int index;

  public IndexedValue(Object payload, int index, int code) {
    super(code);
    this.payload = payload;
    this.index = index;
  }

}
