/*
 * Bundles many small factories behind one Initializer. Each instance holds a kind number and one
 * captured object, and create() switches on kind, casts the object to the type that case expects,
 * and builds or runs something with it. The cases cover screen view models built from the
 * application's repositories, database helpers and DAOs, an iterator, DataStore preference files,
 * an HTTP/2 ping and a lifecycle registration. Kind 16 yields the settings file, and kind 15 wraps
 * another FactoryDispatcher and checks the extension of the File it returns. Kind 5 works on the
 * static path set and lock in SharedDataStoreFile.
 */
package unnamed;

import kotlin.Unit;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;

import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.data.local.StationDatabase_Impl;
import io.github.dorlaria.rouelibre.ui.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.internal.http2.ErrorCode;

public final class FactoryDispatcher implements Initializer {
    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in create(), and obj must have the type that branch casts to; a
     * mismatch surfaces as a ClassCastException only when create() runs.
     */
    public FactoryDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 16, so create() returns the settings preferences file under the context's files
     * directory; spec is not stored.
     */
    public FactoryDispatcher(Context context, StoreSpec spec) {
        this.kind = 16;
        this.target = context;
    }

    @Override // unnamed.Initializer
    public final Object create() {
        int i = this.kind;
        Object captured = this.target;
        switch (i) {
            case 0:
                BaseFragment originFragment = (OriginFragment) captured;
                Application application = originFragment.requireActivity().getApplication();
                application.getClass();
                PlacesRepository placesRepository = ((RoueLibreApplication) application).getAppRepository().placesRepository();
                BaseBundle bundle = originFragment.arguments;
                GeoPoint origin;
                // The origin is built only when the arguments hold "origin-latitude". The
                // longitude is then read without its own check, and a missing longitude reads as
                // 0.0.
                if (bundle == null || !bundle.containsKey("origin-latitude")) {
                    origin = null;
                } else {
                    double latitude = bundle.getDouble("origin-latitude");
                    double longitude = bundle.getDouble("origin-longitude");
                    origin = new GeoPoint(latitude, longitude);
                }
                return new ScreenViewModel(placesRepository, origin);
            case 1:
                Object[] values = (Object[]) captured;
                // getClass() on a null array throws NullPointerException here, before the iterator
                // is built.
                values.getClass();
                return new ArrayIterator(values);
            case 2:
                // ":memory:" is SQLite's name for a database that lives only in memory and has no
                // file.
                return ((ContinuationRunner) captured).openDatabase(":memory:");
            case 3:
                // Kinds 3 and 4 build the same kind of view model from the station repository and
                // the settings; only the fragment class they cast to differs.
                BaseFragment listFragment = (StationsListFragment) captured;
                Application listStationsApp = listFragment.requireActivity().getApplication();
                listStationsApp.getClass();
                StationRepository listStations = ((RoueLibreApplication) listStationsApp).getAppRepository().stationRepository();
                Application listSettingsApp = listFragment.requireActivity().getApplication();
                listSettingsApp.getClass();
                AppSettings listSettings = ((RoueLibreApplication) listSettingsApp).getAppRepository().settings();
                return new ScreenViewModel(listStations, listSettings);
            case 4:
                BaseFragment mapFragment = (StationsMapFragment) captured;
                Application mapStationsApp = mapFragment.requireActivity().getApplication();
                mapStationsApp.getClass();
                StationRepository mapStations = ((RoueLibreApplication) mapStationsApp).getAppRepository().stationRepository();
                Application mapSettingsApp = mapFragment.requireActivity().getApplication();
                mapSettingsApp.getClass();
                AppSettings mapSettings = ((RoueLibreApplication) mapSettingsApp).getAppRepository().settings();
                return new ScreenViewModel(mapStations, mapSettings);
            case 5:
                File file = (File) captured;
                // The path is removed under fileLock, because the LinkedHashSet is shared by every
                // SharedDataStoreFile and has no locking of its own.
                synchronized (SharedDataStoreFile.fileLock) {
                    SharedDataStoreFile.openFiles.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 6:
                FrameworkOpenHelper frameworkHelper = (FrameworkOpenHelper) captured;
                // The holder passed to OpenHelper starts with a null value.
                ViewBindingAdapter databaseRef = new ViewBindingAdapter(13);
                databaseRef.value = null;
                SQLiteOpenHelper helper = new OpenHelper(frameworkHelper.context, frameworkHelper.name, databaseRef, frameworkHelper.callback);
                // The write-ahead logging choice is applied before the helper is returned, so it
                // is in place before any database is opened through the helper.
                helper.setWriteAheadLoggingEnabled(frameworkHelper.writeAheadLogging);
                return helper;
            case 7:
                Initializer source = (Initializer) captured;
                List list;
                try {
                    // create() may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException is turned into an empty list; any other
                    // exception from source.create() propagates to the caller.
                    list = (List) source.create();
                } catch (SSLPeerUnverifiedException e) {
                    list = Collections.emptyList();
                }
                return list;
            case 8:
                // Kind 8 returns the captured list itself.
                return (List) captured;
            case 9:
                Http2Connection connection = (Http2Connection) captured;
                connection.getClass();
                try {
                    // the writer may throw this checked exception without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            case 10:
                StateHolder state = ((StateOwner) captured).state;
                // The result is true when the state has not started or has already finished. For
                // example, a started but unfinished state gives false.
                return Boolean.valueOf(!state.isStarted() || state.isFinished());
            case 11:
                JourneyFragment journeyFragment = (JourneyFragment) captured;
                DataStoreHandle dataStoreHandle = journeyFragment.getAppGraph().dataStore.getValue();
                StationRepository journeyStations = journeyFragment.getAppGraph().stationRepository();
                JourneyEndpoint journeyEndpoint = journeyFragment.origin;
                // Both the origin and the destination must already be set on the fragment. A
                // missing one is reported by name through throwUninitialized.
                if (journeyEndpoint != null) {
                    GeoPoint geoPoint = journeyEndpoint.position;
                    JourneyEndpoint destinationEndpoint = journeyFragment.destination;
                    if (destinationEndpoint != null) {
                        GeoPoint destinationPoint = destinationEndpoint.position;
                        // Reads the journey mode, speed and options from the settings each time
                        // the factory runs. The options are wrapped in a BoundFunction together
                        // with the app graph.
                        return new SelectionViewModel(dataStoreHandle, journeyStations.availability, geoPoint, destinationPoint, journeyFragment.ownBike, journeyFragment.wantedBikeMode, journeyStations.availability.getAvailabilityFlow(), journeyFragment.getAppGraph().settings().journeyMode, journeyFragment.getAppGraph().settings().journeySpeed, new BoundFunction(4, journeyFragment.getAppGraph().settings().journeyOptions, journeyFragment.getAppGraph()));
                    }
                    ValueHelpers.throwUninitialized("destination");
                    throw null;
                }
                ValueHelpers.throwUninitialized("origin");
                throw null;
            case 12:
                MainActivity activity = (MainActivity) captured;
                int flag = MainActivity.DEFAULT_FLAG;
                activity.showFragment(new DownloadsFragment());
                return Unit.INSTANCE;
            case 13:
                return new ItemSourceAdapter((ItemSource) captured);
            case 14:
                LazyLookup lookup = (LazyLookup) captured;
                // Kind 14 defers the lookup: the key is resolved only when create() is called, not
                // when the factory is built.
                return lookup.resolver.resolve(lookup.key);
            case 15:
                // Takes the text after the last '.' of the produced file's name. For example,
                // "settings.preferences_pb" gives "preferences_pb" and the absolute file is
                // returned. A name with no dot gives "", and like any other extension it is passed
                // to Logs.failWithMessage.
                File producedFile = (File) ((FactoryDispatcher) captured).create();
                String name = producedFile.getName();
                name.getClass();
                int dotIndex = StringSearch.lastIndexOf(name, '.', 0, 6);
                String extension = dotIndex != -1 ? name.substring(dotIndex + 1, name.length()) : "";
                File absoluteFile = null;
                if (extension.equals("preferences_pb")) {
                    absoluteFile = producedFile.getAbsoluteFile();
                    absoluteFile.getClass();
                } else {
                    Logs.failWithMessage(producedFile, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                }
                return absoluteFile;
            case 16:
                Context context = (Context) captured;
                String fileName = "settings.preferences_pb";
                // The result resolves to files/datastore/settings.preferences_pb under the
                // application context's files directory.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
            case 17:
                return Providers.provide((ProviderHost) captured);
            case 18:
                AppLifecycleOwner owner = (LifecycleHost) captured;
                // Registers a new OwnerObserver of kind 0 for the owner on the owner's own
                // lifecycle.
                owner.getLifecycle().addObserver(new OwnerObserver(0, owner));
                return Unit.INSTANCE;
            case 19:
                return (ValueProvider) captured;
            case 20:
                ProviderScope scope = (ProviderScope) captured;
                // Kind 20 resolves the value through the scope using the scope's own defaults.
                return Providers.provideWith(scope, scope.defaults);
            case 21:
                return new StationDao_Impl((StationDatabase_Impl) captured);
            case 22:
                StationDetailsFragment stationDetailsFragment = (StationDetailsFragment) captured;
                StationDetailsSource detailsSource = stationDetailsFragment.getAppComponent().stationRepository().detailsSource();
                PreferenceState stationDisplay = stationDetailsFragment.getAppComponent().settings().stationDisplay;
                StationDetailsTask firstTask = new StationDetailsTask(stationDetailsFragment, null, 0);
                StationDetailsTask secondTask = new StationDetailsTask(stationDetailsFragment, null, 1);
                FragmentTask fragmentTask = new FragmentTask(stationDetailsFragment, null, 1);
                CoroutineDispatcher coroutineDispatcher = stationDetailsFragment.getAppComponent().dispatchers().background;
                String stationId = stationDetailsFragment.requireArguments().getString("station-id");
                // When the "station-id" argument is missing it becomes an empty string, so
                // PageViewModel never receives a null id.
                if (stationId == null) {
                    stationId = "";
                }
                return new PageViewModel(detailsSource, stationDisplay, firstTask, secondTask, fragmentTask, coroutineDispatcher, stationId);
            default:
                DownloadsFragment downloadsFragment = (DownloadsFragment) captured;
                // Any kind outside 0 to 22 lands here and builds the downloads view model, with
                // working files kept in the cache directory under "downloads".
                return new PageViewModel(downloadsFragment.getAppComponent().getDatasets(), downloadsFragment.getAppComponent().downloadClient.getValue(), new DownloadsTask(downloadsFragment, null, 0), new File(downloadsFragment.getAppComponent().context.getCacheDir(), "downloads"), new DownloadsTask(downloadsFragment, null, 1), downloadsFragment.getAppComponent().archiveStore.getValue(), downloadsFragment.getAppComponent().settings().downloadSetting);
        }
    }
}
