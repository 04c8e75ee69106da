package com.zendevia.featuretoggle

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

/**
 * Provides a new lambda to [factoryProvide] of the [DiModule] depending
 * on the state of the toggle associated with [toggleKey].
 *
 * @param toggleKey The unique key associated with the toggle.
 * @param qualifier The qualifier under which the type is provided.
 * @param enableFactoryLambda The lambda to be passed to the [factoryProvide] when the toggle associated with [toggleKey] is enabled.
 * @param disableFactoryLambda The lambda to be passed to the [factoryProvide] when the toggle associated with [toggleKey] is disabled.
 */
inline fun <reified T : Any> DiModule.factoryByFeature(
    toggleKey: String,
    qualifier: String = "",
    noinline enableFactoryLambda: (ParametersHolder) -> T,
    noinline disableFactoryLambda: (ParametersHolder) -> T
) {
    // The toggle is read inside the lambda, so its state is taken each time the container invokes
    // it, not when the module is declared. A missing ToggleHub fails at that point, not at
    // registration.
    val newFactoryLambda: (ParametersHolder) -> T = { paramsHolder ->
        val currentToggleHolder = ParametersHolder()
        val toggleHub: Any = GlobalDiScope.provide(createKey("", ToggleHub::class.java), currentToggleHolder)
            ?: error("No value found for type ${ToggleHub::class.java}")
        val isToggled = (toggleHub as ToggleHub).getFlag(toggleKey)

        if (isToggled)
            enableFactoryLambda(paramsHolder)
        else
            disableFactoryLambda(paramsHolder)
    }
    // Registered under the reified type T, so callers resolve it by T and qualifier just like a
    // plain factory.
    this.factoryProvide(T::class.java, qualifier, newFactoryLambda)
}

/**
 * Provides a new lambda to [singleProvide] of the [DiModule] depending
 * on the state of the toggle associated with [toggleKey].
 *
 * @param toggleKey The unique key associated with the toggle.
 * @param qualifier The qualifier under which the type is provided.
 * @param enableSingleLambda The lambda to be passed to the [singleProvide] when the toggle associated with [toggleKey] is enabled.
 * @param disableSingleLambda The lambda to be passed to the [singleProvide] when the toggle associated with [toggleKey] is disabled.
 */
inline fun <reified T : Any> DiModule.singleByFeature(
    toggleKey: String,
    qualifier: String = "",
    noinline enableSingleLambda: (ParametersHolder) -> T,
    noinline disableSingleLambda: (ParametersHolder) -> T
) {
    // Under a single the toggle is read only when the lambda runs; whichever branch it picks is
    // what the single holds, so later flag changes are not seen through it.
    val newSingleLambda: (ParametersHolder) -> T = { paramsHolder ->
        val currentToggleHolder = ParametersHolder()
        val toggleHub: Any = GlobalDiScope.provide(createKey("", ToggleHub::class.java), currentToggleHolder)
            ?: error("No value found for type ${ToggleHub::class.java}")
        val isToggled = (toggleHub as ToggleHub).getFlag(toggleKey)

        if (isToggled)
            enableSingleLambda(paramsHolder)
        else
            disableSingleLambda(paramsHolder)
    }
    // The default empty qualifier matches an unqualified lookup of T.
    this.singleProvide(T::class.java, qualifier, newSingleLambda)
}

/**
 * Provides a new lambda to [factoryProvide] of the [DiModule] depending on the state of the
 * toggle associated with [toggleKey]. The lambda passed [factoryLambda]
 * includes a [Boolean] parameter that represents the current state of the toggle.
 *
 * @param toggleKey The unique key associated with the toggle.
 * @param qualifier The qualifier under which the type is provided.
 * @param factoryLambda The lambda to be passed to the [factoryProvide]
 * with the state of the toggle associated with [toggleKey].
 */
inline fun <reified T : Any> DiModule.factoryByFeature(
    toggleKey: String,
    qualifier: String = "",
    noinline factoryLambda: (Boolean, ParametersHolder) -> T
) {
    // The current flag is passed in so one lambda can branch itself instead of being given two.
    val newFactoryLambda: (ParametersHolder) -> T = { paramsHolder ->
        val currentToggleHolder = ParametersHolder()
        val toggleHub: Any = GlobalDiScope.provide(createKey("", ToggleHub::class.java), currentToggleHolder)
            ?: error("No value found for type ${ToggleHub::class.java}")
        val isToggled = (toggleHub as ToggleHub).getFlag(toggleKey)
        factoryLambda(isToggled, paramsHolder)
    }
    this.factoryProvide(T::class.java, qualifier, newFactoryLambda)
}

/**
 * Provides a new lambda to [singleProvide] of the [DiModule] depending on the state of the
 * toggle associated with [toggleKey]. The lambda passed [singleLambda] includes
 * a [Boolean] parameter that represents the current state of the toggle.
 *
 * @param toggleKey The unique key associated with the toggle.
 * @param qualifier The qualifier under which the type is provided.
 * @param singleLambda The lambda to be passed to the [singleProvide]
 * with the state of the toggle associated with [toggleKey].
 */
inline fun <reified T : Any> DiModule.singleByFeature(
    toggleKey: String,
    qualifier: String = "",
    noinline singleLambda: (Boolean, ParametersHolder) -> T
) {
    // The flag value seen on the run that builds the single is the one it keeps.
    val newSingleLambda: (ParametersHolder) -> T = { paramsHolder ->
        val currentToggleHolder = ParametersHolder()
        val toggleHub: Any = GlobalDiScope.provide(createKey("", ToggleHub::class.java), currentToggleHolder)
            ?: error("No value found for type ${ToggleHub::class.java}")
        val isToggled = (toggleHub as ToggleHub).getFlag(toggleKey)
        singleLambda(isToggled, paramsHolder)
    }
    this.singleProvide(T::class.java, qualifier, newSingleLambda)
}
