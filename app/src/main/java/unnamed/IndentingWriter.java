/*
 * Writes pretty-printed JSON through the inherited writer: openLevel and closeLevel raise and
 * lower indentLevel, and writeNewlineIndent writes a newline and then the configured indent string
 * once per level. writingFirst, set by openLevel, lets writeItemBreak skip the break before a
 * level's first item.
 */
package unnamed;

public final class IndentingWriter extends JsonComposer {
    public int indentLevel;
    public final JsonFormat format;
    public IndentingWriter(TextBuffer composerWriter, JsonFormat format) {
        super(composerWriter);
        this.format = format;
    }

    @Override
    public final void openLevel() {
        writingFirst = true;
        indentLevel += 1;
    }

    @Override
    public final void writeSpace() {
        print(' ');
    }

    @Override
    public final void writeNewlineIndent() {
        writingFirst = false;
        TextBuffer writer = (TextBuffer) this.writer;
        writer.write("\n");
        int level = indentLevel;
        // With indentLevel 2 and an indent of four spaces, eight spaces follow the newline.
        for (int i = 0; i < level; i++) {
            writer.write(format.configuration.indent);
        }
    }

    @Override
    public final void writeItemBreak() {
        if (writingFirst) {
            writingFirst = false;
        } else {
            writeNewlineIndent();
        }
    }

    @Override
    public final void closeLevel() {
        indentLevel--;
    }
}
