/*
 * Holds a growable raw list of polynomials over one field, seeded with the constant polynomial 1.
 */
package codec.reedsolomon;

import java.util.ArrayList;

public final class GeneratorPolyCache {

    public final ArrayList generators;

    public GeneratorPolyCache(GaloisField field) {
        ArrayList arrayList = new ArrayList();
        this.generators = arrayList;
        arrayList.add(new GenericGFPoly(field, new int[]{1}));
    }
}
