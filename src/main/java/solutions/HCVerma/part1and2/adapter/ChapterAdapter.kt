/*
 * Binds each ChapterModel's number and name into item_chapter rows and reports taps to the
 * listener by adapter position. The caller looks the chapter up in its own list.
 */
package solutions.HCVerma.part1and2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import solutions.HCVerma.part1and2.R
import solutions.HCVerma.part1and2.model.ChapterModel

/**
 * Shows each chapter's number and title; a tap on a row reports that row's position.
 */
class ChapterAdapter(
    private val chapters: ArrayList<ChapterModel>,
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ChapterAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.chapterNumber)
        val title: TextView = view.findViewById(R.id.chapterTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false))
        // The listener is set once per holder and reads adapterPosition at tap time, so a recycled
        // holder reports its current row. During a pending layout change that value can be
        // RecyclerView.NO_POSITION, which is -1.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // chapterno is nullable; a null leaves the number text empty.
        holder.number.text = chapters[position].chapterno
        holder.title.text = chapters[position].chaptername
    }

    override fun getItemCount() = chapters.size
}
