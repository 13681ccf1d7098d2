package search

import androidx.appcompat.widget.SearchView

/**
 * A SearchView listener that hands every change of the typed text to onQueryChanged; submitting
 * adds nothing (the change already did).
 */
abstract class QueryTextListener : SearchView.OnQueryTextListener {

    abstract fun onQueryChanged(query: String?)

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        onQueryChanged(newText)
        return true
    }
}

/**
 * The filter-value lists' name for the same listener.
 */
typealias QueryTextChangeListener = QueryTextListener

/**
 * The same listener for callers that take the text as non-null (a cleared field gives "").
 */
abstract class SearchQueryListener : SearchView.OnQueryTextListener {

    abstract fun onQueryChanged(query: String)

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        onQueryChanged(newText.orEmpty())
        return true
    }
}
