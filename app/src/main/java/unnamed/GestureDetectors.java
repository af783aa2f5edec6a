package unnamed;

/** The map's gesture detectors, so one gesture can turn another off while it runs. */
public final class GestureDetectors {
    public Object rotate;
    public Object shove;
    public Object scale;
}
