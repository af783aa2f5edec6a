package unnamed;

/** A view hosted by a coordinating parent that may change how it is shown. */
public interface HostedView {
}
