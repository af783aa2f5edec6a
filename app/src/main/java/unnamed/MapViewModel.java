package unnamed;

/** Holds the map's state; the map screen waits for a ready state before showing places. */
public class MapViewModel extends androidx.lifecycle.ViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow<MapState> stateFlow =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new MapState(false, 0, 0, 0));

    public void update(MapState state) {
        stateFlow.setValue(state);
    }
}
