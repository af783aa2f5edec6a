package unnamed;

/** Whether a name can be used as a file name inside the app's folders (no path, no hidden file). */
public final class FileNameValidator {
    private FileNameValidator() {
    }

    public static boolean isValid(String name) {
        return name != null && !name.isEmpty() && name.length() <= 255 && !name.startsWith(".")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
}
