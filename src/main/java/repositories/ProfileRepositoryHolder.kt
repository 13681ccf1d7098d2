/*
 * Returns the ProfileRepository passed to the constructor, unchanged, on every call.
 */
package repositories

import profile.ProfileRepository

class ProfileRepositoryHolder(private val repository: ProfileRepository) {
    fun getProfileRepository(): ProfileRepository{
        return repository
    }
}
