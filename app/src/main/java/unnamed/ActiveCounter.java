package unnamed;

import java.util.ArrayList;

/**
 * A value holder observed through ActivationTokens, counting how many of them are active. Only
 * active tokens get the value, each version at most once.
 */
public abstract class ActiveCounter {
    public int activeCount;
    public boolean changingActiveState;
    public int version = -1;
    public Object value;
    public final ArrayList<ActivationToken> tokens = new ArrayList<>();

    /** Registers a token for the given owner; it starts inactive. */
    public final ActivationToken observe(ViewBindingAdapter owner) {
        ActivationToken token = new ActivationToken(this, owner);
        tokens.add(token);
        return token;
    }

    /** Stores a new value and hands it to every active token. */
    public final void setValue(Object newValue) {
        version++;
        value = newValue;
        for (ActivationToken token : new ArrayList<>(tokens)) {
            dispatch(token);
        }
    }

    /** Hands the current value to the token's owner if the token is active and has not seen it. */
    public final void dispatch(ActivationToken token) {
        if (!token.active || version < 0 || token.count >= version) {
            return;
        }
        token.count = version;
        deliver(token.owner, value);
    }

    /** Passes a value to one observer. */
    protected abstract void deliver(ViewBindingAdapter owner, Object value);
}
