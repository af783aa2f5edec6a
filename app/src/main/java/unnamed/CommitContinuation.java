/*
 * Coroutine body with two unrelated jobs, selected by switchId. Job 0 toggles one station id in
 * the favourites list kept in preferences, and records whether it was added. Job 1 validates a
 * list of staged files and swaps them into the cache directory for a key. It then sums the
 * directory's size and records an InstalledDataset in the locator's installed map. invoke calls
 * create to build a fresh copy bound to the completion, and then runs invokeSuspend on that copy.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommitContinuation extends SuspendBlock implements SuspendFunction2 {

    public final String name;

    /**
     * Set to 0 by the preferences constructor and to 1 by the cache constructor. invoke, create
     * and invokeSuspend all branch on it.
     */
    public final int switchId;
    /**
     * Job 0 leaves it null until create stores the editor here. Job 1 holds the staged file list
     * from construction.
     */
    public Object payload;
    public final Object receiver;
    public final Serializable extra;

    public CommitContinuation(UserPreferences userPreferences, EntryState entryState, String str, ContinuationRef continuation) {
        super(2, continuation);
        this.switchId = 0;
        this.receiver = userPreferences;
        this.extra = entryState;
        this.name = str;
    }

    public CommitContinuation(List list, CacheLocator cacheLocator, CacheKey cacheKey, String str, ContinuationRef continuation) {
        super(2, continuation);
        this.switchId = 1;
        this.payload = list;
        this.receiver = cacheLocator;
        this.extra = cacheKey;
        this.name = str;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (this.switchId) {
            case 0:
                ((CommitContinuation) create((ContinuationRef) continuation, (PreferencesEditor) input)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                return ((CommitContinuation) create((ContinuationRef) continuation, (CoroutineScope) input)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final  ContinuationRef create(ContinuationRef completion, Object value) {
        switch (this.switchId) {
            case 0:
                // Only job 0 keeps the create value, as the editor. Job 1 ignores the scope it
                // receives and reuses the same file list.
                CommitContinuation continuation = new CommitContinuation((UserPreferences) this.receiver, (EntryState) this.extra, this.name, completion);
                continuation.payload = value;
                return continuation;
            default:
                return new CommitContinuation((List) this.payload, (CacheLocator) this.receiver, (CacheKey) this.extra, this.name, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList updatedIds;
        Object outcome;
        switch (this.switchId) {
            case 0:
                PreferencesEditor editor = (PreferencesEditor) this.payload;
                ResultChecks.throwOnFailure(obj);
                List<String> favouriteStationIds = UserPreferences.getFavouriteStationIds(editor);
                EntryState entryState = (EntryState) this.extra;
                String str = this.name;
                // added is true when the id is absent, so a second call with the same name undoes
                // the first. entryState.value reports which way it went.
                boolean added = !favouriteStationIds.contains(str);
                entryState.value = added;
                if (added) {
                    updatedIds = ListOps.plus(favouriteStationIds, str);
                } else {
                    Iterable<String> source = favouriteStationIds;
                    ArrayList filtered = new ArrayList(CollectionSizing.collectionSizeOrDefault(source, 10));
                    boolean removed = false;
                    // only the first matching id is dropped
                    for (Object storedId : source) {
                        boolean matches = !removed && ValueHelpers.areEqual(storedId, str);
                        if (matches) {
                            removed = true;
                        } else {
                            filtered.add(storedId);
                        }
                    }
                    updatedIds = filtered;
                }
                // Ids are stored as one newline-joined string, so ["x", "y"] becomes "x\ny".
                editor.set(UserPreferences.favouriteStationIdsOrdered, ListOps.joinToString(updatedIds, "\n", null, null, null, 62));
                outcome = UnitValue.INSTANCE;
                break;
            default:
                CacheKey cacheKey = (CacheKey) this.extra;
                CacheLocator cacheLocator = (CacheLocator) this.receiver;
                ResultChecks.throwOnFailure(obj);
                List<File> list = (List) this.payload;
                // An empty list fails at once, so the directory is never looked up or cleared.
                if (list.isEmpty()) {
                    outcome = new DatasetFailure(ErrorCodes.INSTANCE);
                } else {
                    File directory = cacheLocator.directoryFor(cacheKey);
                    if (directory == null) {
                        outcome = new DatasetFailure(CacheLocator.missingDirectoryError);
                    } else {
                        Integer num = null;
                        // Every file is validated before anything in the directory is touched, and
                        // the first failure returns immediately. num ends up as the last non-null
                        // value that any file reported.
                        for (File file : list) {
                            ValidationOutcome validationOutcome;
                            try {
                                validationOutcome = CacheLocator.validate(cacheKey, file);
                            } catch (RuntimeException e) {
                                String message = e.getMessage();
                                // A runtime exception becomes a ReadError. Its message goes
                                // through StringLimits.take with 200, or a fixed text is used when
                                // there is no message.
                                validationOutcome = new FailedOutcome(new ReadError(message != null ? StringLimits.take(200, message) : "unreadable file"));
                            }
                            if (!(validationOutcome instanceof FailedOutcome)) {
                                if (validationOutcome instanceof SuccessOutcome) {
                                    Integer reported = ((SuccessOutcome) validationOutcome).value;
                                    if (reported != null) {
                                        num = reported;
                                    }
                                } else {
                                    BranchErrors.noWhenBranchMatched();
                                    return null;
                                }
                            } else {
                                return new DatasetFailure(((FailedOutcome) validationOutcome).error);
                            }
                        }
                        // listFiles gives null when the directory cannot be listed, and clearing
                        // is then skipped. File.delete does not remove non-empty subdirectories.
                        File[] existingFiles = directory.listFiles();
                        if (existingFiles != null) {
                            for (File existing : existingFiles) {
                                existing.delete();
                            }
                        }
                        for (File staged : list) {
                            File target = new File(directory, staged.getName());
                            // When renameTo fails, the file is copied and the staged copy deleted.
                            // If that copy fails, the old contents are already gone and earlier
                            // files have already been moved in.
                            if (!staged.renameTo(target)) {
                                try {
                                    FileCopier.copy(staged, target);
                                    staged.delete();
                                } catch (IOException e) {
                                    return new DatasetFailure(new IoError(InlineUtils.concat("cannot put ", staged.getName(), " into place")));
                                }
                            }
                        }
                        // total size of the files now in the directory
                        FileSequence fileWalk = new FileSequence(1, directory, WalkDirection.TOP_DOWN);
                        IndexedLambda predicate = new IndexedLambda(12);
                        FileSequence filteredWalk = new FileSequence(2, fileWalk, predicate);
                        FileSequenceIterator iterator = new FileSequenceIterator(filteredWalk, (byte) 0);
                        // This sums the lengths of the entries that survive the predicate in the
                        // top-down walk of the directory.
                        long totalLength = 0;
                        while (iterator.hasNext()) {
                            totalLength += iterator.next().length();
                        }
                        Instant now = Instant.now();
                        now.getClass();
                        InstalledDataset installedDataset = new InstalledDataset(cacheKey, totalLength, this.name, now, num);
                        Map installedMap = (Map) cacheLocator.installedState.getValue();
                        installedMap.getClass();
                        // The current map is never modified. An empty map is replaced by a
                        // one-entry map, and otherwise a LinkedHashMap copy keeps insertion order
                        // and replaces or appends this key. setInstalled then publishes the new
                        // map.
                        if (installedMap.isEmpty()) {
                            installedMap = Collections.singletonMap(cacheKey, installedDataset);
                            installedMap.getClass();
                        } else {
                            LinkedHashMap linkedHashMap = new LinkedHashMap(installedMap);
                            linkedHashMap.put(cacheKey, installedDataset);
                            installedMap = linkedHashMap;
                        }
                        cacheLocator.setInstalled(installedMap);
                        outcome = new DatasetSuccess(installedDataset);
                        break;
                    }
                }
                break;
        }
        return outcome;
    }
}
