/*
 * Lists the seven abilities reachable by deeplink. Each entry ties together four Android resource
 * ids: the deeplink string, the title string, a logo drawable and an icon drawable.
 */
package deeplink.navigation

import ru.valvaro.android.yanao.R

/**
 * All four parameters are Int, so swapping two arguments in an entry still compiles but shows the
 * wrong resource.
 */
enum class AbilityType(val deeplinkRes: Int, val titleRes: Int, val logoRes: Int, val iconRes: Int) {
    EVENTS(
        R.string.deeplink_abilities_events,
        R.string.abilities_classes_events,
        R.drawable.ic_sign_up_logo,
        R.drawable.ic_sign_up
    ),
    CERTIFICATES(
        R.string.deeplink_abilities_certificates,
        R.string.abilities_certificates_title,
        R.drawable.ic_certificates_logo,
        R.drawable.ic_certificates
    ),
    SOCIAL_PASS(
        R.string.deeplink_abilities_social_pass,
        R.string.abilities_social_pass_title,
        R.drawable.ic_social_pass_logo,
        R.drawable.ic_social_pass
    ),
    LONGEVITY(
        R.string.deeplink_abilities_longevity,
        R.string.abilities_longevity_title,
        R.drawable.ic_longevity_logo,
        R.drawable.ic_longevity
    ),
    SERVICES(
        R.string.deeplink_abilities_services,
        R.string.abilities_services_title,
        R.drawable.ic_services_logo,
        R.drawable.ic_services
    ),
    /**
     * The entry name differs from its resources: BONUSES uses the discounts deeplink, title and
     * images.
     */
    BONUSES(
        R.string.deeplink_abilities_discounts,
        R.string.abilities_discounts_title,
        R.drawable.ic_discounts_logo,
        R.drawable.ic_discounts
    ),
    LIBRARY_CARD(
        R.string.deeplink_abilities_library_card,
        R.string.abilities_library_card_title,
        R.drawable.ic_library_card_logo,
        R.drawable.ic_library_card
    )
}
