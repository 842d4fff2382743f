/*
 * A pretty-printing writer over a JsonSink that tracks nesting depth and prints a newline plus one
 * indent string per level. Opening a level sets skipNewline, so the next writeNewlineUnlessSkipped
 * consumes that flag instead of breaking the line.
 */
package json.writer;

import composer.AppState;
import app.json.JsonFormat;
import output.JsonSink;

public final class IndentingWriter extends AppState {
    public final JsonFormat config;
    public int indentLevel;

    public IndentingWriter(JsonSink output, JsonFormat config) {
        super(output, 2);
        this.config = config;
    }

    @Override
    public final void indentIncrease() {
        this.skipNewline = true;
        this.indentLevel++;
    }

    @Override
    public final void writeNewline() {
        this.skipNewline = false;
        this.print("\n");
        int level = this.indentLevel;
        // With indentLevel 2 and an indent of two spaces, this prints a newline and then four
        // spaces. A level of zero or below prints the newline alone.
        for (int i = 0; i < level; i++) {
            this.print(this.config.configuration.indent);
        }
    }

    @Override
    public final void writeNewlineUnlessSkipped() {
        if (this.skipNewline) {
            this.skipNewline = false;
        } else {
            this.writeNewline();
        }
    }

    @Override
    public final void writeSpace() {
        this.printChar(' ');
    }

    @Override
    public final void indentDecrease() {
        this.indentLevel--;
    }
}
