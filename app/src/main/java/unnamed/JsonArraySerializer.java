/*
 * Converts a JSON array value to and from list form. deserialize reads a list of JSON elements and
 * wraps it in ExtraInfo, and serialize writes the elements in order inside a list structure. Both
 * first require a JSON-specific decoder or encoder.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JsonArraySerializer implements JsonCodec {

  public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();

  public static final JsonArrayDescriptor descriptor;

  @Override
  public final Object deserialize(Decoder decoder) {
    CoroutineScopes.requireJsonDecoder(decoder);
    JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
    return new ExtraInfo((List)(new ListSerializer(elementSerializer)).decodeCollection(decoder));
  }

  @Override
  public final SerialDescriptor descriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(AppEncoder encoder, Object value) {
    ExtraInfo obj = (ExtraInfo)value;
    obj.getClass();
    CoroutineScopes.requireJsonEncoder(encoder);
    // The value is read as a Collection, so its size and iteration order decide what gets written.
    Collection elements = (Collection)obj;
    JsonCodec elementSerializer = JsonElementSerializer.INSTANCE;
    ListDescriptor listDescriptor = new ListDescriptor(Objects.requireNonNull(elementSerializer.descriptor()));
    int size = elements.size();
    AppEncoder composite = encoder.beginStructure(listDescriptor);
    Iterator iterator = elements.iterator();

    // The size is read before the loop, and each element is written under its position; a
    // three-element array produces indices 0, 1 and 2.
    for(int i = 0; i < size; ++i) {
      composite.encodeSerializableElement(listDescriptor, i, elementSerializer, iterator.next());
    }

    // Closes the structure opened by beginStructure on the same descriptor.
    composite.endStructure(listDescriptor);
  }

  static {
    descriptor = JsonArrayDescriptor.INSTANCE;
  }
}
