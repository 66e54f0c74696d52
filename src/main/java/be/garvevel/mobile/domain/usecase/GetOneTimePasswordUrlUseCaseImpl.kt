/*
 * Returns the one-time password string by passing the given url unchanged to the injected account
 * repository's suspend call.
 */
package be.garvevel.mobile.domain.usecase

import be.garvevel.mobile.network.interfaces.AccountRepository

import javax.inject.Inject

class GetOneTimePasswordUrlUseCaseImpl @Inject constructor(val repository: AccountRepository):GetOneTimePasswordUrlUseCase {
    override suspend fun getOneTimePasswordUrl(url: String): String = repository.getOneTimePassword(url)
}
