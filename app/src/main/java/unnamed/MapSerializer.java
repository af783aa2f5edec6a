/*
 * A JSON codec that reads and writes an ObjectExtra as a map of string keys to JSON elements. Both
 * directions first run the encoder or decoder through a JSON-specific helper and then hand the map
 * to a MapAdapter built on the JSON element serializer. The shared instance and the JSON object
 * descriptor are static, so every use reports the same descriptor.
 */
package unnamed;

import java.util.Map;

public final class MapSerializer implements JsonCodec {
   public static final MapSerializer instance = new MapSerializer();
   public static final JsonObjectDescriptor defaultDescriptor;

   public MapSerializer() {
   }

   static {
      defaultDescriptor = JsonObjectDescriptor.INSTANCE;
   }

   @Override
   public final SerialDescriptor descriptor() {
      return defaultDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      // This call is made only for its effect; its return value is not used.
      CoroutineScopes.asJsonDecoder(decoder);
      StringCodec keySerializer = StringCodec.INSTANCE;
      JsonElementSerializer valueSerializer = JsonElementSerializer.INSTANCE;
      // The decoded map is wrapped in an ObjectExtra, so callers receive that type rather than a
      // plain Map.
      Map map = (Map) new MapAdapter(valueSerializer).deserialize(decoder);
      return new ObjectExtra(map);
   }

   @Override
   public final void serialize(AppEncoder encoder, Object value) {
      // The value must be an ObjectExtra; any other type throws ClassCastException, and a null
      // value fails on the getClass check.
      ObjectExtra extra = (ObjectExtra) value;
      extra.getClass();
      CoroutineScopes.asJsonEncoder(encoder);
      StringCodec keySerializer = StringCodec.INSTANCE;
      JsonElementSerializer valueSerializer = JsonElementSerializer.INSTANCE;
      (new MapAdapter(valueSerializer)).serialize(encoder, extra);
   }
}
