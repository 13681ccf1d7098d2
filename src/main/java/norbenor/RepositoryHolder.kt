/*
 * Holds one CardRepository passed in at construction.
 */
package norbenor

import cardmanagement.CardRepository

class RepositoryHolder(
    val repository: CardRepository,
)
