package unnamed;

/** Makes the lexer a JsonFormat reads a string with. */
public final class LexerFactory {
    private LexerFactory() {
    }

    public static Lexer create(JsonFormat format, String source) {
        source.getClass();
        return new Lexer(source);
    }
}
