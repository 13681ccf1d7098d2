package app.di.component

import android.content.Context
import ru.valvaro.android.yanao.App

/**
 * The main component of the App that this context belongs to.
 */
fun Context.findComponent(): MainInjector? = (applicationContext as? App)?.mainComponent
