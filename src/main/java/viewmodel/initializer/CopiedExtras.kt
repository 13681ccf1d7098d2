package viewmodel.initializer

import androidx.lifecycle.viewmodel.CreationExtras

/** [CreationExtras] that start out as a copy of other extras. */
public class CopiedExtras : CreationExtras {

    /**
     * Starts with no entries.
     */
    public constructor() : this(CreationExtras.Empty)

    /**
     * Copies all entries of [initialExtras].
     */
    public constructor(initialExtras: CreationExtras) {
        // Entries are copied into this object's own map. Keys added here later are not added to
        // initialExtras.
        map.putAll(initialExtras.map)
    }
}
