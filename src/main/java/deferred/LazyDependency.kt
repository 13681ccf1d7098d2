package deferred

import dagger.Lazy

/** A dependency handed on unresolved: the holder gets it from [lazy] only when it first asks. */
class LazyDependency(val lazy: Lazy<*>)
