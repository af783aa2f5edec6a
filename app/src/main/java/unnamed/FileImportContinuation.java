/*
 * One suspend lambda serves three coroutine bodies chosen by kind. Kind 0 writes a JSON-encoded
 * CityProposal into MutablePreferences. Kind 1 imports the content at a Uri into the cache
 * directory of a CacheLocator and updates its installed map. Kind 2 saves a Map into a Store under
 * a Key. A call to invoke first builds a fresh instance through create, which copies the stored
 * fields, then runs invokeSuspend on it. For kinds 0 and 2 the invoke input becomes argument.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;

public final class FileImportContinuation extends SuspendLambda implements SuspendFunction2 {
    /**
     * Holds the preferences being edited for kind 0, the CacheLocator for kind 1 and the map to
     * save for kind 2.
     */
    public Object argument;
    public final int kind;
    /**
     * For kind 0 this holds the CityProposal, for kind 1 the Uri and for kind 2 the Key.
     */
    public final Object uri;
    /**
     * For kind 0 this holds the UserPreferences, for kind 1 the CacheKey and for kind 2 the Store.
     */
    public final Object request;

    public FileImportContinuation(Object request, Object uri, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.request = request;
        this.uri = uri;
    }

    public FileImportContinuation(CacheLocator cacheLocator, CacheKey cacheKey, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.argument = cacheLocator;
        this.request = cacheKey;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((FileImportContinuation) create((Continuation) continuation, (MutablePreferences) input)).invokeSuspend(unit);
                return unit;
            case 1:
                // Only kind 1 returns its body's result, a DatasetFailure or DatasetSuccess; kinds
                // 0 and 2 always return Unit.
                return ((FileImportContinuation) create((Continuation) continuation, (CoroutineScope) input)).invokeSuspend(unit);
            default:
                ((FileImportContinuation) create((Continuation) continuation, (Map) input)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i = this.kind;
        Object uriValue = this.uri;
        Object requestValue = this.request;
        switch (i) {
            case 0:
                FileImportContinuation fileImportContinuation = new FileImportContinuation((UserPreferences) requestValue, (CityProposal) uriValue, continuation, 0);
                fileImportContinuation.argument = obj;
                return fileImportContinuation;
            case 1:
                // Kind 1 keeps its own CacheLocator as argument, so the scope passed to invoke is
                // not stored.
                return new FileImportContinuation((CacheLocator) this.argument, (CacheKey) requestValue, (Uri) uriValue, continuation);
            default:
                FileImportContinuation saveContinuation = new FileImportContinuation((Store) requestValue, (Key) uriValue, continuation, 2);
                saveContinuation.argument = obj;
                return saveContinuation;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ColorUtils.throwOnFailure(obj);
                // The proposal is serialized with the JSON instance of the UserPreferences and
                // stored under the cityProposal key.
                String string = ((UserPreferences) this.request).getJson().encodeToString(CityProposal.Companion.serializer(), (CityProposal) this.uri);
                ((MutablePreferences) this.argument).set(UserPreferences.cityProposal, string);
                return unit;
            case 1:
                ColorUtils.throwOnFailure(obj);
                CacheLocator cacheLocator = (CacheLocator) this.argument;
                CacheKey cacheKey = (CacheKey) this.request;
                Uri uri = (Uri) this.uri;
                File directory = cacheLocator.locate(cacheKey);
                Context context = cacheLocator.context;
                // Without a cache directory, the import ends before the Uri is read.
                if (directory == null) {
                    return new DatasetFailure(CacheLocator.NO_DIRECTORY);
                }
                // A name on the cache key wins; otherwise the display name column is tried, then
                // the last path segment.
                String str = cacheKey.fileName;
                if (str == null) {
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            // A missing column or an empty cursor yields null, so the path-segment
                            // fallback applies.
                            str = (columnIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(columnIndex) : null;
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                // On an exception the cursor is closed through closeFinally and
                                // the exception rethrown. The normal path closes it on the next
                                // line.
                                ValueHelpers.closeFinally(cursor, th);
                            }
                        }
                        cursor.close();
                    }
                    if (str == null) {
                        str = uri.getLastPathSegment();
                    }
                    if (str != null) {
                        // keep only the part after the last slash; a blank name counts as missing
                        int slash = str.lastIndexOf('/');
                        if (slash != -1) {
                            str = str.substring(slash + 1, str.length());
                        }
                        if (StringUtils.isBlank(str)) {
                            str = null;
                        }
                    }
                    if (str == null) {
                        // For example, a display name of "  " becomes null and the import fails
                        // here.
                        return new DatasetFailure(new IoError("file name not found"));
                    }
                }
                // the content is copied to a temporary file that is always removed at the end
                File incoming = new File(directory, str.concat(".incoming"));
                // Every return in this block, success or failure, passes through the finally that
                // deletes the incoming file.
                try {
                    String hash;
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream == null) {
                            // A null stream from the content resolver is reported as unreadable;
                            // nothing is hashed.
                            return CacheLocator.fail(incoming, new IoError("unreadable file"));
                        }
                        try {
                            // The string returned here becomes the dataset's hash.
                            hash = CacheLocator.hashFile(incoming, stream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                ValueHelpers.closeFinally(stream, th);
                            }
                        }
                        stream.close();
                    } catch (IOException e) {
                        String message = e.getMessage();
                        // Stream failures become IoError results using the exception message, with
                        // a fixed text when the message is null.
                        return CacheLocator.fail(incoming, new IoError(message == null ? "copy interrupted" : message));
                    } catch (SecurityException e) {
                        String message = e.getMessage();
                        return CacheLocator.fail(incoming, new IoError(message == null ? "access denied" : message));
                    }
                    // A zero-length incoming file is rejected before inspection.
                    if (incoming.length() == 0) {
                        return CacheLocator.fail(incoming, ErrorCodes.EMPTY_FILE);
                    }
                    Outcome outcome;
                    try {
                        outcome = CacheLocator.inspect(cacheKey, incoming);
                    } catch (RuntimeException e) {
                        String message = e.getMessage();
                        // A runtime failure during inspection becomes a FailedOutcome. Its message
                        // is passed through StringLimits.take with 200, or "unreadable file" when
                        // null.
                        outcome = new FailedOutcome(new ErrorMessage(message != null ? StringLimits.take(200, message) : "unreadable file"));
                    }
                    if (outcome instanceof FailedOutcome) {
                        return CacheLocator.fail(incoming, ((FailedOutcome) outcome).error);
                    }
                    // Outcomes are expected to be only FailedOutcome or SuccessOutcome; any other
                    // type throws.
                    if (!(outcome instanceof SuccessOutcome)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Integer num = ((SuccessOutcome) outcome).value;
                    File target = new File(directory, str);
                    // Any existing file with the final name is removed first, so renameTo can put
                    // the incoming file in its place.
                    target.delete();
                    if (!incoming.renameTo(target)) {
                        return CacheLocator.fail(incoming, new IoError("replacement impossible"));
                    }
                    // sum the sizes of the files walked in the directory
                    FileSequence walk = new FileSequence(1, directory, WalkDirection.TOP_DOWN);
                    // The walked files are passed through the filter given by IndexedLambda(12)
                    // before their lengths are summed into j.
                    FileSequence filtered = new FileSequence(2, walk, new IndexedLambda(12));
                    FileSequenceIterator iterator = new FileSequenceIterator(filtered, (byte) 0);
                    long j = 0;
                    while (iterator.hasNext()) {
                        j += iterator.next().length();
                    }
                    // The new record holds the key, the summed length j, the hash, the current
                    // time and the inspected value.
                    InstalledDataset dataset = new InstalledDataset(cacheKey, j, hash, Instant.now(), num);
                    Map map = (Map) cacheLocator.installed.getValue();
                    Map updated;
                    // The installed map is never changed in place. A fresh map is built, and put
                    // replaces any earlier dataset for the same key.
                    if (map.isEmpty()) {
                        updated = Collections.singletonMap(cacheKey, dataset);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(map);
                        copy.put(cacheKey, dataset);
                        updated = copy;
                    }
                    cacheLocator.setInstalled(updated);
                    return new DatasetSuccess(dataset);
                } finally {
                    // After a successful rename the incoming path no longer exists, so this delete
                    // matters only on failure paths.
                    incoming.delete();
                }
            default:
                ColorUtils.throwOnFailure(obj);
                ((Store) this.request).save((Key) this.uri, (Map) this.argument);
                return unit;
        }
    }
}
