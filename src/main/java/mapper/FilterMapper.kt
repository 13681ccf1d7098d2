package mapper

/**
 * Handed to the services filter's view model, which maps the providers (PSU) to filter rows
 * itself.
 */
class FilterMapper
