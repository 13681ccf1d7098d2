package app.wrap

import children.ChildrenRepository

/**
 * Only carries the children repository; callers use it directly.
 */
class CardStateWrapper(
    val repository: ChildrenRepository
)
