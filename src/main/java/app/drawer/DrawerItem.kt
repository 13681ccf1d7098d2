/*
 * Describes each drawer entry as a title string, an icon, a tint color that defaults to
 * davys_grey, an optional list of child entries and an optional action id. AccountItem and
 * SupportItem are classes built with a children list and serve as expandable groups. The other
 * entries are singleton objects with no children and a set actionId, which is either an R.id
 * navigation action or a plain negative number. DrawerMenu assembles these objects into lists, and
 * DrawerAdapter draws them.
 */
package app.drawer

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ru.valvaro.android.yanao.R

/**
 * Every property is a val, so an entry never changes after construction; the adapter reads
 * titleRes, iconRes, colorRes and children to draw it.
 */
sealed class DrawerItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int = R.color.davys_grey,
    val children: List<DrawerItem> = listOf(),
    @IdRes val actionId: Int? = null
) {

    //<editor-fold desc="Main">
    class AccountItem(children: List<DrawerItem>) : DrawerItem(
        R.string.app_drawer_account,
        R.drawable.ic_drawer_account,
        children = children
    )

    /**
     * DrawerMenu shows this entry at the top level in place of the account group in its last
     * HolderType branch.
     */
    object LoginItem : DrawerItem(
        R.string.app_drawer_login,
        R.drawable.ic_drawer_login,
        actionId = R.id.action_main_to_auth
    )

    /**
     * This is the only entry that overrides the default tint, passing terdiary positionally as
     * colorRes.
     */
    object LogoutItem : DrawerItem(
        R.string.app_drawer_logout,
        R.drawable.ic_drawer_logout,
        R.color.terdiary,
        actionId = -2
    )

    object NotificationsItem : DrawerItem(
        R.string.app_drawer_notifications,
        R.drawable.ic_drawer_notifications,
        actionId = R.id.action_main_to_notifications
    )

    object ProfileItem : DrawerItem(
        R.string.app_drawer_profile,
        R.drawable.ic_drawer_profile,
        actionId = R.id.action_main_to_profile
    )

    object QrCodeItem : DrawerItem(
        R.string.app_drawer_qr_code,
        R.drawable.ic_drawer_qr_code,
        actionId = R.id.action_main_to_qrcode
    )

    object MyServicesItem : DrawerItem(
        R.string.app_drawer_my_services,
        R.drawable.ic_drawer_my_services,
        actionId = R.id.action_main_to_myServices
    )

    object EventsItem : DrawerItem(
        R.string.app_drawer_events,
        R.drawable.ic_drawer_events,
        actionId = R.id.action_main_to_events
    )

    object CardsItem : DrawerItem(
        R.string.app_drawer_cards,
        R.drawable.ic_drawer_cards,
        actionId = R.id.action_main_to_cards
    )

    /**
     * The string resource name begins with a Cyrillic letter that looks like a Latin c, so it must
     * be referenced exactly as written.
     */
    object CertificatesItem : DrawerItem(
        R.string.app_drawer_сertificates,
        R.drawable.ic_drawer_certificates,
        actionId = R.id.action_main_to_certificates_feature
    )

    object ElneRenItem : DrawerItem(
        R.string.app_drawer_social_pass,
        R.drawable.ic_drawer_social_pass,
        actionId = R.id.action_main_to_social_tpass
    )

    object LibraryCardItem : DrawerItem(
        R.string.app_drawer_library_card,
        R.drawable.ic_drawer_library,
        actionId = R.id.action_main_to_library
    )

    object BonusesItem : DrawerItem(
        R.string.app_drawer_bonuses,
        R.drawable.ic_drawer_discount,
        actionId = R.id.action_main_to_discount
    )
    /**
     * This entry appears only in the account group for ordinal 3 in DrawerMenu.
     */
    object LongevityItem : DrawerItem(
        R.string.app_drawer_longevity,
        R.drawable.ic_drawer_longevity,
        actionId = R.id.action_main_to_longevity
    )


    object HelloMirItem : DrawerItem(
        R.string.app_drawer_hello_mir,
        R.drawable.ic_drawer_add_mir,
        actionId = -7
    )

    object ChildrenItem : DrawerItem(
        R.string.app_drawer_children,
        R.drawable.ic_drawer_children,
        actionId = R.id.action_main_to_children
    )

    object SysaLinItem : DrawerItem(
        R.string.app_drawer_how_connect,
        R.drawable.ic_drawer_how_connect,
        actionId = R.id.action_main_to_how_connect
    )

    /**
     * This entry and the next three are children of SupportItem in defaultItems, and each one
     * carries its own negative actionId.
     */
    object FeedbackItem : DrawerItem(
        R.string.app_drawer_user_support_feedback,
        R.drawable.ic_drawer_feedback,
        actionId = -4

    )

    object ChatSupportItem : DrawerItem(
        R.string.app_drawer_user_support_chat,
        R.drawable.ic_drawer_chat,
        actionId = -8

    )

    object FaqItem : DrawerItem(
        R.string.app_drawer_user_support_faq,
        R.drawable.ic_drawer_faq,
        actionId = -5

    )

    object CallSupportItem : DrawerItem(
        R.string.app_drawer_user_support_call,
        R.drawable.ic_drawer_support_call,
        actionId = -3

    )

    /**
     * It has no actionId; it only expands to show its children, which DrawerMenu supplies.
     */
    class SupportItem(children: List<DrawerItem>) : DrawerItem(
        R.string.app_drawer_user_support,
        R.drawable.ic_drawer_support,
        children = children
    )

    object AboutItem : DrawerItem(
        R.string.app_drawer_about,
        R.drawable.ic_drawer_about,
        actionId = R.id.action_main_to_about
    )

    /**
     * Included in every menu, since defaultItems appends it last in all branches.
     */
    object TestSettingsItem : DrawerItem(
        R.string.app_drawer_test_settings,
        R.drawable.ic_drawer_test,
        actionId = -6
    )

    //</editor-fold>
}
