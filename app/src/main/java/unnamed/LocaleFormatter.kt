package unnamed

/** How one search token becomes a term of an address full-text query. */
enum class LocaleFormatter {
    /** The token must match a whole word. */
    WholeWords {
        override fun format(token: String): String = "\"" + token.replace("\"", "\"\"") + "\""
    },

    /** The token may be the start of a word anywhere in the street name. */
    WholeWordsInSentence {
        override fun format(token: String): String = "\"" + token.replace("\"", "\"\"") + "\"*"
    };

    abstract fun format(token: String): String
}
