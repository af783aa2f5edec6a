package unnamed;

/**
 * City ids name files (cities/&lt;id&gt;.json, datasets/&lt;id&gt;/): 1 to 64 characters among lower-case
 * ASCII letters, digits, '-' and '_', starting with a letter or digit.
 */
public final class IdRules {
    private IdRules() {
    }

    public static boolean isValid(String id) {
        if (id == null || id.isEmpty() || id.length() > 64) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean letterOrDigit = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
            if (!letterOrDigit && (i == 0 || (c != '-' && c != '_'))) {
                return false;
            }
        }
        return true;
    }
}
