/*
 * Pairs a preferences file producer with process-wide bookkeeping. openFiles and fileLock are
 * static, so every instance shares them, and FactoryDispatcher kind 5 removes a path from the set
 * under that lock.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SharedDataStoreFile {
    public static final Object fileLock = new Object();
    public static final LinkedHashSet openFiles = new LinkedHashSet();
    public final Invokable coordinator = new CapacityConfig(13);
    public final FactoryDispatcher fileProducer;

    public SharedDataStoreFile(FactoryDispatcher configFileProducer) {
        this.fileProducer = configFileProducer;
    }
}
