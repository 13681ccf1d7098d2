/*
 * Holds the ProfileRepository given at construction and returns that same instance on request.
 */
package repositories

import profile.ProfileRepository

class ProfileRepositoryAccessor(private val repository: ProfileRepository) {
    fun getProfileRepository() = repository
}
