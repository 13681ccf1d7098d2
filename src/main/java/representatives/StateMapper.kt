/*
 * Replaces any state with one holding the list given to the constructor.
 */
package representatives

class StateMapper(private val representatives: List<String>)
    : Function1<RepresentativesState, RepresentativesState> {

    /**
     * The incoming state is ignored.
     */
    override fun invoke(state: RepresentativesState): RepresentativesState {
        return RepresentativesState(representatives)
    }
}
