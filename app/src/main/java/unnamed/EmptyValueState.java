/*
 * A state without a value that only records whether it is active. getValue always returns null,
 * and toString renders Empty{Active} or Empty{New} from the constructor flag.
 */
package unnamed;

final public class EmptyValueState implements IncompleteState {
    public final boolean active;
    public EmptyValueState(boolean active) {
        
        super();
        this.active = active;
    }
    @Override final public boolean isActive() {
        return this.active;
    }
    @Override final public HandlerList getValue() {
        return null;
    }

    @Override
    final public java.lang.String toString() {

        java.lang.StringBuilder stringBuilder = new StringBuilder("Empty{");
        java.lang.String status = this.active ? "Active" : "New";
        stringBuilder.append(status);
        char endChar = '}';
        stringBuilder.append(endChar);
        return stringBuilder.toString();
    }
}
