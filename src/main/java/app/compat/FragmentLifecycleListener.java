/*
 * Declares two callbacks, onFragmentStarted and onFragmentStopped, each taking a non-null t_2.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.fragment.app.t_2;

public interface FragmentLifecycleListener {
   void onFragmentStarted(@NonNull t_2 fragment);
   void onFragmentStopped(@NonNull t_2 fragment);
}
