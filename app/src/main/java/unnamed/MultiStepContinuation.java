/*
 * Holds eighteen numbered coroutine bodies plus a default, chosen by captured, behind one
 * two-argument SuspendLambda. A caller reaches a body through invoke. invoke calls create to build
 * a fresh instance for the same case, then runs invokeSuspend on that instance with Unit. For
 * cases 9, 10, 11 and 16, invoke passes back the body's own return value; for every other case it
 * returns Unit. The bodies cover several jobs: screen refreshes for address search, favourites,
 * the station picker and the station list; preference writes; HTTP fetches that turn every outcome
 * into a success or failure result; cache and dataset deletion; and lifecycle observer
 * registration.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.core.Preferences;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.R;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.maplibre.android.maps.MapView;

/**
 * All three constructors pass arity 2 to SuspendLambda. They differ only in whether they set
 * receiver and whether the case number comes from the caller or is fixed.
 */
public final class MultiStepContinuation extends SuspendLambda implements Function2 {
    /**
     * Context fixed at construction, such as a fragment, an enum value, a URL, a cache key or a
     * callback, depending on captured. create hands it unchanged to the new instance.
     */
    public final Object input;
    /**
     * Case selector read by invoke, create and invokeSuspend. Values 0 to 17 have their own
     * branches; any other value falls to the default branch, which create rebuilds as 18.
     */
    public final int captured;
    /**
     * Per-call argument. For most cases create fills it with the value passed to invoke. For cases
     * 11, 12, 13 and 16 it is set by the four-argument constructor, and the invoke argument is
     * ignored.
     */
    public Object receiver;

    /**
     * Used by create for cases 11, 12, 13 and 16, which need two captured objects. The first
     * argument goes to receiver and the second to input.
     */
    public MultiStepContinuation(Object $receiver, Object $onRetry, Continuation $completion, int input) {
        super(2, $completion);
        this.captured = input;
        this.receiver = $receiver;
        this.input = $onRetry;
    }

    /**
     * Case 9 only. receiver stays null until create assigns the MapView argument.
     */
    public MultiStepContinuation(Continuation $completion, Invokable $visitor) {
        super(2, $completion);
        this.captured = 9;
        this.input = $visitor;
    }

    /**
     * General constructor. receiver is left null here; create fills it afterwards when the case
     * needs a per-call value.
     */
    public MultiStepContinuation(Object $sequence, Continuation $completion, int $cons) {
        super(2, $completion);
        this.captured = $cons;
        this.input = $sequence;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        // p1 is the per-call value and p2 the completion. Each branch casts p1 to the type its
        // body expects, so an argument of the wrong type fails here with ClassCastException.
        Unit unit = Unit.INSTANCE;
        switch (this.captured) {
            case 0 -> {
                ((MultiStepContinuation) create((Continuation) p2, (SearchSnapshot) p1)).invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 2 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 3 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 4 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 5 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 6 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 7 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 8 -> {
                ((MultiStepContinuation) create((Continuation) p2, (FileListing) p1)).invokeSuspend(unit);
                return unit;
            }
            case 9 -> {
                // Result-bearing cases return what the body produced instead of Unit, for example
                // the callback result for case 9 or the Boolean for case 10.
                return ((MultiStepContinuation) create((Continuation) p2, (MapView) p1)).invokeSuspend(unit);
            }
            case 10 -> {
                return ((MultiStepContinuation) create((Continuation) p2, (CodeHolder) p1)).invokeSuspend(unit);
            }
            case 11 -> {
                return ((MultiStepContinuation) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
            }
            case 12 -> {
                ((MultiStepContinuation) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
                return unit;
            }
            case 13 -> {
                ((MultiStepContinuation) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
                return unit;
            }
            case 14 -> {
                ((MultiStepContinuation) create((Continuation) p2, (List) p1)).invokeSuspend(unit);
                return unit;
            }
            case 15 -> {
                ((MultiStepContinuation) create((Continuation) p2, (List) p1)).invokeSuspend(unit);
                return unit;
            }
            case 16 -> {
                return ((MultiStepContinuation) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
            }
            case 17 -> {
                ((MultiStepContinuation) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
                return unit;
            }
            default -> {
                ((MultiStepContinuation) create((Continuation) p2, (StationsState) p1)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation $completion, Object value) {
        // Every call builds a new instance, so one invocation's receiver is not overwritten by the
        // next.
        return switch (this.captured) {
            case 0 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((AddressSearchFragment) this.input, $completion, 0);
                continuation.receiver = value;
                yield continuation;
            }
            case 1 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((ArrayList) this.input, $completion, 1);
                continuation.receiver = value;
                yield continuation;
            }
            case 2 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((MapStyle) this.input, $completion, 2);
                continuation.receiver = value;
                yield continuation;
            }
            case 3 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((MotionStyle) this.input, $completion, 3);
                continuation.receiver = value;
                yield continuation;
            }
            case 4 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((Instant) this.input, $completion, 4);
                continuation.receiver = value;
                yield continuation;
            }
            case 5 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((ContrastMode) this.input, $completion, 5);
                continuation.receiver = value;
                yield continuation;
            }
            case 6 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((DisplayOption) this.input, $completion, 6);
                continuation.receiver = value;
                yield continuation;
            }
            case 7 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((ColorMode) this.input, $completion, 7);
                continuation.receiver = value;
                yield continuation;
            }
            case 8 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((BikeMode) this.input, $completion, 8);
                continuation.receiver = value;
                yield continuation;
            }
            case 9 -> {
                MultiStepContinuation continuation = new MultiStepContinuation($completion, (Invokable) this.input);
                continuation.receiver = value;
                yield continuation;
            }
            case 10 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((CodeHolder) this.input, $completion, 10);
                continuation.receiver = value;
                yield continuation;
            }
            case 11 -> {
                // Here the loader comes from this.receiver, not from value. The instance being
                // invoked must already have receiver set through the four-argument constructor.
                yield new MultiStepContinuation((ManifestLoader) this.receiver, (String) this.input, $completion, 11);
            }
            case 12 -> {
                yield new MultiStepContinuation((CacheLocator) this.receiver, (CacheKey) this.input, $completion, 12);
            }
            case 13 -> {
                yield new MultiStepContinuation((CacheLocator) this.receiver, (String) this.input, $completion, 13);
            }
            case 14 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((FavoritesFragment) this.input, $completion, 14);
                continuation.receiver = value;
                yield continuation;
            }
            case 15 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((StationPickerFragment) this.input, $completion, 15);
                continuation.receiver = value;
                yield continuation;
            }
            case 16 -> {
                yield new MultiStepContinuation((String) this.receiver, (RequestBuilder) this.input, $completion, 16);
            }
            case 17 -> {
                MultiStepContinuation continuation = new MultiStepContinuation((ObserverEntry) this.input, $completion, 17);
                continuation.receiver = value;
                yield continuation;
            }
            // The default branch rebuilds with 18, so any unlisted selector ends up running the
            // station-list body.
            default -> {
                MultiStepContinuation continuation = new MultiStepContinuation((CitySearchFragment) this.input, $completion, 18);
                continuation.receiver = value;
                yield continuation;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Every branch passes $result through throwOnFailure before it touches any fragment,
        // editor or cache state.
        switch (this.captured) {
            case 0 -> {
                // Address-search refresh. It submits the results to the adapter, picks one
                // SearchStatus for the empty-state panel, then sets the list's visibility. Nothing
                // happens when binding is null.
                SearchStatus none = SearchStatus.None;
                Unit unit = Unit.INSTANCE;
                SearchSnapshot snapshot = (SearchSnapshot) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                AddressSearchFragment fragment = (AddressSearchFragment) this.input;
                EmptyStateBinding binding = fragment.binding;
                if (binding != null) {
                    SearchResultsAdapter adapter = fragment.adapter;
                    List results = snapshot.results;
                    SearchError error = snapshot.error;
                    String query = snapshot.query;
                    adapter.submitList(results);
                    boolean selected = fragment.isSelected();
                    boolean searching = snapshot.searching;
                    SearchStatus state;
                    // Order of status checks when results are empty: Searching (search running
                    // with a non-blank query), then NeedsIndex, Unreadable, NoMatch, Prompt, else
                    // None. Example: no results, not searching, index ready, no error and query
                    // "gare" gives NoMatch. The same inputs with a blank query and nothing
                    // selected give Prompt.
                    if (results.isEmpty()) {
                        if (searching && !TextHelpers.isBlank(query)) {
                            state = SearchStatus.Searching;
                        } else {
                            boolean indexReady = snapshot.indexReady;
                            if (!indexReady) {
                                state = SearchStatus.NeedsIndex;
                            } else if (error != null) {
                                state = SearchStatus.Unreadable;
                            } else if (indexReady && error == null && !searching && !TextHelpers.isBlank(query) && results.isEmpty()) {
                                state = SearchStatus.NoMatch;
                            } else if (!selected) {
                                state = SearchStatus.Prompt;
                            } else {
                                state = none;
                            }
                        }
                    } else {
                        state = none;
                    }
                    // The binding is read again for the panel. The list visibility set afterwards
                    // uses the first binding: the list shows only when the status's showsList flag
                    // is set and there are results or the fragment reports itself selected.
                    EmptyStateBinding emptyState = fragment.binding;
                    if (emptyState != null) {
                        TextView messageView = (TextView) emptyState.messageView;
                        TextView titleView = (TextView) emptyState.titleView;
                        MaterialButton actionButton = (MaterialButton) emptyState.actionButton;
                        ((NestedScrollView) emptyState.container).setVisibility(state != none ? 0 : 8);
                        // The action button is hidden at the start of every pass. Only the two
                        // branches that set it visible again show it. 0 and 8 are View.VISIBLE and
                        // View.GONE.
                        actionButton.setVisibility(8);
                        // Branches are keyed by ordinal, so the enum's constant order must match
                        // the texts set in each branch. Branch 0 sets no text at all.
                        switch (state.ordinal()) {
                            case 0 -> {
                            }
                            case 1 -> {
                                titleView.setText(R.string.search_searching_title);
                                messageView.setText(R.string.search_searching_message);
                            }
                            case 2 -> {
                                titleView.setText(R.string.search_needs_index_title);
                                messageView.setText(R.string.search_needs_index_message);
                                actionButton.setText(R.string.manage_datasets);
                                actionButton.setVisibility(0);
                                // Both action-button branches install a fresh listener on each
                                // refresh, passing different numeric tags, 1 here and 2 below.
                                actionButton.setOnClickListener(new SearchClickListener(fragment, 1));
                            }
                            case 3 -> {
                                titleView.setText(R.string.search_unreadable_title);
                                // The message is built from the error itself using the fragment's
                                // context. The error is non-null whenever this status was chosen,
                                // because Unreadable is picked only when error is not null.
                                messageView.setText(error != null ? ErrorMessages.describe(error, fragment.requireContext(), true) : null);
                                actionButton.setText(R.string.manage_datasets);
                                actionButton.setVisibility(0);
                                actionButton.setOnClickListener(new SearchClickListener(fragment, 2));
                            }
                            case 4 -> {
                                titleView.setText(R.string.search_no_match_title);
                                // Queries of 60 characters or fewer are shown whole.
                                if (query.length() > 60) {
                                    // Shorten long queries: cut to 60 chars, drop trailing whitespace, add an ellipsis.
                                    String prefix = TextHelpers.take(60, query);
                                    // Scans back from the prefix's last character to the last
                                    // non-whitespace one. Example: a 70-character query whose 58th
                                    // to 60th characters are spaces becomes its first 57
                                    // characters plus the ellipsis. A prefix made only of
                                    // whitespace leaves trimmed empty, giving just the ellipsis.
                                    int index = prefix.length() - 1;
                                    CharSequence trimmed = "";
                                    while (index >= 0) {
                                        if (!TextFormat.isWhitespace(prefix.charAt(index))) {
                                            trimmed = prefix.subSequence(0, index + 1);
                                            break;
                                        }
                                        index--;
                                    }
                                    query = trimmed.toString() + "\u2026";
                                }
                                messageView.setText(fragment.getString(R.string.search_no_match_message, query));
                            }
                            case 5 -> {
                                titleView.setText(R.string.search_prompt_title);
                                messageView.setText(R.string.search_prompt_message);
                            }
                            default -> {
                                // No branch exists past the last status handled above. Reaching
                                // this stops the body through unreachable, and no Unit is
                                // returned.
                                Failures.unreachable();
                                return null;
                            }
                        }
                    }
                    ((RecyclerView) binding.list).setVisibility(state.showsList && (!results.isEmpty() || fragment.isSelected()) ? 0 : 8);
                }
                return unit;
            }
            case 1 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                // Stores the whole ordered list as one string with entries separated by newlines,
                // so the preference keeps the list's order.
                edit.put(UserPreferences.favouriteStationIdsOrdered, CollectionHelpers.joinToString((ArrayList) this.input, "\n", null, null, null, 62));
                return Unit.INSTANCE;
            }
            case 2 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                // Cases 2 to 7 share one pattern: receiver is the object being edited, and the
                // captured enum's key string is written under a single preference key.
                edit.put(UserPreferences.openingScreen, ((MapStyle) this.input).key);
                return Unit.INSTANCE;
            }
            case 3 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                edit.put(UserPreferences.ownBikeKind, ((MotionStyle) this.input).key);
                return Unit.INSTANCE;
            }
            case 4 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                Preferences.Key key = UserPreferences.stationInformationFetchedAt;
                // Only whole seconds are stored; an Instant 12.9 seconds past the epoch is saved
                // as 12.
                long epochSecond = ((Instant) this.input).getEpochSecond();
                edit.put(key, new Long(epochSecond));
                return Unit.INSTANCE;
            }
            case 5 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                edit.put(UserPreferences.theme, ((ContrastMode) this.input).key);
                return Unit.INSTANCE;
            }
            case 6 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                edit.put(UserPreferences.units, ((DisplayOption) this.input).key);
                return Unit.INSTANCE;
            }
            case 7 -> {
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                edit.put(UserPreferences.walkingPace, ((ColorMode) this.input).key);
                return Unit.INSTANCE;
            }
            case 8 -> {
                Preferences.Key key = UserPreferences.wantedBikeKind;
                FileListing edit = (FileListing) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                BikeMode mode = (BikeMode) this.input;
                // A null mode removes the key. Otherwise the key of mode.kind is written, not a
                // key on mode itself.
                if (mode == null) {
                    edit.remove(key);
                } else {
                    edit.put(key, mode.kind.key);
                }
                return Unit.INSTANCE;
            }
            case 9 -> {
                RuntimeSupport.throwOnFailure($result);
                MapView mapView = (MapView) this.receiver;
                // The MapView must also be a BoundedMapView, or the cast throws. The callback's
                // result becomes this body's result, and invoke passes it back.
                GeoBounds bounds = ((BoundedMapView) mapView).getBoundingBox();
                return ((Invokable) this.input).invoke(bounds);
            }
            case 10 -> {
                RuntimeSupport.throwOnFailure($result);
                CodeHolder current = (CodeHolder) this.receiver;
                // Returns false when the current holder is not an IndexedValue or its index is
                // greater than the captured one, and true otherwise. Current 3 against captured 5
                // gives true; 7 against 5 gives false; equal indices give true. The captured value
                // is cast only when current is an IndexedValue, and it must be one then.
                return !(current instanceof IndexedValue) || ((IndexedValue) current).index > ((IndexedValue) (CodeHolder) this.input).index ? false : true;
            }
            case 11 -> {
                // Manifest fetch in two stages. First a blocking HTTP request whose failures
                // become FailureResults, then JSON decoding of a successful body.
                RuntimeSupport.throwOnFailure($result);
                ManifestLoader manifestLoader = (ManifestLoader) this.receiver;
                String url = (String) this.input;
                Object fetched;
                try {
                    RequestBuilder requestBuilder = new RequestBuilder(11);
                    requestBuilder.url(url);
                    // The request carries a fixed User-Agent header. No method is set here,
                    // whereas case 16 sets GET explicitly.
                    requestBuilder.header("User-Agent", "RoueLibre/1.2.4 (+https://project.example/app)");
                    HttpRequest request = new HttpRequest(requestBuilder);
                    HttpClient httpClient = manifestLoader.client;
                    HttpResponse response = new HttpCall(httpClient, request).execute();
                    try {
                        // A non-success status is kept as an HttpStatus failure holding the code,
                        // and the body is not read.
                        if (!response.successful) {
                            fetched = new FailureResult(new HttpStatus(response.code));
                        } else {
                            String body;
                            try {
                                body = response.body.string();
                            } catch (InterruptedIOException e) {
                                throw e;
                            } catch (IOException e) {
                                throw new NetworkException(e);
                            }
                            fetched = new SuccessResult(body);
                        }
                    } catch (Throwable th) {
                        // The response is closed on both paths. Here it is closed with the pending
                        // throwable, which is then rethrown to the outer handlers; below it is
                        // closed with null once a result is built.
                        ObjectHelpers.closeFinally(response, th);
                        throw th;
                    }
                    ObjectHelpers.closeFinally(response, null);
                } catch (NetworkException e) {
                    fetched = new FailureResult(OfflineError.INSTANCE);
                } catch (SocketTimeoutException e) {
                    fetched = new FailureResult(TimeoutError.INSTANCE);
                } catch (UnknownHostException e) {
                    fetched = new FailureResult(OfflineError.INSTANCE);
                } catch (SSLException e) {
                    String message = e.getMessage();
                    fetched = new FailureResult(new GenericError(message != null ? message : "TLS handshake refused"));
                } catch (IOException e) {
                    String message = e.getMessage();
                    fetched = new FailureResult(new ValidationError(message == null ? "unreadable manifest" : message));
                } catch (IllegalArgumentException e) {
                    String message = e.getMessage();
                    fetched = new FailureResult(new ValidationError(message == null ? "invalid address" : message));
                }
                Object parsed = null;
                // A failure passes through unchanged, so callers receive one result type for both
                // network and parse problems.
                if (fetched instanceof FailureResult) {
                    parsed = fetched;
                } else if (fetched instanceof SuccessResult) {
                    String text = (String) ((SuccessResult) fetched).value;
                    try {
                        // Decodes into the DTO and converts it with toManifest. A decode failure
                        // and an IllegalArgumentException get different fallback texts, used only
                        // when the exception has no message.
                        Manifest manifest = ((ManifestDto) ManifestJson.format.decode(ManifestDto.Companion.serializer(), text)).toManifest();
                        parsed = new SuccessResult(manifest);
                    } catch (SerializationFailure e) {
                        String message = e.getMessage();
                        parsed = new FailureResult(new ValidationError(message != null ? message : "unreadable manifest"));
                    } catch (IllegalArgumentException e) {
                        String message = e.getMessage();
                        parsed = new FailureResult(new ValidationError(message == null ? "inconsistent manifest" : message));
                    }
                } else {
                    Failures.unreachable();
                }
                return parsed;
            }
            case 12 -> {
                RuntimeSupport.throwOnFailure($result);
                // Removes one cache entry. It deletes the entry's directory when fileFor returns
                // one, then saves an index without the key.
                CacheLocator locator = (CacheLocator) this.receiver;
                CacheKey key = (CacheKey) this.input;
                File directory = locator.fileFor(key);
                if (directory != null) {
                    FileHelpers.deleteRecursively(directory);
                }
                Map current = (Map) locator.indexFlow.getValue();
                // The index is copied before removal, so the map held by indexFlow is not mutated
                // here.
                LinkedHashMap copy = new LinkedHashMap<>(current);
                Map next = copy;
                next.remove(key);
                // The saved map depends on the size left: none gives EmptyMap, one gives an
                // immutable singletonMap, two or more keep the LinkedHashMap copy. Removing "a"
                // from {a, b} saves a singleton holding b. Removing a key that was absent leaves
                // the size unchanged.
                int size = next.size();
                if (size != 0) {
                    if (size == 1) {
                        Map.Entry entry = (Map.Entry) copy.entrySet().iterator().next();
                        next = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                } else {
                    next = EmptyMap.INSTANCE;
                }
                // saveIndex runs even when the key was absent or no directory was found.
                locator.saveIndex(next);
                return Unit.INSTANCE;
            }
            case 13 -> {
                RuntimeSupport.throwOnFailure($result);
                // Deletes a dataset directory under the app's files directory, then clears the
                // index if that dataset is the active one.
                CacheLocator locator = (CacheLocator) this.receiver;
                String datasetName = (String) this.input;
                File relevant;
                // A name that fails the validator resolves to no file, so nothing is deleted. For
                // a valid name the datasets directory is created before use, even though this path
                // only deletes.
                if (FileNameValidator.isValid(datasetName)) {
                    File filesDir = locator.context.getFilesDir();
                    File datasets = new File(filesDir, "datasets");
                    datasets.mkdirs();
                    relevant = new File(datasets, datasetName);
                } else {
                    relevant = null;
                }
                if (relevant != null) {
                    FileHelpers.deleteRecursively(relevant);
                }
                // The active-name check uses the raw name. It runs whether or not the name was
                // valid or a directory was deleted. On a match the index flow is reset to the
                // empty map.
                if (((String) this.input).equals(((CacheLocator) this.receiver).activeName)) {
                    MutableLoadingFlow indexFlow = ((CacheLocator) this.receiver).indexFlow;
                    EmptyMap empty = EmptyMap.INSTANCE;
                    indexFlow.update(null, empty);
                }
                return Unit.INSTANCE;
            }
            case 14 -> {
                Unit unit = Unit.INSTANCE;
                List list = (List) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                // Favourites refresh, skipped when views is null. Otherwise exactly one of the
                // empty message and the list is visible: the message when the list is empty, the
                // list when it is not.
                FavoritesFragment fragment = (FavoritesFragment) this.input;
                Callback views = fragment.views;
                if (views != null) {
                    fragment.adapter.submitList(list);
                    ((TextView) views.emptyView).setVisibility(list.isEmpty() ? 0 : 8);
                    ((RecyclerView) views.listView).setVisibility(!list.isEmpty() ? 0 : 8);
                }
                return unit;
            }
            case 15 -> {
                Unit unit = Unit.INSTANCE;
                List list = (List) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                StationPickerFragment fragment = (StationPickerFragment) this.input;
                RequestBuilder binding = fragment.binding;
                // A separate copy of the list is kept in cachedItems before the adapter receives
                // the original. The text in binding.second appears only with two or more items, so
                // with one item the list shows but that text stays hidden.
                if (binding != null) {
                    fragment.cachedItems = new ArrayList<>(list);
                    fragment.adapter.submitList(list);
                    ((TextView) binding.first).setVisibility(list.isEmpty() ? 0 : 8);
                    ((RecyclerView) binding.third).setVisibility(!list.isEmpty() ? 0 : 8);
                    ((TextView) binding.second).setVisibility(list.size() >= 2 ? 0 : 8);
                }
                return unit;
            }
            case 16 -> {
                // Plain GET of a URL with the same User-Agent as the manifest fetch. If the
                // builder rejects the address, a ValidationError naming the URL is returned before
                // any request is made.
                RequestBuilder holder = (RequestBuilder) this.input;
                String url = (String) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                HttpRequest request;
                try {
                    RequestBuilder requestBuilder = new RequestBuilder(11);
                    requestBuilder.url(url);
                    requestBuilder.header("User-Agent", "RoueLibre/1.2.4 (+https://project.example/app)");
                    requestBuilder.method("GET");
                    request = new HttpRequest(requestBuilder);
                } catch (IllegalArgumentException e) {
                    return new FailureResult(new ValidationError("invalid URL: " + url));
                }
                try {
                    // The client is read from holder.first, so the captured holder must carry an
                    // HttpClient there.
                    HttpClient httpClient = (HttpClient) holder.first;
                    HttpResponse response = new HttpCall(httpClient, request).execute();
                    Object outcome;
                    try {
                        if (!response.successful) {
                            outcome = new FailureResult(new HttpStatus(response.code));
                        } else {
                            String body = response.body.string();
                            // A successful response with a blank body counts as a failure, so a
                            // SuccessResult from this branch always carries non-blank text.
                            if (TextHelpers.isBlank(body)) {
                                outcome = new FailureResult(new ValidationError("empty response"));
                            } else {
                                outcome = new SuccessResult(body);
                            }
                        }
                    } catch (Throwable th) {
                        ObjectHelpers.closeFinally(response, th);
                        throw th;
                    }
                    // On success the response is closed directly. On any throwable it is closed
                    // with that throwable, which is then rethrown.
                    response.close();
                    return outcome;
                } catch (SocketTimeoutException e) {
                    return new FailureResult(TimeoutError.INSTANCE);
                } catch (UnknownHostException e) {
                    return new FailureResult(OfflineError.INSTANCE);
                } catch (SSLException e) {
                    String message = e.getMessage();
                    return new FailureResult(new GenericError(message != null ? message : "TLS handshake refused"));
                } catch (IOException e) {
                    String message = e.getMessage();
                    return new FailureResult(new ValidationError(message == null ? "network failure" : message));
                }
            }
            case 17 -> {
                RuntimeSupport.throwOnFailure($result);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ObserverEntry entry = (ObserverEntry) this.input;
                LifecycleRegistry lifecycle = entry.lifecycle;
                // Lifecycle states compare by order. Any state at or after INITIALIZED registers
                // the entry as an observer. Every earlier state cancels the Job found in the
                // scope's context; if there is no Job, nothing happens.
                if (lifecycle.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(entry);
                } else {
                    // Lifecycle already destroyed: cancel the scope's job.
                    Job job = (Job) scope.getContext().get(ContextKeys.JOB);
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return Unit.INSTANCE;
            }
            default -> {
                Unit unit = Unit.INSTANCE;
                StationsState state = (StationsState) this.receiver;
                RuntimeSupport.throwOnFailure($result);
                CitySearchFragment fragment = (CitySearchFragment) this.input;
                // Station-list refresh, skipped when binding is null.
                StationListAdapter adapter = fragment.adapter;
                SearchBinding binding = fragment.binding;
                if (binding != null) {
                    ListSettings settings = state.settings;
                    // A settings change marks every current item as changed, over the range 0 to
                    // itemCount, so rows redraw with the new settings even if the station list is
                    // unchanged. Equal settings skip this step.
                    if (!ValueHelpers.areEqual(adapter.settings, settings)) {
                        adapter.settings = settings;
                        int itemCount = adapter.itemCount();
                        adapter.observers.notifyRangeChanged(0, itemCount);
                    }
                    List stations = state.stations;
                    ItemsCallback callback = new ItemsCallback(20, fragment);
                    // The stations go to the differ together with a callback tied to the fragment.
                    // The refresh indicator, the fragment's updateUi and the summary text follow.
                    adapter.differ.submitList(stations, callback);
                    binding.refreshLayout.setRefreshing(state.refreshing);
                    fragment.updateUi(state);
                    Instant updatedAt = state.updatedAt;
                    // The binding is read again after updateUi; if it is null by then, the summary
                    // is left unchanged.
                    SearchBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        Instant now = Instant.now();
                        // Elapsed time runs from the state's updatedAt to the current clock, and
                        // its magnitude is passed to the formatter alongside it.
                        ElapsedTime elapsed = RuntimeSupport.between(updatedAt, now);
                        currentBinding.summary.setText(TextFormat.formatElapsed(elapsed, fragment.requireContext(), elapsed.magnitude()));
                    }
                }
                return unit;
            }
        }
    }
}
