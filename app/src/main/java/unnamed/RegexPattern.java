package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A compiled regular expression; the no-argument form matches only the empty string. */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public RegexPattern() {
        this("");
    }

    /** The first match of pattern in text, or null. */
    public static RegexMatch find(RegexPattern pattern, CharSequence text) {
        Matcher matcher = pattern.pattern.matcher(text);
        return matcher.find() ? new RegexMatch(matcher) : null;
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
