package unnamed;

/** Something active only while a lifecycle is started, released when it is destroyed. */
public interface StartStopTarget {
    void setActive(boolean active);

    void release();
}
