package unnamed;

import kotlin.jvm.internal.CharCompanionObject;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Shared defaults: the Char serializer and the default coroutine dispatcher. */
public final class Defaults {
    /** Serializer of single chars (kotlin.Char). */
    public static final JsonCodec DESCRIPTOR = new KotlinCodec(BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE));
    public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();

    private Defaults() {
    }
}
