package unnamed;

/** Told of animation progress, 0..1. */
public interface ProgressCallback {
    void onProgress(float progress);
}
