/*
 * Converts values to and from JSON using shared settings and a serializer registry. Text decoding
 * runs a StreamingDecoder over a lexer and then requires that only the end token remains. Encoding
 * drives an AppEncoder over a JsonComposer, replaced by an IndentingWriter when prettyPrint is on,
 * and writes into a TextBuffer that starts with a pooled char array. Element trees go to a decoder
 * chosen by the element's type. kotlinJson lazily builds a kotlinx.serialization Json that carries
 * the same settings and module.
 */
package unnamed;

/**
 * Entry point for converting values to and from JSON text.
 */
public abstract class JsonFormat {
    public final JsonSettings configuration;
    public final SerializerRegistry serializersModule;
    public final ValueWriter charBufferPool;

    public JsonFormat(JsonSettings configuration, SerializerRegistry serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
        this.charBufferPool = new ValueWriter(29);
    }

    /**
     * Deserializes the given JSON string into a value using the given deserializer.
     */
    public final Object decodeFromString(JsonCodec str, String string) {
        Lexer lexer = LexerFactory.create(this, string);
        // Decoding starts in object mode with the codec's own descriptor.
        StreamingDecoder decoder = new StreamingDecoder(this, WriteMode.OBJ, lexer, str.descriptor());
        Object result = decoder.decode(str);
        // Token 10 marks the end of the input
        if (lexer.nextToken() != 10) {
            // The message quotes the character just before the lexer position, which is the last
            // one the lexer consumed.
            Lexer.fail(lexer, "Expected EOF after parsing, but had " + ((String) lexer.source).charAt(lexer.position - 1) + " instead", 0, 6);
            throw null;
        }
        return result;
    }

    /**
     * Serializes the given value into an equivalent JSON string using the given serializer.
     */
    public final String encodeToString(JsonCodec codec, Object obj) {
        TextBuffer composerWriter = new TextBuffer(3, (byte) 0);
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] array = null;
        // Reuse a pooled char array when one is available
        synchronized (pool) {
            ObjectDeque buffers = pool.arrays;
            char[] last = (char[]) (buffers.isEmpty() ? null : buffers.removeLast());
            if (last != null) {
                pool.charCount -= last.length;
                array = last;
            }
        }
        // An empty pool yields a fresh 128-char array.
        if (array == null) {
            array = new char[128];
        }
        composerWriter.chars = array;
        try {
            WriteMode unionKind = WriteMode.OBJ;
            // The encoder array has one slot per WriteMode entry.
            AppEncoder[] arr = new AppEncoder[WriteMode.entries.count()];
            JsonComposer composer = this.configuration.prettyPrint ? new IndentingWriter(composerWriter, this) : new JsonComposer(composerWriter);
            new AppEncoder(composer, this, unionKind, arr).encode(codec, obj);
            // The text is built before the finally block runs. release() runs whether encode
            // succeeds or throws.
            return composerWriter.toString();
        } finally {
            composerWriter.release();
        }
    }

    /**
     * Deserializes JSON element into a value using the given deserializer.
     */
    public final Object decodeFromElement(JsonCodec deserializer, ExtraValue element) {
        ElementDecoder input;
        // The checks run in order: object, then array, then literal or the JsonNull singleton. Any
        // other element goes to Failures.unexpected and yields null if that call returns.
        if (element instanceof ObjectExtra) {
            input = new ObjectElementDecoder(this, (ObjectExtra) element, null, 12);
        } else if (element instanceof ExtraInfo) {
            input = new ArrayElementDecoder(this, (ExtraInfo) element);
        } else if (element instanceof LiteralExtra || element.equals(JsonNull.INSTANCE)) {
            input = new PrimitiveElementDecoder(this, (NumericExtra) element, null);
        } else {
            Failures.unexpected();
            return null;
        }
        return input.decode(deserializer);
    }

    /**
     * A static default instance of the JsonFormat.
     */
    public static final DefaultJsonFormat DEFAULT = new DefaultJsonFormat(new JsonSettings(false, false, true, "    ", false, "type", true, DiscriminatorMode.POLYMORPHIC, true), RegistryDefaults.DEFAULT);

    /**
     * The field is volatile, so a thread that reads a non-null value sees a fully built Json. Two
     * threads may each build one on first use, and the later write wins.
     */
    private volatile kotlinx.serialization.json.Json kotlinJson;

    /**
     * The kotlinx.serialization Json that does the reading and writing for this format, set up
     * from configuration and serializersModule on first use.
     */
    public final kotlinx.serialization.json.Json kotlinJson() {
        kotlinx.serialization.json.Json result = this.kotlinJson;
        if (result == null) {
            JsonSettings settings = this.configuration;
            result = kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, builder -> {
                builder.setEncodeDefaults(settings.encodeDefaults);
                builder.setPrettyPrint(settings.prettyPrint);
                // kotlinx rejects a custom indent when prettyPrint is off, so the indent is passed
                // only together with pretty printing.
                if (settings.prettyPrint) {
                    builder.setPrettyPrintIndent(settings.indent);
                }
                builder.setExplicitNulls(settings.explicitNulls);
                builder.setCoerceInputValues(settings.coerceInputValues);
                builder.setClassDiscriminator(settings.classDiscriminator);
                builder.setClassDiscriminatorMode(settings.discriminatorMode.kotlinMode);
                builder.setUseAlternativeNames(settings.useAlternativeNames);
                builder.setIgnoreUnknownKeys(settings.ignoreUnknownKeys);
                builder.setSerializersModule(this.serializersModule.module);
                return kotlin.Unit.INSTANCE;
            });
            this.kotlinJson = result;
        }
        return result;
    }
}
