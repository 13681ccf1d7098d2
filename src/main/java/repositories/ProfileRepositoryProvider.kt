/*
 * Keeps a ProfileRepository from construction and hands back that same reference.
 */
package repositories

import profile.ProfileRepository

class ProfileRepositoryProvider(private val repository: ProfileRepository) {
    fun getProfileRepository() = repository
}
