/*
 * Its one function suspends, so callers must invoke it from a coroutine.
 */
package be.garvevel.mobile.domain.usecase

/**
 * Turns a platform link into a url that signs the user in with a one-time password.
 */
interface GetOneTimePasswordUrlUseCase {
    suspend fun getOneTimePasswordUrl(url: String): String
}
