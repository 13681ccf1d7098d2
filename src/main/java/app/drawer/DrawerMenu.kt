/*
 * Picks the drawer entries for a HolderType by its ordinal. Each of the five handled ordinals puts
 * one head entry first, either an AccountItem group or LoginItem, and then appends the shared
 * defaultItems. Because the choice goes by position, reordering the HolderType constants changes
 * which menu a state gets, and any ordinal past 4 throws NoWhenBranchMatchedException.
 */
package app.drawer

import app.drawer.DrawerItem.*
import card.holder.HolderType

object DrawerMenu {

    // Branches follow the declaration order of HolderType.
    fun itemsFor(state: HolderType): List<DrawerItem> = when (state.ordinal) {
        0 -> buildList {
            add(
                AccountItem(
                    listOf(
                        NotificationsItem,
                        ProfileItem,
                        QrCodeItem,
                        CardsItem,
                        MyServicesItem,
                        EventsItem,
                        CertificatesItem,
                        ElneRenItem,
                        LibraryCardItem,
                        LogoutItem,
                    )
                )
            )
            addAll(defaultItems())
        }
        // This is the smallest account group, with only cards and logout.
        1 -> buildList {
            add(
                AccountItem(
                    listOf(
                        CardsItem,
                        LogoutItem,
                    )
                )
            )
            addAll(defaultItems())
        }
        2 -> buildList {
            add(
                AccountItem(
                    listOf(
                        NotificationsItem,
                        ProfileItem,
                        QrCodeItem,
                        CardsItem,
                        MyServicesItem,
                        LogoutItem,
                    )
                )
            )
            addAll(defaultItems())
        }
        // This is the largest group, with thirteen children, and the only branch with
        // HelloMirItem, ChildrenItem and LongevityItem; it lists CertificatesItem before
        // EventsItem.
        3 -> buildList {
            add(
                AccountItem(
                    listOf(
                        NotificationsItem,
                        ProfileItem,
                        QrCodeItem,
                        CardsItem,
                        HelloMirItem,
                        MyServicesItem,
                        ChildrenItem,
                        CertificatesItem,
                        EventsItem,
                        ElneRenItem,
                        LibraryCardItem,
                        LongevityItem,
                        LogoutItem,
                    )
                )
            )
            addAll(defaultItems())
        }
        // There is no account group here, so group index 0 is a flat LoginItem with no expand
        // arrow.
        4 -> buildList {
            add(LoginItem)
            addAll(defaultItems())
        }
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Builds a new list, with a new SupportItem, on each call. Its five entries always follow the
     * head entry, so the head always sits at group index 0.
     */
    fun defaultItems(): List<DrawerItem> = buildList {
        add(SysaLinItem)
        add(BonusesItem)
        add(
            SupportItem(
                listOf(
                    CallSupportItem,
                    FeedbackItem,
                    ChatSupportItem,
                    FaqItem
                )
            )
        )
        add(AboutItem)
        add(TestSettingsItem)
    }
}
