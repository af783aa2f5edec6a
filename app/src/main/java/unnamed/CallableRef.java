/*
 * Holds a reference to a callable: its receiver, owning class, name, signature and whether it is
 * top level, and can be serialized.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableRef implements ReflectiveCallable, Serializable {
    public final String name;
    public final boolean isTopLevel;
    public final Class owner;
    public final Object receiver;
    public final String signature;
    /**
     * Transient, so it is not serialized; subclasses supply its value through computeReflected.
     */
    public transient ReflectiveCallable reflected;

    public abstract ReflectiveCallable computeReflected();

    public CallableRef(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = topLevel;
    }

    /**
     * A top-level reference is wrapped directly in a ClassReference; otherwise
     * ObjectFormatterHolder converts the owner class.
     */
    public final KClass getReflected() {
        return (this.isTopLevel)
                ? (new ClassReference(this.owner))
                : ObjectFormatterHolder.toKClass(this.owner);
    }

}
