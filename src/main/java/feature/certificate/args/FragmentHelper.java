/*
 * Two static helpers. One inflates a layout using a RecyclerView's context; the other points a
 * Bundle at a class's loader and reports whether it has a key.
 */
package feature.certificate.args;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentHelper {

    public static View inflateView(
        RecyclerView view,
        String age,
        int layoutId,
        RecyclerView parent,
        boolean attachToParent
    ) {
        // The context comes from view, while the parent comes from parent. With attachToParent
        // false, the inflated layout's own root is returned unattached.
        View inflated = LayoutInflater.from(view.getContext()).inflate(
        layoutId,
                parent,
                attachToParent
        );

        return inflated;
    }

    public static boolean hasArgument(
        Class cls,
        Bundle bundle,
        String str
    ) {
        // The class loader is set before the check so that later reads of custom Parcelable values
        // from this bundle can find their classes.
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(str);
    }
}
