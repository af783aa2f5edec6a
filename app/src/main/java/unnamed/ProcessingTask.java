package unnamed;

import kotlin.jvm.functions.Function1;

/** Hands each item it is applied to on to its collector. */
public final class ProcessingTask implements Function1<Object, kotlin.Unit> {
    public final ZStateCompanion collector;

    public ProcessingTask(ZStateCompanion collector) {
        this.collector = collector;
    }

    @Override
    public kotlin.Unit invoke(Object item) {
        this.collector.accept(item);
        return kotlin.Unit.INSTANCE;
    }
}
