/*
 * Serializes a MapDocument as a structure of five elements: the default center latitude, the
 * default center longitude and the default zoom as doubles, then the minimum and maximum zoom as
 * ints. The static block builds one shared descriptor. Its element indices 0 to 4 are the order
 * used by deserialize, serialize and childSerializers, so all three must change together.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class MapDocumentSerializer implements GeneratedSerializer {
   public static final MapDocumentSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      INSTANCE = new MapDocumentSerializer();
      // Each element is added with isOptional set to false.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("io.github.dorlaria.rouelibre.core.config.MapDocument", INSTANCE, 5);
      generatedDescriptor.addElement("defaultCenterLatitude", false);
      generatedDescriptor.addElement("defaultCenterLongitude", false);
      generatedDescriptor.addElement("defaultZoom", false);
      generatedDescriptor.addElement("minZoom", false);
      generatedDescriptor.addElement("maxZoom", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      // The locals start at zero, so an element missing from the input reaches the constructor as
      // 0 or 0.0 with its mask bit left clear.
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit set of the elements read so far
      int mask = 0;
      int minZoom = 0;
      int maxZoom = 0;
      double latitude = 0.0;
      double longitude = 0.0;
      double zoom = 0.0;
      boolean reading = true;

      while(reading) {
         // The decoder chooses the order of elements. -1 ends the loop, and an index outside 0 to
         // 4 throws UnknownFieldException.
         int index = composite.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            latitude = composite.decodeDoubleElement(desc, 0);
            mask |= 1;
            break;
         case 1:
            longitude = composite.decodeDoubleElement(desc, 1);
            mask |= 2;
            break;
         case 2:
            zoom = composite.decodeDoubleElement(desc, 2);
            mask |= 4;
            break;
         case 3:
            minZoom = composite.decodeIntElement(desc, 3);
            mask |= 8;
            break;
         case 4:
            maxZoom = composite.decodeIntElement(desc, 4);
            mask |= 16;
            break;
         default:
            throw new UnknownFieldException(index);
         }
      }

      composite.endStructure(desc);
      // With all five elements present the mask is 1|2|4|8|16 = 31; input without maxZoom gives
      // 15.
      return new MapDocument(mask, latitude, longitude, zoom, minZoom, maxZoom);
   }

   @Override
   public final JsonCodec[] childSerializers() {
      // This returns one serializer per element in index order: three doubles, then two ints.
      return new JsonCodec[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(AppEncoder encoder, Object value) {
      MapDocument document = (MapDocument) value;
      SerialDescriptor desc = descriptor;
      AppEncoder composite = encoder.beginStructure(desc);
      composite.encodeDoubleElement(desc, 0, document.defaultCenterLatitude);
      composite.encodeDoubleElement(desc, 1, document.defaultCenterLongitude);
      composite.encodeDoubleElement(desc, 2, document.defaultZoom);
      // On this encoder, integer elements take the index first and the descriptor last.
      composite.encodeIntElement(3, document.minZoom, desc);
      composite.encodeIntElement(4, document.maxZoom, desc);
      composite.endStructure(desc);
   }
}
