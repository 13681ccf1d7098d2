/*
 * Gives implementers a non-null `FeatureDependencies`, unlike `BaseViewModel`'s nullable field.
 */
package core.base

import app.card.dependencies.FeatureDependencies

interface SecondComponentProvider {
    val secondComponent: FeatureDependencies
}
