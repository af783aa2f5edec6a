/*
 * Describes a JSON object to the serialization runtime as a map from string keys to JSON elements,
 * under a fixed serial name. Element indexes and element descriptors are delegated to an inner map
 * descriptor. Element names, annotations, nullability and optionality are answered directly.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import java.util.Collections;
import java.util.List;

public final class JsonObjectDescriptor implements SerialDescriptor {

    /**
     * Built from the string descriptor and the JSON element descriptor; getElementIndex and
     * getElementDescriptor forward to it.
     */
    public final MapDescriptor elementsDescriptor;

    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";

    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();

    public JsonObjectDescriptor() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        JsonCodec elementSerializer = JsonElementSerializer.INSTANCE;
        StringSerializer keySerializer = StringSerializer.INSTANCE;
        this.elementsDescriptor = new MapDescriptor(StringSerializer.descriptor, elementSerializer.descriptor());
    }

    @Override
    public String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public int getElementIndex(String name) {
        // The getClass call throws NullPointerException on a null name before delegating.
        name.getClass();
        return this.elementsDescriptor.getElementIndex(name);
    }

    @Override
    public String getElementName(int index) {
        // Element names are just the index as text; for example, index 1 gives "1".
        return String.valueOf(index);
    }

    @Override
    public List getElementAnnotations(int index) {
        // Any exception the delegate raises for this index still propagates; otherwise its result
        // is ignored and no annotations are reported.
        this.elementsDescriptor.getElementAnnotations(index);
        return Collections.emptyList();
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.MAP.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        // A map kind counts two elements, the key and the value.
        return 2;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.elementsDescriptor.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        // As with annotations, the delegate can still reject the index, but every element is
        // reported as required.
        this.elementsDescriptor.isElementOptional(index);
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
