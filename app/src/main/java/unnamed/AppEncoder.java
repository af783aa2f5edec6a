/*
 * Adapts the app's serializers to kotlinx.serialization in one of two modes fixed by the
 * constructor. A top-level encoder holds a composer and a JsonFormat but no delegate: encode turns
 * a whole value into text with the format's Json and prints it to the composer, and any other
 * value call on it fails. A delegating encoder forwards value calls to its Encoder side and
 * element calls to its CompositeEncoder side, wrapping each nested encoder it gets back through of
 * or ofComposite. Between the two sides, beginElement stores a descriptor and index that the next
 * primitive, null, JSON element or serializable value call consumes, turning that value call into
 * the matching element call.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * The encoder the app's serializers write to. The one a JsonFormat makes for encodeToString writes
 * the finished JSON text to its composer; inside, every call is handed on to the kotlinx.serialization
 * encoder doing the work (value calls to its Encoder side, element calls to its CompositeEncoder
 * side). beginElement marks the element the next value call belongs to.
 */
public class AppEncoder implements JsonEncoder {
    /**
     * The top-level mode's text sink and format; mode and modeReuseCache are only stored as given.
     */
    public final JsonComposer composer;
    public final JsonFormat format;
    public final WriteMode mode;
    public final AppEncoder[] modeReuseCache;
    /**
     * The delegate's two sides; a delegating encoder may have either or both, and the top-level
     * constructor leaves both null.
     */
    public final Encoder encoder;
    public final CompositeEncoder composite;
    /**
     * The element marked by beginElement; pendingIndex is -1 whenever pendingDescriptor is null.
     */
    private SerialDescriptor pendingDescriptor;
    private int pendingIndex = -1;

    /** The top-level encoder of format, writing its text to composer. */
    public AppEncoder(JsonComposer composer, JsonFormat format, WriteMode mode, AppEncoder[] modeReuseCache) {
        this.composer = composer;
        this.format = format;
        this.mode = mode;
        this.modeReuseCache = modeReuseCache;
        this.encoder = null;
        this.composite = null;
    }

    /** Hands on to a kotlinx encoder; either side may be null when the delegate has only one. */
    public AppEncoder(Encoder encoder, CompositeEncoder composite) {
        this.composer = null;
        this.format = null;
        this.mode = null;
        this.modeReuseCache = null;
        this.encoder = encoder;
        this.composite = composite;
    }

    /** The app's view of a kotlinx encoder (itself when it already is one). */
    public static AppEncoder of(Encoder encoder) {
        if (encoder instanceof AppEncoder) {
            return (AppEncoder) encoder;
        }
        // A delegate that is also a CompositeEncoder serves both sides, so element calls on the
        // wrapper reach the same object; otherwise element calls on the wrapper throw.
        return new AppEncoder(encoder, encoder instanceof CompositeEncoder ? (CompositeEncoder) encoder : null);
    }

    /** Encodes value with codec; the top-level encoder writes the resulting text to its composer. */
    public void encode(JsonCodec codec, Object value) {
        // Only the top-level mode takes the text path. On a delegating encoder the value goes
        // through encodeSerializableValue, so a mark left by beginElement applies to it.
        if (this.encoder == null && this.composer != null) {
            this.composer.print(this.format.kotlinJson().encodeToString(codec, value));
            return;
        }
        encodeSerializableValue(codec, value);
    }

    private Encoder valueSide() {
        // Null both in the top-level mode and for a wrapper around a composite that is not also an
        // Encoder.
        if (this.encoder == null) {
            throw new IllegalStateException("This encoder writes whole values only; use encode");
        }
        return this.encoder;
    }

    private CompositeEncoder elementSide() {
        if (this.composite == null) {
            throw new IllegalStateException("Element written outside of a structure");
        }
        return this.composite;
    }

    /** Marks element index of descriptor as the target of the next value call. */
    public boolean beginElement(SerialDescriptor descriptor, int index) {
        // A later mark replaces an earlier one that no value call consumed. It returns true in
        // every case, so a caller's element loop always goes on.
        this.pendingDescriptor = descriptor;
        this.pendingIndex = index;
        return true;
    }

    /**
     * Only checks; each caller copies the mark to locals and clears it itself before delegating.
     */
    private boolean takePending() {
        return this.pendingDescriptor != null;
    }

    private void clearPending() {
        this.pendingDescriptor = null;
        this.pendingIndex = -1;
    }

    @Override
    public Json getJson() {
        // Looks at the encoder side first, then the composite side, then the top-level format; a
        // delegate that does not write JSON ends in the exception.
        if (this.encoder instanceof JsonEncoder) {
            return ((JsonEncoder) this.encoder).getJson();
        }
        if (this.composite instanceof JsonEncoder) {
            return ((JsonEncoder) this.composite).getJson();
        }
        if (this.format != null) {
            return this.format.kotlinJson();
        }
        throw new IllegalStateException("This encoder does not write JSON");
    }

    /** True when the encoder doing the work writes JSON. */
    public boolean isJson() {
        // Runs the same three checks as getJson, so when this is false, getJson throws.
        return this.encoder instanceof JsonEncoder || this.composite instanceof JsonEncoder || this.format != null;
    }

    @Override
    public void encodeJsonElement(JsonElement element) {
        // With a pending mark, the element is written as an element of the marked structure using
        // JsonElement's serializer; without one, the encoder side itself must write JSON.
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            // Cleared before the delegate call, so the mark covers one value only and does not
            // outlive a delegate that throws.
            clearPending();
            elementSide().encodeSerializableElement(d, i, JsonElement.Companion.serializer(), element);
            return;
        }
        if (!(this.encoder instanceof JsonEncoder)) {
            throw new IllegalStateException("This serializer can be used only with Json format");
        }
        ((JsonEncoder) this.encoder).encodeJsonElement(element);
    }

    @Override
    public SerializersModule getSerializersModule() {
        // Falls back to the top-level format's module only when both delegate sides are null.
        if (this.encoder != null) {
            return this.encoder.getSerializersModule();
        }
        if (this.composite != null) {
            return this.composite.getSerializersModule();
        }
        return this.format.serializersModule.module;
    }

    @Override
    public void encodeNotNullMark() {
        valueSide().encodeNotNullMark();
    }

    @Override
    public void encodeNull() {
        // A pending mark turns null into a null element of the marked structure, written through
        // encodeNullableSerializableElement with JsonElement's serializer.
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeNullableSerializableElement(d, i, JsonElement.Companion.serializer(), null);
            return;
        }
        valueSide().encodeNull();
    }

    @Override
    public void encodeBoolean(boolean value) {
        // Each primitive encode follows this shape: with a mark, the matching element call on the
        // composite side with the stored descriptor and index; without one, the same value call on
        // the encoder side. Example: beginElement(d, 2) then encodeInt(5) becomes
        // encodeIntElement(d, 2, 5), and the mark is gone afterwards.
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeBooleanElement(d, i, value);
            return;
        }
        valueSide().encodeBoolean(value);
    }

    @Override
    public void encodeByte(byte value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeByteElement(d, i, value);
            return;
        }
        valueSide().encodeByte(value);
    }

    @Override
    public void encodeShort(short value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeShortElement(d, i, value);
            return;
        }
        valueSide().encodeShort(value);
    }

    @Override
    public void encodeChar(char value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeCharElement(d, i, value);
            return;
        }
        valueSide().encodeChar(value);
    }

    @Override
    public void encodeInt(int value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeIntElement(d, i, value);
            return;
        }
        valueSide().encodeInt(value);
    }

    @Override
    public void encodeLong(long value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeLongElement(d, i, value);
            return;
        }
        valueSide().encodeLong(value);
    }

    @Override
    public void encodeFloat(float value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeFloatElement(d, i, value);
            return;
        }
        valueSide().encodeFloat(value);
    }

    @Override
    public void encodeDouble(double value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeDoubleElement(d, i, value);
            return;
        }
        valueSide().encodeDouble(value);
    }

    @Override
    public void encodeString(String value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            elementSide().encodeStringElement(d, i, value);
            return;
        }
        valueSide().encodeString(value);
    }

    @Override
    public void encodeEnum(SerialDescriptor enumDescriptor, int index) {
        // Unlike the primitive calls, the enum, inline, structure, collection, nullable value and
        // not-null mark calls ignore a pending mark and go straight to the encoder side.
        valueSide().encodeEnum(enumDescriptor, index);
    }

    @Override
    public AppEncoder encodeInline(SerialDescriptor descriptor) {
        // The nested encoder is wrapped, so callers keep working with AppEncoder.
        return of(valueSide().encodeInline(descriptor));
    }

    @Override
    public AppEncoder beginStructure(SerialDescriptor descriptor) {
        // The delegate's structure encoder is wrapped by ofComposite, which also gives it a value
        // side when it implements Encoder.
        return ofComposite(valueSide().beginStructure(descriptor));
    }

    @Override
    public AppEncoder beginCollection(SerialDescriptor descriptor, int collectionSize) {
        return ofComposite(valueSide().beginCollection(descriptor, collectionSize));
    }

    /**
     * Counterpart of of for the encoders returned by beginStructure and beginCollection.
     */
    private static AppEncoder ofComposite(CompositeEncoder composite) {
        if (composite instanceof AppEncoder) {
            return (AppEncoder) composite;
        }
        return new AppEncoder(composite instanceof Encoder ? (Encoder) composite : null, composite);
    }

    @Override
    public <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value) {
        if (takePending()) {
            SerialDescriptor d = this.pendingDescriptor;
            int i = this.pendingIndex;
            clearPending();
            // With a mark, the whole serializable value becomes the value of that element.
            elementSide().encodeSerializableElement(d, i, serializer, value);
            return;
        }
        valueSide().encodeSerializableValue(serializer, value);
    }

    @Override
    public <T> void encodeNullableSerializableValue(SerializationStrategy<? super T> serializer, T value) {
        valueSide().encodeNullableSerializableValue(serializer, value);
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        // Element calls need a composite side; on a top-level encoder or an encoder-only wrapper
        // they throw.
        elementSide().endStructure(descriptor);
    }

    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index) {
        return elementSide().shouldEncodeElementDefault(descriptor, index);
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        elementSide().encodeBooleanElement(descriptor, index, value);
    }

    @Override
    public void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        elementSide().encodeByteElement(descriptor, index, value);
    }

    @Override
    public void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        elementSide().encodeShortElement(descriptor, index, value);
    }

    @Override
    public void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        elementSide().encodeCharElement(descriptor, index, value);
    }

    @Override
    public void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        elementSide().encodeIntElement(descriptor, index, value);
    }

    /** encodeIntElement with the descriptor last. */
    public void encodeIntElement(int index, int value, SerialDescriptor descriptor) {
        encodeIntElement(descriptor, index, value);
    }

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        elementSide().encodeLongElement(descriptor, index, value);
    }

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        elementSide().encodeFloatElement(descriptor, index, value);
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        elementSide().encodeDoubleElement(descriptor, index, value);
    }

    @Override
    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        elementSide().encodeStringElement(descriptor, index, value);
    }

    @Override
    public AppEncoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        return of(elementSide().encodeInlineElement(descriptor, index));
    }

    @Override
    public <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        elementSide().encodeSerializableElement(descriptor, index, serializer, value);
    }

    /** encodeSerializableElement under its shorter name. */
    public void encodeElement(SerialDescriptor descriptor, int index, JsonCodec serializer, Object value) {
        encodeSerializableElement(descriptor, index, serializer, value);
    }

    @Override
    public <T> void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        elementSide().encodeNullableSerializableElement(descriptor, index, serializer, value);
    }
}
