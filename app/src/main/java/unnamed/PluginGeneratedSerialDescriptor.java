package unnamed;

/**
 * The descriptor of a class serialized by a {@link GeneratedSerializer}: its serial name and its
 * elements, added in order with {@link #addElement}.
 */
public final class PluginGeneratedSerialDescriptor extends DelegatingDescriptor {
    private final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor elements;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(serialName, serializer, elementsCount));
        this.elements = (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor) delegate();
    }

    /** Adds the next element; an optional one may be absent from the input. */
    public void addElement(String name, boolean isOptional) {
        elements.addElement(name, isOptional);
    }
}
