/*
 * Represents a polynomial over a GaloisField as coefficients from the highest degree down, index 0
 * holding the leading term. The constructor keeps that leading term nonzero except for the zero
 * polynomial, which isZero relies on; add, multiplyByMonomial and toString build on that form and
 * on the field's tables.
 */
package codec.reedsolomon;

public final class GenericGFPoly {

    public final GaloisField field;
    /**
     * Never empty; coefficients[0] is 0 only for the one-element zero polynomial, given the
     * trimming in the constructor.
     */
    public final int[] coefficients;

    public GenericGFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Strip leading zero coefficients.
        if (length > 1 && coefficients[0] == 0) {
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[(length - i)];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
            return;
        }
        this.coefficients = coefficients;
    }

    public final GenericGFPoly add(GenericGFPoly other) {
        GaloisField otherField = other.field;
        GaloisField field = this.field;
        // GaloisField defines no equals, so this compares identity: both polynomials must use the
        // same field object.
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] larger = this.coefficients;
            int[] smaller = other.coefficients;
            if (larger.length <= smaller.length) {
                int[] swap = smaller;
                smaller = larger;
                larger = swap;
            }
            int[] sum = new int[larger.length];
            // Aligns the low-order ends, since addition here is XOR: {1, 2, 3} + {5, 6} gives {1,
            // 7, 5}. Equal lengths can cancel the leading term, which the constructor then trims:
            // {3, 4} + {3, 1} gives {5}.
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = larger[i] ^ smaller[i - lengthDiff];
            }
            return new GenericGFPoly(field, sum);
        }
    }

    public final boolean isZero() {
        // One entry suffices because of the trimming invariant.
        return this.coefficients[0] == 0;
    }

    public final GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField field = this.field;
        if (coefficient == 0) {
            return field.zero;
        }
        int[] coefficients = this.coefficients;
        int length = coefficients.length;
        // The trailing degree slots stay 0, shifting every term up: {1, 2} with degree 2 and
        // coefficient 1 gives {1, 2, 0, 0}.
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        int degree = this.coefficients.length;
        while (true) {
            degree--;
            String str = " - ";
            if (degree < 0) {
                return sb.toString();
            }
            // Walks from the highest degree down; a coefficient prints as a power of a from
            // logTable and is left out when it is 1 on a nonzero degree. In the size-16 field, {1,
            // 2, 1} gives x^2 + ax + 1.
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == this.coefficients.length - 1) {
                        str = "-";
                    }
                    sb.append(str);
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    if (coefficient != 0) {
                        int alphaPower = field.logTable[coefficient];
                        if (alphaPower == 0) {
                            sb.append('1');
                        } else if (alphaPower == 1) {
                            sb.append('a');
                        } else {
                            sb.append("a^");
                            sb.append(alphaPower);
                        }
                    } else {
                        field.getClass();
                        throw new IllegalArgumentException();
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
    }
}
