/*
 * Runs one ResponseChain as a named task and hands the outcome to the ResponseCollector that owns
 * it. Success and failure both become a ResponseResult, so the collector receives a result either
 * way.
 */
package unnamed;

public final class QueuedTask extends NamedTask {
    public final ResponseChain task;
    public final ResponseCollector owner;

    public QueuedTask(String str, ResponseChain responseChain, ResponseCollector responseCollector) {
        super(str);
        this.task = responseChain;
        this.owner = responseCollector;
    }

    @Override // unnamed.NamedTask
    public final long execute() {
        ResponseResult responseResultInvoke;
        ResponseChain responseChain = this.task;
        try {
            responseResultInvoke = responseChain.resolve();
        } catch (Throwable th) {
            // Any Throwable, errors included, is captured in the result instead of escaping
            // execute.
            responseResultInvoke = new ResponseResult(responseChain, th, 2);
        }
        ResponseCollector responseCollector = this.owner;
        // A result is dropped if its chain is no longer listed in the owner's chains.
        if (responseCollector.chains.contains(responseChain)) {
            try {
                responseCollector.results.put(responseResultInvoke);
            } catch (Throwable th) {
                // Rethrows checked exceptions from the queue unchanged.
                throw sneakyThrow(th);
            }
        }
        return -1L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
