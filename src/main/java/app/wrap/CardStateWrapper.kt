package app.wrap

import children.api.ChildrenApi

/**
 * Only carries a ChildrenApi reference; callers use wrapped directly.
 */
class CardStateWrapper(
    val wrapped: ChildrenApi
)
