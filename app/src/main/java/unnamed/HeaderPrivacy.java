package unnamed;

/** Which headers carry secrets, so that their values are masked when a request is printed. */
public final class HeaderPrivacy {
    private HeaderPrivacy() {
    }

    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
