/*
 * Inflates a swipe-refresh list with an empty-state panel and feeds it rows through one adapter.
 * Items, skeleton rows and the empty state all pass through show, which stops the refresh spinner,
 * hides the empty state and swaps the whole list. A row's layout id doubles as its view type, so
 * each layout gets holders of its own, and each item fills its view in bind.
 */
package com.dalteza.fusionapplication.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.EventsEmptyState

/** A row of ContentView's list: the layout it inflates and how it fills it. */
interface AdapterItem {
    @get:LayoutRes
    val layoutId: Int

    fun bind(view: View) {}
}

/** A pull-to-refresh list of adapter items, with skeleton rows while loading and an empty state. */
class ContentView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Declared above the view properties because Kotlin runs init blocks and property initializers
     * in order, so the layout is inflated before requireViewById looks up its children.
     */
    init {
        inflate(context, R.layout.view_content, this)
    }

    private val swipeRefresh: SwipeRefreshLayout = requireViewById(R.id.swipeRefresh)
    val recyclerView: CustomRecyclerView = requireViewById(R.id.recyclerView)
    private val emptyState: View = requireViewById(R.id.emptyState)
    /**
     * Made and attached once; later calls only replace the adapter's items.
     */
    private val adapter = ItemAdapter().also { recyclerView.adapter = it }

    /**
     * Adds, so every call stacks one more decoration.
     */
    fun setItemDecorator(decoration: RecyclerView.ItemDecoration) = recyclerView.addItemDecoration(decoration)

    fun onRefresh(action: () -> Unit) = swipeRefresh.setOnRefreshListener { action() }

    fun withItems(items: List<AdapterItem>) = show(items)

    /** A few placeholder rows of this layout. */
    fun withSkeletonLoader(@LayoutRes layout: Int) = show(List(SKELETON_ROWS) { SkeletonItem(layout) })

    fun setEmptyState(state: EventsEmptyState) {
        // Runs first because show hides the empty state; the panel is made visible only
        // afterwards.
        show(emptyList())
        requireViewById<TextView>(R.id.emptyTitle).text = state.title
        requireViewById<TextView>(R.id.emptyMessage).text = state.message
        requireViewById<TextView>(R.id.emptyAction).text = state.action
        emptyState.isVisible = true
    }

    fun emptyStateListener(action: () -> Unit) = requireViewById<View>(R.id.emptyAction).setOnClickListener { action() }

    @Suppress("NotifyDataSetChanged")
    private fun show(items: List<AdapterItem>) {
        swipeRefresh.isRefreshing = false
        emptyState.isVisible = false
        adapter.items = items
        // Redraws every row, as nothing compares the old and new lists.
        adapter.notifyDataSetChanged()
    }

    private class SkeletonItem(override val layoutId: Int) : AdapterItem

    private class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<AdapterItem> = emptyList()

        override fun getItemCount() = items.size

        // A skeleton row gets a view type of its own, so its grey rows are never bound as real ones.
        override fun getItemViewType(position: Int) = items[position].let { if (it is SkeletonItem) -it.layoutId else it.layoutId }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Math.abs undoes a skeleton's negation; app resource ids are positive, so a negative
            // view type marks a skeleton and gets the grey background.
            val view = LayoutInflater.from(parent.context).inflate(Math.abs(viewType), parent, false)
            if (viewType < 0) view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.skeleton))
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bind(holder.itemView)
    }

    private companion object {
        const val SKELETON_ROWS = 4
    }
}
