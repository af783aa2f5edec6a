/*
 * Abstract base combining Handle and Releasable, adding no members of its own.
 */
package unnamed;

public abstract class AbstractHandle implements Handle, Releasable
{
}
