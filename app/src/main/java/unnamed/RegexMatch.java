package unnamed;

import java.util.regex.Matcher;

/** One match; the groups are copied when the match is made. */
public final class RegexMatch {
    private final MatchGroupList groupValues;

    public RegexMatch(Matcher matcher) {
        String[] values = new String[matcher.groupCount() + 1];
        for (int i = 0; i < values.length; i++) {
            String group = matcher.group(i);
            // As in Kotlin's groupValues, a group that took no part is "".
            values[i] = group == null ? "" : group;
        }
        this.groupValues = new MatchGroupList(values);
    }

    /** Group 0 is the whole match, then each capturing group in order. */
    public MatchGroupList getGroupValues() {
        return groupValues;
    }
}
