package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Reads from the view-model owner held by a lazy value: kinds 10 and 14 its view-model store,
 * kinds 11 and 15 its default creation extras (empty when the owner has none).
 */
public final class LazyBackedLambda implements ValueProducer {
    public final Lazy owner;
    public final int kind;

    public LazyBackedLambda(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 10:
            case 14:
                return storeOwner.getViewModelStore();
            default:
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
        }
    }
}
