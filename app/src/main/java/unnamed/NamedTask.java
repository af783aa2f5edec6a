package unnamed;

/**
 * A named unit of background work. execute returns the delay in nanoseconds before it should run
 * again, or -1 to run no more.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract long execute();

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(this.name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
