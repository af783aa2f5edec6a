package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Completes a send for the sender, chosen by kind. 7: the value is taken as soon as it is set, so
 * the sender goes on at once with Unit and never suspends.
 */
public final class SendHandler implements Function2<Object, Object, Object> {
    public final int kind;

    public SendHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        switch (kind) {
            case 7:
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("Unknown send kind " + kind);
        }
    }
}
