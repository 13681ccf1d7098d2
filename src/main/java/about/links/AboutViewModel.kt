/*
 * Adds no members; all behaviour comes from BaseViewModel typed with AboutFragmentCallback.
 */
package about.links

import app.about.AboutFragmentCallback
import core.base.BaseViewModel

class AboutViewModel : BaseViewModel<AboutFragmentCallback>()
