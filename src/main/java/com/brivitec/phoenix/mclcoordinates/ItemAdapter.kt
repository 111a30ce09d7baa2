/*
 * Shows Item rows in a RecyclerView, each with a name, direction text, distance label and
 * direction icon. Tapping a name stores that position as selected, rebinds every row so only that
 * row gets the grey highlight, then reports the position to onItemClick.
 */
package com.brivitec.phoenix.mclcoordinates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.pow
import kotlin.math.roundToInt

class ItemAdapter(private var items: MutableList<Item>, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * Null until a name is tapped, so no row starts highlighted.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.nameView.text = items[position].name
        holder.directionString.text = items[position].direction
        holder.itemView.setBackgroundColor(if (selectedPosition == position) Color.LTGRAY else Color.TRANSPARENT) // Highlight selected
        holder.nameView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            onItemClick(position)
        }

        // A negative distance shows a dash and an unrotated circle icon.
        if (items[position].distance < 0){
            holder.distanceView.text = "-"
            holder.directionView.setImageDrawable(ContextCompat.getDrawable(holder.directionView.context, R.drawable.circle))
            holder.directionView.rotation = 0f
        } else {
            // Metres with one decimal, switched to kilometres above 999: 1534.27 gives 1.5km, and
            // 812.34 gives 812.3m.
            holder.distanceView.text = items[position].distance.roundTo(1).toString()+"m"
            if (items[position].distance > 999){
                holder.distanceView.text = (items[position].distance/1000).roundTo(1).toString()+"km"
            }
            // Under 20.1 metres an unrotated spot icon replaces the arrow; otherwise the arrow
            // turns by the bearing, in degrees as View.rotation expects.
            if (items[position].distance < 20.1){
                holder.directionView.setImageDrawable(ContextCompat.getDrawable(holder.directionView.context, R.drawable.spot))
                holder.directionView.rotation = 0f
            } else {
                holder.directionView.setImageDrawable(ContextCompat.getDrawable(holder.directionView.context, R.drawable.direction))
                holder.directionView.rotation = items[position].bearing.toFloat()
            }
        }
    }

    /**
     * Scales, rounds to the nearest integer and scales back: 12.345 with 1 digit gives 123.45,
     * then 123, then 12.3.
     */
    fun Double.roundTo(numFractionDigits: Int): Double {
        val factor = 10.0.pow(numFractionDigits.toDouble())
        return (this * factor).roundToInt() / factor
    }

    override fun getItemCount() = items.size

    /**
     * Clears and refills the constructor's list in place, so any other holder of that list sees
     * the new contents too.
     */
    fun updateList(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.item_name)
        val distanceView: TextView = view.findViewById(R.id.item_distance)
        val directionView: ImageView = view.findViewById(R.id.direction_view)
        val directionString: TextView = view.findViewById(R.id.direction_string)
    }
}
