package unnamed;

/** LocaleList calls of API 24 and up. */
public final class LocaleListApi {
    private LocaleListApi() {
    }

    public static android.os.LocaleList forLanguageTags(String tags) {
        return android.os.LocaleList.forLanguageTags(tags);
    }
}
