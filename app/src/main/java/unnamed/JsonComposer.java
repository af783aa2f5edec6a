package unnamed;

/**
 * Writes JSON text to a TextBuffer. This one writes compact text; IndentingWriter adds line breaks
 * and indentation. writingFirst is true right after a level was opened.
 */
public class JsonComposer {
    public final Object writer;
    public boolean writingFirst;

    public JsonComposer(TextBuffer writer) {
        this.writer = writer;
    }

    public void openLevel() {
        this.writingFirst = true;
    }

    public void closeLevel() {
    }

    public void writeNewlineIndent() {
        this.writingFirst = false;
    }

    public void writeItemBreak() {
        this.writingFirst = false;
    }

    public void writeSpace() {
    }

    public void print(char c) {
        ((TextBuffer) this.writer).write(c);
    }

    public void print(String text) {
        ((TextBuffer) this.writer).write(text);
    }
}
