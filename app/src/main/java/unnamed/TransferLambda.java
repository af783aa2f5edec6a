/*
 * Wraps one import as a two-argument function that hands the stored item and picked uri to the
 * data source and returns its TransferResult.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Imports one picked file. */
public class TransferLambda implements Function2 {
    public final TransferViewModel.TransferSource dataSource;
    public final TransferItem item;
    public final android.net.Uri uri;
    public final Continuation completion;

    public TransferLambda(TransferViewModel.TransferSource dataSource, TransferItem item, android.net.Uri uri, Continuation completion) {
        this.dataSource = dataSource;
        this.item = item;
        this.uri = uri;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Scope and continuation are ignored, so the copy runs on whatever thread invokes this.
        return dataSource.transfer(item, uri);
    }
}
