/*
 * Holds one CardRepository given at construction, exposed read-only.
 */
package norbenor

import cardmanagement.CardRepository

class RepositoryWrapper(
    val repository: CardRepository
)
