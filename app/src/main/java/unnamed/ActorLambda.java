/*
 * Adapts a data store actor to a two-argument function: whatever scope and continuation it is
 * invoked with, it drains the actor and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Runs the pending updates, one after the other. */
public class ActorLambda implements Function2 {
    public final Object actor;
    public final Continuation completion;
    public final int kind;

    public ActorLambda(Object actor, Continuation completion, int kind) {
        this.actor = actor;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ((DataStoreImpl.Actor) actor).drain();
        return UnitValue.INSTANCE;
    }
}
