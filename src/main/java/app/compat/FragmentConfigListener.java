/*
 * Contract with two methods: one registers a listener typed on Configuration, the other attaches
 * an e0_2 instance as fragmentManager.
 */
package app.compat;

import android.content.res.Configuration;

import androidx.fragment.app.e0_2;

public interface FragmentConfigListener {
   void addConfigurationListener(m0.a_2<Configuration> listener);
   void attachFragmentManager(e0_2 fragmentManager);
}
