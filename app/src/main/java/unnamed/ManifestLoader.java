package unnamed;

/** Downloads the data manifest of a city. */
public final class ManifestLoader {
    public final HttpClient client;

    public ManifestLoader(HttpClient client) {
        this.client = client;
    }

    /** The manifest at the address as a SuccessResult, or a FailureResult (MultiStepContinuation case 11). */
    public Object load(String url) {
        return new MultiStepContinuation(this, url, null, 11).invokeSuspend(UnitValue.INSTANCE);
    }
}
