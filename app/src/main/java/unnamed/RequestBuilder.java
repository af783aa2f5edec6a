package unnamed;

/**
 * A builder of several roles, chosen by the constructor, with four shared slots:
 * - HTTP request ({@code RequestBuilder(int)} / {@code RequestBuilder(boolean)}): first is the
 *   method, second the RequestUrl, third the HeadersBuilder, fourth the TagMap. MultiStateHolder
 *   builds the request from it.
 * - remote source ({@code RequestBuilder(client, mapper, factory, scope)}): first is the HTTP
 *   client; fetch runs a GET through MultiStepContinuation's request body, and the station feeds
 *   (StationRemoteDataSource) are read with GbfsRemoteSource.
 * - view model lookup ({@code RequestBuilder(store, factory, extras)}): get finds or creates the
 *   view model of a class under a key.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RequestBuilder implements StationRemoteDataSource {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /** HTTP request builder; the flags of the original call site are not needed. */
    public RequestBuilder(int flags) {
        this.first = "GET";
        this.third = new HeadersBuilder();
        this.fourth = EmptyTags.INSTANCE;
    }

    /** HTTP request builder whose slots are filled by the caller (MultiStateHolder.newBuilder). */
    public RequestBuilder(boolean empty) {
        this.first = "GET";
        this.third = new HeadersBuilder();
        this.fourth = EmptyTags.INSTANCE;
    }

    public RequestBuilder(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public RequestBuilder(androidx.lifecycle.ViewModelStore store, androidx.lifecycle.ViewModelProvider.Factory factory,
            androidx.lifecycle.viewmodel.CreationExtras extras) {
        this.first = store;
        this.second = factory;
        this.third = extras;
    }

    public RequestBuilder url(String url) {
        this.second = RequestUrl.parse(url);
        return this;
    }

    public void setUrl(String url) {
        url(url);
    }

    public RequestBuilder header(String name, String value) {
        ((HeadersBuilder) this.third).set(name, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        ((HeadersBuilder) this.third).add(name, value);
        return this;
    }

    public RequestBuilder method(String method) {
        if (method.isEmpty()) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
        this.first = method;
        return this;
    }

    public RequestBuilder tag(Class<?> type, Object tag) {
        this.fourth = ((TagMap) this.fourth).with(type, tag);
        return this;
    }

    private GbfsRemoteSource gbfs;

    /**
     * Remote source: the discovery URL of the system under the key (the active city id), from the
     * URL template that the factory in third reads (string station_feed_url, "%s" for the key).
     * A blank key stays blank, so the reader still refuses it.
     */
    String discoveryUrl(String key) {
        if (key == null || key.trim().isEmpty() || !(this.third instanceof ComponentFactory)) {
            return key;
        }
        return String.format(java.util.Locale.ROOT, (String) ((ComponentFactory) this.third).create(), key);
    }

    /** Remote source: the GBFS reader over the client in first. */
    private GbfsRemoteSource gbfs() {
        if (gbfs == null) {
            gbfs = new GbfsRemoteSource((HttpClient) this.first);
        }
        return gbfs;
    }

    @Override
    public Object fetchSystemId(String key, kotlin.coroutines.Continuation continuation) {
        return gbfs().fetchSystemId(discoveryUrl(key), continuation);
    }

    @Override
    public Object fetchStationInformation(StationSystemId systemId, kotlin.coroutines.Continuation continuation) {
        return gbfs().fetchStationInformation(systemId, continuation);
    }

    @Override
    public Object fetchStationStatus(StationSystemId systemId, kotlin.coroutines.Continuation continuation) {
        return gbfs().fetchStationStatus(systemId, continuation);
    }

    @Override
    public Object fetchVehicleTypes(StationSystemId systemId, kotlin.coroutines.Continuation continuation) {
        return gbfs().fetchVehicleTypes(systemId, continuation);
    }

    /** Remote source: fetches the body at the address as a SuccessResult, or a FailureResult. */
    public Object fetch(String url) {
        return new MultiStepContinuation(url, this, null, 16).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * View model lookup: the model kept in the store under the key when it is of the class, else
     * a new one from the factory, kept under the key.
     */
    public Object get(ClassReference modelClass, String key) {
        androidx.lifecycle.ViewModelStore store = (androidx.lifecycle.ViewModelStore) this.first;
        androidx.lifecycle.ViewModel existing = store.get(key);
        if (modelClass.jClass.isInstance(existing)) {
            return existing;
        }
        androidx.lifecycle.viewmodel.MutableCreationExtras extras =
                new androidx.lifecycle.viewmodel.MutableCreationExtras((androidx.lifecycle.viewmodel.CreationExtras) this.third);
        extras.set(androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key);
        androidx.lifecycle.ViewModel created = ((androidx.lifecycle.ViewModelProvider.Factory) this.second)
                .create((Class<androidx.lifecycle.ViewModel>) modelClass.jClass, extras);
        store.put(key, created);
        return created;
    }
}
