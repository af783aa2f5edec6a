/*
 * Final ConfigBase subclass that only passes a FieldDescriptor to the superclass constructor.
 */
package unnamed;

public final class ConfigWrapper extends ConfigBase
{
    public ConfigWrapper(final FieldDescriptor fieldDescriptor) {
        super(fieldDescriptor);
    }
}
