/*
 * Component contract that exposes a single LinkStore, named router.
 */
package app.card.dependencies

import app.settings.LinkStore
import core.base.Component

interface ComponentAccessor: Component {
    val router: LinkStore
}
