/*
 * A slot that only one claimant can hold at a time. tryClaim fails while the claim reference is
 * set, and release clears the reference again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ClaimOnceGate extends SlotBase {
   public final AtomicReference claim = new AtomicReference<>(null);

   @Override
   public final boolean tryClaim(SlotOwner owner) {
      AtomicReference claim = this.claim;
      if (claim.get() != null) {
         return false;
      }
      // Storing the CLAIMED marker is what makes later tryClaim calls return false until release
      // resets the reference to null.
      claim.set(MiscUtils.CLAIMED);
      return true;
   }

   @Override
   public final Continuation[] release(SlotOwner owner) {
      this.claim.set(null);
      return CoroutineUtils.EMPTY;
   }
}
