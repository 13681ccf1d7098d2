/*
 * Component contract that supplies a feature with the push, news, user, info and token services,
 * an AuthSession and a Retrofit instance.
 */
package app.card.dependencies

import app.auth.session.AuthSession
import app.network.api.InfoService
import app.network.api.NewsService
import app.network.api.PushService
import app.network.api.TokenApi
import app.network.api.UserService
import core.base.Component
import retrofit2.Retrofit

interface FeatureDependencies : Component {
    val repository: PushService
    val eventBus: NewsService
    val logger: UserService
    val navigator: InfoService
    val preferences: TokenApi
    val dictionary: AuthSession
    val departmentsApi: Retrofit
}
