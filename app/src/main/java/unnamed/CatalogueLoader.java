/*
 * Loads city and catalogue data in a coroutine, doing one of two jobs chosen by the label given to
 * the constructor. Label 0 reads a bundled JSON city configuration from the APK assets, decodes it
 * and returns the domain CurrentCityInfo, or null. Any other label fetches the catalogue from the
 * URL held in request, parses it, caches the raw JSON in the app's files directory and returns a
 * CatalogueResult. The create method copies request, deps and the label into a new instance bound
 * to a continuation, and invoke runs that copy's invokeSuspend.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

public final class CatalogueLoader extends SuspendLambda implements SuspendFunction2 {
    public final String request;
    public final Dependencies deps;
    /**
     * Selects the job: 0 reads a city asset, and any other value performs the network fetch.
     */
    public final int label;
    public CatalogueLoader(String request, Dependencies deps, Continuation continuation,int label) {
        super(2,continuation);
        this.label = label;
        this.request = request;
        this.deps = deps;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (this.label) {
            case 0:
                // Both branches run on a fresh copy from create, bound to the given continuation,
                // so this instance's fields are never changed by a run.
                return ((CatalogueLoader) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CatalogueLoader) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object p1) {
        switch (this.label) {
            case 0:
                return new CatalogueLoader(this.request, this.deps, continuation,0);
            default:
                // Any nonzero label becomes 1 in the copy, which still takes the network branch.
                return new CatalogueLoader(this.request, this.deps, continuation,1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ContextElementHelper.throwOnFailure(result);
                CurrentCityInfo currentCityInfo = null;
                // An invalid request returns null without opening any asset.
                boolean valid = SerialDescriptors.isValid(this.request);
                if(valid) {
                    try {
                        // The request names the file, so a request of "paris" opens
                        // cities/paris.json.
                        InputStream inputStream = deps.context.getAssets().open("cities/" + this.request+".json");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        String readText;
                        try {
                            readText = LocationOverlayLayers.readText(bufferedReader);
                        } catch (Throwable th) {
                            // Closes the reader with the read failure as the primary exception,
                            // then rethrows that failure.
                            ValueHelpers.closeFinally(bufferedReader, th);
                            throw th;
                        }
                        bufferedReader.close();
                        Object output;
                        try {
                            CityConfig cityConfig = (CityConfig)
                                    JsonConfig.INSTANCE.decodeFromString(CityConfig.Companion.serializer(), readText);

                            output = new SuccessResult(cityConfig.toDomain());
                        } catch (InvalidInputException e) {
                            String message = e.getMessage();
                            if (message == null) {
                                // A fallback text is used when the exception has no message.
                                message = "unreadable city configuration";
                            }
                            output = new FailureResult(new ErrorMessage(message));
                        } catch (IllegalArgumentException e) {
                            String message = e.getMessage();
                            if (message == null) {
                                message = "inconsistent city configuration";
                            }
                            output = new FailureResult(new ErrorMessage(message));
                        }
                        if (output instanceof SuccessResult) {
                            currentCityInfo = (CurrentCityInfo) ((SuccessResult) output).value;
                        } else if (output instanceof FailureResult) {
                            // IllegalStateException is not an IOException, so a bad bundled
                            // configuration fails the coroutine instead of yielding null.
                            throw new IllegalStateException(("Configuration \"" + this.request + "\" unreadable in the APK").toString());
                        } else {
                            Preconditions.unreachable();
                        }
                    } catch (IOException e4) {
                        // I/O failures, such as a missing asset, give null.
                        currentCityInfo = null;
                    }
                }
                return currentCityInfo;
            }

            default: {
                ContextElementHelper.throwOnFailure(result);

                RequestBuilder requestBuilder = new RequestBuilder(11);
                requestBuilder.setUrl(this.request);
                Context context = deps.context;
                requestBuilder.header("User-Agent", "RoueLibre/1.2.4 (+https://project.example/app)");
                MultiStateHolder multiStateHolder = new MultiStateHolder(requestBuilder);
                CatalogueResult catalogueResult;
                try {
                    HttpClient client = deps.client;
                    Response response = new HttpCall(client, multiStateHolder).execute();
                    try {
                        // An unsuccessful response becomes an HttpError carrying its status code,
                        // and the body is never read.
                        if (!response.isSuccessful) {
                            catalogueResult = new FailureResult(new HttpError(response.code));
                        } else {
                            // The body is read whole as text once, then used both for parsing and
                            // for the cache.
                            String jsonData = response.body.string();
                            catalogueResult = CatalogueParser.parse(jsonData);
                            // Only a SuccessResult is cached; a FailureResult is returned as it
                            // is, and any other result type throws UnexpectedResult.
                            if (!(catalogueResult instanceof FailureResult)) {
                                if (!(catalogueResult instanceof SuccessResult)) {
                                    throw new UnexpectedResult(0);
                                }
                                // written to a partial file first, then moved into place
                                File codomain = new File(context.getFilesDir(), "catalogue.json.partial");
                                try {
                                    FileUtils.writeText(codomain, jsonData);
                                    // If the rename fails, the partial file is removed, and any
                                    // catalogue.json already there stays unchanged.
                                    if (!codomain.renameTo(new File(context.getFilesDir(), "catalogue.json"))) {
                                        codomain.delete();
                                    }
                                } catch (Exception e6) {
                                    // Non-I/O exceptions are rethrown; an I/O failure while
                                    // caching only removes the partial file, and the parsed result
                                    // is still returned.
                                    if (!(e6 instanceof IOException)) {
                                        throw e6;
                                    }
                                    codomain.delete();
                                }
                            }
                        }
                    } catch (Throwable thrown) {
                        // Closes the response with the thrown error as the primary exception
                        // before rethrowing it.
                        ValueHelpers.closeFinally(response, thrown);
                        throw thrown;
                    }
                    response.close();
                    return catalogueResult;
                } catch (SocketTimeoutException e7) {
                    return new FailureResult(TimeoutError.INSTANCE);
                } catch (IOException e8) {
                    return new FailureResult(NetworkError.INSTANCE);
                }
            }
        }
    }
}
