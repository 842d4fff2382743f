/*
 * Builds antilog and log tables for a binary Galois field from a primitive polynomial and
 * multiplies elements through them. The six shared field instances are created once when the class
 * loads. GaloisPolynomial keeps a reference to its field and reads logTable when formatting.
 */
package app.galois;

public final class GaloisField {
    public static final GaloisField AZTEC_FIELD_4096;
    public static final GaloisField AZTEC_FIELD_1024;
    public static final GaloisField AZTEC_FIELD_64;
    public static final GaloisField AZTEC_FIELD_16;
    public static final GaloisField QR_CODE_FIELD_256;
    public static final GaloisField DATA_MATRIX_FIELD_256;

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    static {
        AZTEC_FIELD_4096 = new GaloisField(4201, 4096, 1);
        AZTEC_FIELD_1024 = new GaloisField(1033, 1024, 1);
        AZTEC_FIELD_64 = new GaloisField(67, 64, 1);
        AZTEC_FIELD_16 = new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
        DATA_MATRIX_FIELD_256 = new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];

        // Successive powers of 2 come from doubling. A value that reaches size is reduced by XOR
        // with the primitive and masked to size-1. Example for size 16 and primitive 19: 8 doubles
        // to 16, and 16^19=3, so expTable[4]=3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }

        // Stops before size-1 because, for a primitive polynomial, expTable[size-1] is 1 again and
        // would overwrite logTable[1]; logTable[0] keeps its default 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled first.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logarithms add modulo size-1. In GF(16), 2*8 has logs 1+3=4, and expTable[4]=3.
        int logSum = (logTable[a] + logTable[b]) % (size - 1);
        return expTable[logSum];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
