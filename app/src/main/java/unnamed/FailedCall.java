/*
 * Implements ResponseChain for a call that has already failed. The result built from the throwable
 * is returned by both getResult and getFinalResult, isCanceled is always false, and cancel,
 * execute and retry throw IllegalStateException.
 */
package unnamed;

/**
 * Stand-in that only reports the failure it was created with.
 */
public final class FailedCall implements ResponseChain {
  public final ResponseResult result;

  public FailedCall(Throwable th) {
    this.result = new ResponseResult(this, th, 2);
  }

  @Override
  public final void cancel() {
    throw new IllegalStateException("unexpected cancel");
  }

  @Override
  public final Response execute() {
    throw new IllegalStateException("unexpected call");
  }

  @Override
  public final ResponseResult getResult() {
    return this.result;
  }

  @Override
  public final ResponseResult getFinalResult() {
    return this.result;
  }

  @Override
  public final boolean isCanceled() {
    return false;
  }

  @Override
  public final ResponseChain retry() {
    throw new IllegalStateException("unexpected retry");
  }
}
