/*
 * Describes a value with no elements by a serial name and a kind only. It reports zero elements,
 * is never nullable or inline, and carries no annotations. Every per-element query throws instead
 * of answering. Two descriptors count as the same when both name and kind match, so separately
 * built but identical descriptors behave as one in equality-based lookups.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialKind;

/**
 * Descriptor of a value without elements (a number, a string, null), named serialName.
 */
public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SerialKind kind;

    public PrimitiveDescriptor(String serialName, SerialKind kind) {
        // Trimming makes a name of only whitespace blank too: "  " fails here, while " Int "
        // passes and is stored with its spaces.
        if (serialName.trim().isEmpty()) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public SerialKind getKind() {
        return this.kind;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public int getElementsCount() {
        return 0;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    /**
     * With getElementsCount at 0 no index is valid, so each element accessor below throws
     * IllegalStateException naming this descriptor rather than returning a default.
     */
    @Override
    public String getElementName(int index) {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public int getElementIndex(String name) {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getElementDescriptor(int index) {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public boolean isElementOptional(int index) {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrimitiveDescriptor && this.serialName.equals(((PrimitiveDescriptor) other).serialName)
                && this.kind.equals(((PrimitiveDescriptor) other).kind);
    }

    /**
     * Uses the same two fields as equals, so equal descriptors always hash alike.
     */
    @Override
    public int hashCode() {
        return this.serialName.hashCode() + 31 * this.kind.hashCode();
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ")";
    }
}
