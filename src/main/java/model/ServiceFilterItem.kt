package model

/**
 * One value of a service history filter (executor, service, sub-service or service type) and
 * whether the user has picked it.
 */
data class ServiceFilterItem(
    val id: String,
    val name: String,
    var isSelected: Boolean = false,
)
