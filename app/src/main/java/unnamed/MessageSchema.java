/*
 * Contract for a schema that works on messages from the outside: it measures and compares them,
 * merges one into another, writes them to a ValueWriter, parses from a ValueReader (which may
 * throw IOException) and freezes them.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    FieldDescriptor getDefaultInstance();
    int sizeOf(FieldDescriptor message);
    int hashOf(FieldDescriptor message);
    boolean equalsFor(FieldDescriptor message, FieldDescriptor other);
    boolean isInitialized(Object message);
    void mergeInto(Object message, Object other);
    void writeTo(Object message, ValueWriter writer);
    void parseFrom(Object container, ValueReader reader, ExtensionRegistryHolder extensionRegistry) throws IOException;
    void makeImmutable(Object message);
}
