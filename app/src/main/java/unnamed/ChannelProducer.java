package unnamed;

/** The channel side of a producing coroutine: each value collected is sent through doWork. */
public interface ChannelProducer extends Worker {
}
