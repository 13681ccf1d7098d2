package activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * An abstract class defined to perform a typed activity result request and return parsed result.
 *
 * @param I type of the input required to execute the contract and launch the request.
 * @param O type of the parsed result that the contract returns.
 */
abstract class ActivityResultContract<in I, out O> {

    /**
     * Creates the intent that launches the request.
     *
     * @param context Local context
     * @param input Input given to the contract to perform the request.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts the returned intent and result code to the output [O] of that contract.
     *
     * @param intent Result intent.
     * @param resultCode Result code.
     *
     * @return Result parsed from the intent and the result code.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Returns an optional, synchronous result; `null` unless a contract overrides it.
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): ContractResult<@UnsafeVariance O>? = null

    /**
     * Synchronous result.
     *
     * @param value The result value.
     *
     */
    class ContractResult<T>(val value: T)
}
