/*
 * Runs a state, action and effect loop: sendAction emits into a shared flow that one coroutine in
 * viewModelScope collects, passing each action in order to handleAction. Subclasses change state
 * through compare-and-set loops on a StateFlow and push one-off effects through a channel.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<S, A, E> : ViewModel() {

    /**
     * createInitialState runs while the base class is constructed, before subclass properties are
     * initialized, so overrides must not depend on them.
     */
    private val _state = MutableStateFlow(createInitialState())
    val state: StateFlow<S>
        get() = _state.asStateFlow()

    private val actionFlow = MutableSharedFlow<A>()
    /**
     * A rendezvous channel: each send waits for a receiver, and each effect reaches only one
     * collector of effects.
     */
    val effectChannel = Channel<E>()

    abstract fun createInitialState(): S

    abstract fun handleAction(action: A)

    init {
        viewModelScope.launch {
            actionFlow.collect { action ->
                handleAction(action)
            }
        }
    }

    val stateFlow: StateFlow<S>
        get() = state

    val currentState: S
        get() = state.value

    val effects: Flow<E>
        get() = effectChannel.receiveAsFlow()

    fun sendAction(action: A) {
        viewModelScope.launch {
            actionFlow.emit(action)
        }
    }

    fun sendEffect(provide: () -> E) {
        val effect = provide()
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    fun sendEffect(effect: E) {
        sendEffect { effect }
    }

    fun setEffect(effect: E) {
        sendEffect { effect }
    }

    fun setEffect(provide: () -> E) {
        sendEffect(provide)
    }

    fun setState(reduce: S.() -> S) {
        updateState(reduce)
    }

    fun updateState(reduce: S.() -> S) {
        while (true) {
            val current = _state.value
            // Retries until no other update lands between reading and setting, so reduce may run
            // several times.
            if (!_state.compareAndSet(current, reduce(currentState))) continue
            break
        }
    }

    fun reduceState(reduce: (S) -> S) {
        while (true) {
            val current = _state.value
            if (!_state.compareAndSet(current, reduce(current))) continue
            break
        }
    }
}
