/*
 * Singleton footer entry for the list, with the fixed id Footer.
 */
package app.news2

object FooterItem : ListItem {
    override val id: String = "Footer"
}
