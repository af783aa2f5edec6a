package unnamed;

/** Tags the object a ServiceHolder hands work to. */
public interface ServiceDelegate {
}
