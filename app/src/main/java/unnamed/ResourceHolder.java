/*
 * A mutable holder for one Resource reference, which is null until assigned.
 */
package unnamed;

public final class ResourceHolder {
    public Resource resource;
}
