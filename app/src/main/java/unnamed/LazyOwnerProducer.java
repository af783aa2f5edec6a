package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Produces what a view model lookup needs from a lazily found owner: kind 18 the owner's view
 * model store, kind 19 the creation extras of the owner's default factory (empty without one).
 */
public final class LazyOwnerProducer implements ValueProducer {
    public final Lazy owner;
    public final int kind;

    public LazyOwnerProducer(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        if (kind == 18) {
            return storeOwner.getViewModelStore();
        }
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
