/*
 * Answers every SerialDescriptor query from a kotlinx descriptor that a supplier produces the
 * first time any query needs it, and only the serial name can be overridden. The second
 * constructor wraps an existing descriptor, so nothing is deferred. Element descriptors come back
 * in the app's descriptor type, and plain kotlinx ones are wrapped in a new instance of this
 * class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.function.Supplier;

import kotlinx.serialization.descriptors.SerialKind;

/**
 * A descriptor that answers from a kotlinx.serialization descriptor, made on first use (so
 * descriptors that refer to each other can be built in any order), optionally under another
 * serial name.
 */
public class DelegatingDescriptor implements SerialDescriptor {
    private final Supplier<kotlinx.serialization.descriptors.SerialDescriptor> factory;
    private final String serialName;
    /**
     * The field is volatile so a descriptor created on one thread is seen fully by others. Two
     * threads that race on first use may each call the factory, and the value written last is
     * kept.
     */
    private volatile kotlinx.serialization.descriptors.SerialDescriptor delegate;

    public DelegatingDescriptor(String serialName, Supplier<kotlinx.serialization.descriptors.SerialDescriptor> factory) {
        this.serialName = serialName;
        this.factory = factory;
    }

    public DelegatingDescriptor(kotlinx.serialization.descriptors.SerialDescriptor delegate) {
        // A null serial name makes getSerialName fall through to the wrapped descriptor's own
        // name.
        this.serialName = null;
        this.factory = () -> delegate;
        this.delegate = delegate;
    }

    public final kotlinx.serialization.descriptors.SerialDescriptor delegate() {
        kotlinx.serialization.descriptors.SerialDescriptor result = this.delegate;
        if (result == null) {
            result = this.factory.get();
            this.delegate = result;
        }
        return result;
    }

    @Override
    public String getSerialName() {
        return this.serialName != null ? this.serialName : delegate().getSerialName();
    }

    @Override
    public SerialKind getKind() {
        return delegate().getKind();
    }

    @Override
    public boolean isNullable() {
        return delegate().isNullable();
    }

    @Override
    public boolean isInline() {
        return delegate().isInline();
    }

    @Override
    public int getElementsCount() {
        return delegate().getElementsCount();
    }

    @Override
    public List<Annotation> getAnnotations() {
        return delegate().getAnnotations();
    }

    @Override
    public String getElementName(int index) {
        return delegate().getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return delegate().getElementIndex(name);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return delegate().getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        kotlinx.serialization.descriptors.SerialDescriptor element = delegate().getElementDescriptor(index);
        // An element that already is the app's descriptor type is returned as it is. Otherwise
        // each call builds a fresh wrapper, so repeated calls give distinct but equivalent
        // objects.
        return element instanceof SerialDescriptor ? (SerialDescriptor) element : new DelegatingDescriptor(element);
    }

    @Override
    public boolean isElementOptional(int index) {
        return delegate().isElementOptional(index);
    }

    @Override
    public String toString() {
        return getSerialName();
    }
}
