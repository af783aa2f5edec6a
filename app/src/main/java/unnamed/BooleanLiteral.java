/*
 * Wraps a boolean value in a job handle that is also a completable job.
 */
package unnamed;

public final class BooleanLiteral extends JobHandle implements CompletableJob {

	public BooleanLiteral(boolean value) {
		super(value);
	}

}
