package unnamed;

/** Shows the map state with its two places once the view lifecycle is started. */
public class ShowStateBlock implements kotlin.jvm.functions.Function0<Object> {
    public final MapFragment fragment;
    public final MapState state;
    public final MapItem first;
    public final MapItem second;

    public ShowStateBlock(MapFragment fragment, MapState state, MapItem first, MapItem second) {
        this.fragment = fragment;
        this.state = state;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        fragment.showState(state, first, second);
        return UnitValue.INSTANCE;
    }
}
