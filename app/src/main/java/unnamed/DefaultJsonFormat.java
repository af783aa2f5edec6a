package unnamed;

/** A JsonFormat with the given settings and nothing else of its own. */
public class DefaultJsonFormat extends JsonFormat {
    public DefaultJsonFormat(JsonSettings configuration, SerializerRegistry serializersModule) {
        super(configuration, serializersModule);
    }
}
