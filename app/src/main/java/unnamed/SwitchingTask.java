/*
 * Runs one of two startup jobs, chosen by the tag set by each constructor. Tag 0 reads HTTP/2
 * frames from a connection until the stream ends, then closes the connection with codes that
 * reflect how reading stopped. Tag 1 builds the main screen: it adds the fragment matching the map
 * style, schedules work for when the fragment container is attached, launches a coroutine task in
 * the activity's scope, and handles the launching intent. The two constructors store their
 * arguments in opposite fields: the connection goes in owner, while the activity goes in target.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import io.github.dorlaria.rouelibre.ui.MainActivity;

import java.io.IOException;

import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;

public final class SwitchingTask implements Initializer {
    public final Object owner;
    public final Object target;

    // 0 reads the connection's frames, 1 sets up the main screen.
    public final int tag;

    public SwitchingTask(Connection connection, FrameReader reader) {
        this.tag = 0;
        this.owner = connection;
        this.target = reader;
    }

    public SwitchingTask(MainActivity activity, MapStyle style) {
        this.tag = 1;
        this.target = activity;
        this.owner = style;
    }

    @Override
    public final Object call() {
        switch(this.tag) {
            case 0: {
                Connection connection = (Connection)this.owner;
                FrameReader reader = (FrameReader)this.target;
                ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                IOException error = null;

                try {
                    // The first frame must be the settings preface; if it is not, reading fails as
                    // a protocol error.
                    if(!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }

                    while(reader.nextFrame(false, this)) {
                    }

                    // A clean end of input closes the connection with NO_ERROR and cancels its
                    // streams.
                    connectionCode = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch(IOException e) {
                    error = e;
                    connectionCode = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // Runs on every exit. Any exception other than IOException leaves both codes
                    // at INTERNAL_ERROR, with no error passed on.
                    connection.close(connectionCode, streamCode, error);
                    Util.closeQuietly(reader);
                }
                return Unit.INSTANCE;
            }
            default: {
                MainActivity activity = (MainActivity)this.target;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
                BaseFragment fragment;
                // Ordinal 0 shows the station map and ordinal 1 the city search. Any other value
                // calls Preconditions.fail and returns null before any transaction is committed.
                switch(((MapStyle)this.owner).ordinal()) {
                    case 0:
                        fragment = new StationMapFragment();
                        break;
                    case 1:
                        fragment = new CitySearchFragment();
                        break;
                    default:
                        Preconditions.fail();
                        return null;
                }

                transaction.add(fragment);
                transaction.commit();
                MainBinding binding = MainBinding.of(activity);
                if(binding != null) {
                    FragmentContainerView container = (FragmentContainerView)binding.container;
                    // Runs only when the binding is available, and waits until the container is
                    // attached.
                    ViewHelper.runWhenAttached(container, new ContainerRunnable(container, activity, 1));
                }

                ChannelsKt.launch$default(CoroutineScopes.scopeFor(activity), null, new MainActivityTask(activity, null, 3), 3);
                Intent intent = activity.getIntent();
                // The launching intent is handled last, after the fragment and the coroutine task
                // are in place.
                activity.handleIntent(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
