package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Scope lookups and checks shared by many classes. An instance is the parsing half of an activity
 * result contract: it turns a result code and data into the result handed to the caller.
 */
public abstract class CoroutineScopes {

    /** Parses the raw result of an activity started for a result. */
    public abstract Object parseResult(android.content.Intent data, int resultCode);

    /** The coroutine scope tied to owner's lifecycle; cancelled when it is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The scope of an activity that is a lifecycle owner (every AndroidX activity is). */
    public static LifecycleCoroutineScope scopeFor(Activity activity) {
        return LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity);
    }

    /** Runs one SQL statement that returns no rows. */
    public static void execute(SupportDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static void executeStatement(SupportDatabase db, String sql) {
        db.execSQL(sql);
    }

    /** Throws unless the decoder reads JSON, as the JSON-only serializers require. */
    public static Decoder requireJsonDecoder(Decoder decoder) {
        if (!decoder.isJson()) {
            throw new IllegalStateException("This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got " + decoder.getClass());
        }
        return decoder;
    }

    public static Decoder asJsonDecoder(Decoder decoder) {
        return requireJsonDecoder(decoder);
    }

    /** Throws unless the encoder writes JSON, as the JSON-only serializers require. */
    public static AppEncoder requireJsonEncoder(AppEncoder encoder) {
        if (!encoder.isJson()) {
            throw new IllegalStateException("This serializer can be used only with Json format. Expected Encoder to be JsonEncoder, got " + encoder.getClass());
        }
        return encoder;
    }

    public static AppEncoder asJsonEncoder(AppEncoder encoder) {
        return requireJsonEncoder(encoder);
    }

    public static AppEncoder verifyJsonEncoder(AppEncoder encoder) {
        return requireJsonEncoder(encoder);
    }

    /** Throws the serializer's exception naming the required fields that seen lacks. */
    public static void reportMissingFields(int seen, int required, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, required, descriptor);
    }

    /** Throws ClassCastException unless block is a function of the given arity. */
    public static Object checkArity(int arity, Object block) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }
}
