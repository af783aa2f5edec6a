/*
 * Holds one ServiceDelegate, fixed when the holder is built.
 */
package unnamed;

public final class ServiceHolder {
	public final ServiceDelegate delegate;

	public ServiceHolder(ServiceDelegate delegate) {
		this.delegate = delegate;
	}
}
