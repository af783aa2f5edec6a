package unnamed;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

/**
 * Produces the view model factory of a screen. Kind 23 is the dataset list's: its state works on
 * the datasets of the active city, in the app's dataset cache.
 */
public final class FactoryProducer implements ValueProducer {
    public final int kind;
    public final Object owner;

    public FactoryProducer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object produce() {
        DatasetListFragment fragment = (DatasetListFragment) owner;
        AppRepository app = fragment.getAppComponent();
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SearchState(app.getDatasets(), new File(app.context.getCacheDir(), "downloads"),
                        error -> Log.w("DatasetList", "dataset operation failed", error), app.dispatchers().io);
            }
        };
    }
}
