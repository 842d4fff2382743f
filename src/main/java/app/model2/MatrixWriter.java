/*
 * Serves two unrelated uses through the loosely typed matrix and content slots, chosen by
 * constructor. Built from a string, width and offset, it is a byte grid filled with -1, and
 * setModule and setNeighbors write single bits of the string's characters into it. Built from an
 * AppState and bytes, flushClearcut sends the bytes and both counters to the state's logger.
 */
package app.model2;

import logging.AppState;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.pal.d2_2;

import java.util.Arrays;

/** Matrix writer. */
public final class MatrixWriter {
    public final Object matrix;
    public final Object content;
    public int width;
    public int offset;

    public MatrixWriter(AppState appState, byte[] data) {
        this.matrix = appState;
        this.content = data;
    }

    /**
     * Writes 1 at row x, column y (index x*width+y) if bit (8-length) of character number bit is
     * set, otherwise 0. Length 1 tests mask 128 and length 8 tests mask 1.
     */
    public void setModule(int x, int y, int bit, int length) {
        int width = this.width;
        // A negative row wraps by adding offset and shifts the column by 4-((offset+4)%8). For
        // example, offset 10 gives a shift of 4-6 = -2.
        if (x < 0) {
            x += this.offset;
            y += 4 - ((this.offset + 4) % 8);
        }
        // Runs after the row wrap, so a column pushed negative there also wraps. For example,
        // width 12 gives (12+4)%8 = 0, so the row moves by 4.
        if (y < 0) {
            y += width;
            x += 4 - ((width + 4) % 8);
        }
        ((byte[]) this.matrix)[(x * width) + y] = (((((CharSequence) this.content).charAt(bit) & (1 << (8 - length))) != 0) ? (byte) 1 : (byte) 0);
    }

    /**
     * Spreads the eight bits of one character, most significant first, over an L-shaped block
     * ending at (x, y): two cells in row x-2 and three each in rows x-1 and x.
     */
    public void setNeighbors(int x, int y, int bit) {
        setModule(x - 2, y - 2, bit, 1);
        setModule(x - 2, y - 1, bit, 2);
        setModule(x - 1, y - 2, bit, 3);
        setModule(x - 1, y - 1, bit, 4);
        setModule(x - 1, y, bit, 5);
        setModule(x, y - 2, bit, 6);
        setModule(x, y - 1, bit, 7);
        setModule(x, y, bit, 8);
    }

    /** Sends the stored bytes and counters to the Clearcut logger when it is enabled. */
    public synchronized void flushClearcut() {
        try {
            // Logger calls are skipped entirely while the state is disabled.
            AppState appState = (AppState) this.matrix;
            if (appState.enabled) {
                ((d2_2) appState.logger).zzj((byte[]) this.content);
                ((d2_2) ((AppState) this.matrix).logger).zzi(this.offset);
                ((d2_2) ((AppState) this.matrix).logger).zzg(this.width);
                ((d2_2) ((AppState) this.matrix).logger).zzh();
                ((d2_2) ((AppState) this.matrix).logger).zzf();
            }
        } catch (RemoteException e) {
            // A RemoteException from any logger call is logged at debug level, and the remaining
            // calls in the sequence are skipped.
            Log.d("GASS", "Clearcut log failed", e);
        }
    }

    public MatrixWriter(String content, int width, int offset) {
        this.content = content;
        this.width = width;
        this.offset = offset;
        // The grid has width*offset cells. Filling them with -1 keeps unwritten cells distinct
        // from the 0 and 1 that setModule writes.
        byte[] data = new byte[width * offset];
        this.matrix = data;
        Arrays.fill(data, (byte) -1);
    }

    public MatrixWriter(int offset, int width, String content, String matrix) {
        this.offset = offset;
        this.content = content;
        this.width = width;
        this.matrix = matrix;
    }
}
