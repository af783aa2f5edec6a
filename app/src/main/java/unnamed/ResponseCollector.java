package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Races connection attempts: the attempts still running are listed in chains, and each finished
 * attempt posts its result to results, where the caller takes them in order of arrival.
 */
public final class ResponseCollector {
    public final CopyOnWriteArrayList<ResponseChain> chains = new CopyOnWriteArrayList<>();
    public final LinkedBlockingDeque<ResponseResult> results = new LinkedBlockingDeque<>();

    /** Starts attempt on a background thread; its result arrives in results. */
    public void launch(ResponseChain attempt) {
        this.chains.add(attempt);
        QueuedTask task = new QueuedTask(HttpUtil.clientName + " connect", attempt, this);
        Thread thread = new Thread(task, task.name);
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits for the next result; cancels every attempt still running when interrupted. */
    public ResponseResult awaitResult() throws InterruptedException {
        try {
            ResponseResult result = this.results.take();
            this.chains.remove(result.plan);
            return result;
        } catch (InterruptedException e) {
            for (ResponseChain chain : this.chains) {
                chain.cancel();
            }
            this.chains.clear();
            throw e;
        }
    }
}
