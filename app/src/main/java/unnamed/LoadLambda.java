/*
 * Wraps one loader call as a two-argument function. invoke ignores both its scope and continuation
 * arguments and returns whatever loader.load gives for the held request.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Loads one request with the loader. */
public class LoadLambda implements Function2 {
    public final DataLoader loader;
    public final DataRequest request;
    public final Continuation completion;
    public final int kind;

    public LoadLambda(DataLoader loader, DataRequest request, Continuation completion, int kind) {
        this.loader = loader;
        this.request = request;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return loader.load(request);
    }
}
