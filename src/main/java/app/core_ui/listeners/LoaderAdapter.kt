/*
 * Paging load-state adapter that shows one progress item. Because displayLoadStateAsItem is true
 * only for Loading, the item exists just while a load runs and disappears on NotLoading or Error;
 * the bind check ties the progress view's visibility to that same condition.
 */
package app.core_ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLoaderBinding

class LoaderAdapter : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {

    inner class LoaderViewHolder(val binding: ItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        holder.binding.progress.isVisible = loadState is LoadState.Loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        return LoaderViewHolder(
            ItemLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading
    }

}
