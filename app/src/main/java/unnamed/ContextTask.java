package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Produces the preferences store's file. Built with a context and holder, it gives
 * files/datastore/<name>.preferences_pb; kind 15 wraps another such task and checks that the file
 * has the preferences_pb extension.
 */
public final class ContextTask implements Initializer {
    public final int kind;
    public final Context context;
    public final SingletonHolder holder;
    public final ContextTask inner;

    public ContextTask(Context context, SingletonHolder holder) {
        this.kind = 16;
        this.context = context;
        this.holder = holder;
        this.inner = null;
    }

    public ContextTask(int kind, ContextTask inner) {
        this.kind = kind;
        this.context = inner.context;
        this.holder = inner.holder;
        this.inner = inner;
    }

    private FactoryDispatcher fileProducer() {
        return new FactoryDispatcher(this.context, this.holder.spec);
    }

    @Override
    public Object create() {
        if (this.kind == 15) {
            return new FactoryDispatcher(15, this.inner.fileProducer()).create();
        }
        return fileProducer().create();
    }

    public File produceFile() {
        return (File) create();
    }
}
