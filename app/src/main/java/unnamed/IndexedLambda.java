package unnamed;

import java.io.File;

/** Small one-argument lambdas chosen by kind. Kind 12: "is a regular file". */
public final class IndexedLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 12:
                return ((File) argument).isFile();
            default:
                throw new IllegalStateException("no lambda of kind " + kind);
        }
    }
}
