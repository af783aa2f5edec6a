/*
 * Holds the suspended state of a repository refresh. Its fields keep refresh's values across
 * suspension points. invokeSuspend stores the resumed result and re-enters refresh on the same
 * repository, passing false and this continuation.
 */
package unnamed;

import java.time.Instant;

public final class SuspendingContinuation extends BaseContinuation {
	public boolean force;
	public StateLock lock;
	public Instant instant;
	public Object value;
	public PendingTask task;
	public int index;
	public int count;
	public Object result;
	public int resultFlags;
	/**
	 * The repository whose refresh is resumed each time this continuation is invoked.
	 */
	public final StationAvailabilityRepository repository;

	public SuspendingContinuation(StationAvailabilityRepository repository, BaseContinuation completion) {
		super(completion);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object lastResneult) {
		// Stored here so that refresh can read the resumed value when it re-enters.
		this.result = lastResneult;
		// The sign bit marks the continuation as resumed before re-entering refresh.
		this.resultFlags |= Integer.MIN_VALUE;
		return this.repository.refresh(false, this);
	}
}
