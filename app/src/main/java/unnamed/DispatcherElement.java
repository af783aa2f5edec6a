/*
 * Context element that carries one ContextValue; removing, combining and looking up keys all go
 * through ContextHelpers with this element as the receiver, and the element reports the shared KEY
 * as its own.
 */
package unnamed;

public final class DispatcherElement implements ContextElementInterface {
   /**
    * Every instance shares this one key, so a context holds at most one DispatcherElement.
    */
   public static final ContextKey KEY = new ContextKey(7);
   public final ContextValue value;

   public DispatcherElement(ContextValue value) {
      this.value = value;
   }

   @Override
   public final CoroutineContextType minusKey(ContextKeyType key) {
      return ContextHelpers.minusKey(this, key);
   }

   @Override
   public final ElementKey getKey() {
      return KEY;
   }

   /**
    * Folding a single element applies the operation exactly once, to the initial accumulator and
    * this element.
    */
   @Override
   public final Object fold(Object initial, SuspendFunction2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final CoroutineContextType plus(CoroutineContextType context) {
      return ContextHelpers.plus(this, context);
   }

   @Override
   public final ContextElementInterface get(ContextKeyType key) {
      return ContextHelpers.get(this, key);
   }
}
