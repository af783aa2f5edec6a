/*
 * Supplies, by its kind number, one of the hosting activity's view model sources for a
 * JourneyFragment, or the fragment itself.
 */
package unnamed;

public final class ValueSupplier extends ArityLambda implements Initializer {
   public final int kind;
   public final JourneyFragment owner;

   public ValueSupplier(JourneyFragment owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 return the activity's ViewModelStore, its default creation extras and its
      // default factory, and they throw if the fragment is not attached. Any other kind returns
      // the fragment itself.
      switch(this.kind) {
         case 0:
            return owner.requireActivity().getViewModelStore();
         case 1:
            return owner.requireActivity().getDefaultViewModelCreationExtras();
         case 2:
            return owner.requireActivity().getDefaultViewModelProviderFactory();
         default:
            return owner;
      }
   }
}
