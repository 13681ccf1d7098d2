/*
 * Sealed base for news list entries, each identified by a string id.
 */
package app.news2

sealed interface ListItem {
    val id: String
}
