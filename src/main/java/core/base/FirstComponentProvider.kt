/*
 * Gives implementers a non-null `ComponentAccessor`, unlike `BaseViewModel`'s nullable field.
 */
package core.base

import app.card.dependencies.ComponentAccessor

interface FirstComponentProvider {
    val firstComponent: ComponentAccessor
}
