package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * Walks JSON text token by token. nextToken skips white space and returns the token code of the
 * next char (1 string, 4 comma, 5 colon, 6 begin object, 7 end object, 8 begin list, 9 end list,
 * 0 anything else), or 10 at the end of the input.
 */
public final class Lexer {
    public static final byte TC_OTHER = 0;
    public static final byte TC_STRING = 1;
    public static final byte TC_COMMA = 4;
    public static final byte TC_COLON = 5;
    public static final byte TC_BEGIN_OBJ = 6;
    public static final byte TC_END_OBJ = 7;
    public static final byte TC_BEGIN_LIST = 8;
    public static final byte TC_END_LIST = 9;
    public static final byte TC_EOF = 10;

    public final Object source;
    public int position;

    public Lexer(String source) {
        this.source = source;
    }

    public byte nextToken() {
        String text = (String) this.source;
        while (this.position < text.length()) {
            char c = text.charAt(this.position++);
            switch (c) {
                case ' ':
                case '\n':
                case '\r':
                case '\t':
                    continue;
                case '"':
                    return TC_STRING;
                case ',':
                    return TC_COMMA;
                case ':':
                    return TC_COLON;
                case '{':
                    return TC_BEGIN_OBJ;
                case '}':
                    return TC_END_OBJ;
                case '[':
                    return TC_BEGIN_LIST;
                case ']':
                    return TC_END_LIST;
                default:
                    return TC_OTHER;
            }
        }
        return TC_EOF;
    }

    /**
     * Throws a decoding error naming the offset. position is where it happened; mask bit 2 means
     * "not given", in which case the lexer's current position is used. hint is not used (mask
     * bit 4).
     */
    public static void fail(Lexer lexer, String message, int position, int mask) {
        int at = (mask & 2) != 0 ? lexer.position : position;
        String text = (String) lexer.source;
        int from = Math.max(0, at - 30);
        int to = Math.min(text.length(), at + 30);
        throw new SerializationException("Unexpected JSON token at offset " + at + ": " + message
                + "\nJSON input: " + (from > 0 ? "....." : "") + text.substring(from, to) + (to < text.length() ? "....." : ""));
    }
}
