/*
 * Builds lookup tables for binary finite field arithmetic: the constructor fills expTable with
 * successive doublings reduced by the primitive value and logTable with their inverses, and
 * multiply adds logarithms. GenericGFPoly reads logTable directly and reuses the shared zero
 * polynomial.
 */
package codec.reedsolomon;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);

    public final int primitive;
    public final int size;
    public final GenericGFPoly zero;
    public final int[] expTable;
    public final int[] logTable;
    public final int base;

    static {
        new GaloisField(19, 16, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(301, 256, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(4201, 4096, 1);
    }

    public GaloisField(int primitive, int size, int base) {
        this.primitive = primitive;
        this.size = size;
        this.base = base;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Powers of 2 reduced by the primitive polynomial, and their inverse lookup.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            int doubled = x * 2;
            // Masking with size - 1 needs size to be a power of two. With size 16 and primitive
            // 19, x runs 1, 2, 4, 8, then 16 becomes (16 ^ 19) & 15 = 3.
            x = doubled >= size ? (doubled ^ primitive) & (size - 1) : doubled;
        }
        // logTable[0] stays 0 since zero has no logarithm; multiply returns early for zero
        // instead.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
        new GenericGFPoly(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logTable = this.logTable;
        // Exponents wrap modulo size - 1: with size 16, multiply(2, 4) is expTable[(1 + 2) % 15] =
        // 8.
        return this.expTable[(logTable[a] + logTable[b]) % (this.size - 1)];
    }

    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
