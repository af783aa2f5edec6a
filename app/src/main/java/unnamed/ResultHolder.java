package unnamed;

/** The result delivered for one activity-result request. */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
