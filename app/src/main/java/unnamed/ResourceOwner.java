package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Opens resource files by name from an app's assets. */
public final class ResourceOwner {
    public final Loader loader;

    public ResourceOwner(AssetManager assets) {
        this.loader = name -> {
            try {
                return new CachedResource(name, assets.open(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /** Opens one file by name. */
    public interface Loader {
        CachedResource open(String name);
    }
}
