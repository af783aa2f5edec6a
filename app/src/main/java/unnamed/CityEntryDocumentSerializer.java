/*
 * Serializes and deserializes a fourteen-element CityEntryDocument through kotlinx.serialization's
 * structure encoder and decoder, using one descriptor built once in the static initializer. The
 * descriptor fixes each element's index, name and optionality, and childSerializers, deserialize
 * and serialize must all follow that same index order. deserialize reads elements in whatever
 * order the decoder reports them, records each arrival in a bit mask and hands that mask with the
 * values to the document constructor. serialize always writes the four required elements and
 * writes each optional one only when it differs from its default or the encoder asks for defaults.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CityEntryDocumentSerializer implements GeneratedSerializer<Object> {
    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor; moving it below the block would hand the descriptor a null serializer.
     */
    public static final CityEntryDocumentSerializer INSTANCE = new CityEntryDocumentSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count of 14 must match the number of addElement calls, and each element's
        // index is the position of its call, starting at 0 for id.
        PluginGeneratedSerialDescriptor obj = new PluginGeneratedSerialDescriptor("io.github.example.rouelibre.core.config.CityEntryDocument", INSTANCE, 14);
        // The second argument marks optionality: false here and for displayName, gbfsDiscoveryUrl
        // and manifestUrl makes those elements required, while true makes an element optional in
        // the descriptor.
        obj.addElement("id", false);
        obj.addElement("displayName", false);
        obj.addElement("mainCity", true);
        obj.addElement("operator", true);
        obj.addElement("country", true);
        obj.addElement("boundingBox", true);
        obj.addElement("centreLatitude", true);
        obj.addElement("centreLongitude", true);
        obj.addElement("stationCount", true);
        obj.addElement("stationSamples", true);
        obj.addElement("gbfsDiscoveryUrl", false);
        obj.addElement("manifestUrl", false);
        obj.addElement("dataSizeBytes", true);
        obj.addElement("releaseTag", true);
        descriptor = obj;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Only stationSamples at index 9 takes its serializer from the document's lazy array;
        // every other entry is built directly below.
        Lazy[] array = CityEntryDocument.childSerializers;
        // Entries are in descriptor index order. Those wrapped by getNullable accept null, while
        // operator and country at 3 and 4 and the required strings use plain StringSerializer.
        return new KSerializer<?>[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BoundingBoxDataSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), (KSerializer<?>) array[9].getValue(), StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    /** A document class has no type parameters. */
    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The same descriptor is passed to every decoder call so that element indexes resolve
        // against it.
        final SerialDescriptor descriptor = CityEntryDocumentSerializer.descriptor;
        // beginStructure must be matched by the endStructure call after the loop, and the decoder
        // stays inside the document's object until then.
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] serializers = CityEntryDocument.childSerializers;
        Integer stationCount = null;
        String releaseTag = null;
        List stationSamples = null;
        Long dataSizeBytes = null;
        String id = null;
        String displayName = null;
        String mainCity = null;
        String operator = null;
        String country = null;
        BoundingBoxData boundingBox = null;
        Double centreLatitude = null;
        Double centreLongitude = null;
        String gbfsDiscoveryUrl = null;
        String manifestUrl = null;
        // bit mask of the elements that were present in the input
        int seen = 0;
        boolean reading = true;
        while (reading) {
            // decodeElementIndex returns the next element's index, or -1 once the structure has no
            // more. Any other value, including other negatives, reaches the default branch and
            // throws. Each case sets bit 1 << index, so input holding only id, displayName,
            // gbfsDiscoveryUrl and manifestUrl ends with seen = 1 + 2 + 1024 + 2048 = 3075.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = compositeDecoder.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    displayName = compositeDecoder.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // Index 2 uses StringSerializer.INSTANCE, the serializer wrapped by vn1.t for it in b(). Operator
                    // and country at 3 and 4 use plain n(). Keep these calls in step with b().
                    mainCity = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, mainCity);
                    seen |= 4;
                    break;
                case 3:
                    operator = compositeDecoder.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    country = compositeDecoder.decodeStringElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    // A key that appears twice is decoded twice: the later value replaces the
                    // earlier one, and its bit is simply set again.
                    boundingBox = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, BoundingBoxDataSerializer.INSTANCE, boundingBox);
                    seen |= 32;
                    break;
                case 6:
                    centreLatitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, DoubleSerializer.INSTANCE, centreLatitude);
                    seen |= 64;
                    break;
                case 7:
                    centreLongitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE, centreLongitude);
                    seen |= 128;
                    break;
                case 8:
                    stationCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, stationCount);
                    seen |= 256;
                    break;
                case 9:
                    // stationSamples is not wrapped in getNullable, so it goes through
                    // decodeSerializableElement with the list serializer from index 9 of the lazy
                    // array.
                    stationSamples = compositeDecoder.decodeSerializableElement(descriptor, 9, (KSerializer<List>) serializers[9].getValue(), stationSamples);
                    seen |= 512;
                    break;
                case 10:
                    gbfsDiscoveryUrl = compositeDecoder.decodeStringElement(descriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    manifestUrl = compositeDecoder.decodeStringElement(descriptor, 11);
                    seen |= 2048;
                    break;
                case 12:
                    dataSizeBytes = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, LongSerializer.INSTANCE, dataSizeBytes);
                    seen |= 4096;
                    break;
                case 13:
                    releaseTag = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, releaseTag);
                    seen |= 8192;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Reached only after the loop sees -1, so the decoder can finish reading the object.
        compositeDecoder.endStructure(descriptor);
        // After the mask, the arguments follow descriptor index order, not the order the locals
        // were declared in. Elements that never arrived are still null here, and the mask is what
        // tells the constructor which elements actually arrived.
        return new CityEntryDocument(seen, id, displayName, mainCity, operator, country, boundingBox, centreLatitude, centreLongitude, stationCount, stationSamples, gbfsDiscoveryUrl, manifestUrl, dataSizeBytes, releaseTag);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value that is not a CityEntryDocument fails this cast with ClassCastException. The
        // getClass call below throws NullPointerException for null before anything is written.
        final CityEntryDocument document = (CityEntryDocument) value;
        document.getClass();
        final SerialDescriptor descriptor = CityEntryDocumentSerializer.descriptor;
        CompositeEncoder compositeEnc = encoder.beginStructure(descriptor);
        Lazy[] serializers = CityEntryDocument.childSerializers;
        String mainCity = document.mainCity;
        String operator = document.operator;
        String country = document.country;
        BoundingBoxData boundingBox = document.boundingBox;
        Double centreLatitude = document.centreLatitude;
        Double centreLongitude = document.centreLongitude;
        Integer stationCount = document.stationCount;
        List stationSamples = document.stationSamples;
        Long dataSizeBytes = document.dataSizeBytes;
        String releaseTag = document.releaseTag;
        // Required elements are written without any default check.
        compositeEnc.encodeStringElement(descriptor, 0, document.id);
        compositeEnc.encodeStringElement(descriptor, 1, document.displayName);
        // optional elements are written only when they differ from their defaults
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 2) || mainCity != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, mainCity);
        }
        // An empty operator and a country of "FR" are left out, and so are stationSamples equal to
        // Collections.emptyList(). When w(descriptor) is true, every optional element is written whatever its value.
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 3) || !ValueHelpers.areEqual(operator, "")) {
            compositeEnc.encodeStringElement(descriptor, 3, operator);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 4) || !ValueHelpers.areEqual(country, "FR")) {
            compositeEnc.encodeStringElement(descriptor, 4, country);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 5) || boundingBox != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 5, BoundingBoxDataSerializer.INSTANCE, boundingBox);
        }
        // For the nullable optional elements the default is null. A null value is therefore
        // skipped unless the encoder asks for defaults, and a non-null one such as a
        // centreLatitude of 48.85 is always written at its index.
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 6) || centreLatitude != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 6, DoubleSerializer.INSTANCE, centreLatitude);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 7) || centreLongitude != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE, centreLongitude);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 8) || stationCount != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, stationCount);
        }
        // stationSamples is compared against an empty list rather than null. An empty list is
        // omitted, and a non-empty one is written with the lazily held list serializer.
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 9) || !ValueHelpers.areEqual(stationSamples, Collections.emptyList())) {
            compositeEnc.encodeSerializableElement(descriptor, 9, (KSerializer<List>) serializers[9].getValue(), stationSamples);
        }
        // The required URLs are written unconditionally, in index order between the optional
        // elements.
        compositeEnc.encodeStringElement(descriptor, 10, document.gbfsDiscoveryUrl);
        compositeEnc.encodeStringElement(descriptor, 11, document.manifestUrl);
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 12) || dataSizeBytes != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 12, LongSerializer.INSTANCE, dataSizeBytes);
        }
        if (compositeEnc.shouldEncodeElementDefault(descriptor, 13) || releaseTag != null) {
            compositeEnc.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, releaseTag);
        }
        // Closes the structure begun above; every encode call in between targets this one
        // descriptor.
        compositeEnc.endStructure(descriptor);
    }
}
