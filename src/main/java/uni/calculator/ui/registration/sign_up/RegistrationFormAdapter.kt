/*
 * Lists FormItem values as rows in the registration bottom sheet and keeps one row highlighted.
 * checkedPos starts from the first item and is updated by the click handler in BottomSheetVH. That
 * handler rebinds the old and new rows and forwards the tapped item to itemClickListener.
 * onBindViewHolder styles each row from checkedPos alone, so the highlight follows from that
 * single field.
 */
package uni.calculator.ui.registration.sign_up

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import uni.calculator.R
import uni.calculator.data.remote.model.FormItem
import uni.calculator.utils.GenericAdapterCallback

class RegistrationFormAdapter(
    val context: FragmentActivity,
    val list: ArrayList<FormItem>?
) : RecyclerView.Adapter<RegistrationFormAdapter.BottomSheetVH>() {
    /**
     * Stays null until setAdapterItemClickListener is called; clicks still move the highlight
     * without it.
     */
    internal var itemClickListener: GenericAdapterCallback<FormItem>? = null
    private var typeface: Typeface? = null
    // The selected position is stored on the first item of the list
    var checkedPos = list?.firstOrNull()?.checkedPos ?: -1

    init {
        // Loaded once and reused for every row, with only the style switching between bold and
        // normal.
        typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetVH {
        return BottomSheetVH(
            LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_certificate, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(vh: BottomSheetVH, position: Int) {
        // Both branches set colour, typeface and background, because a recycled holder keeps
        // whatever styling its previous row had.
        val item = list?.get(position)
        vh.itemView.findViewById<TextView>(R.id.tvColor).text = item?.value
        if (checkedPos == position) {
            vh.itemView.findViewById<TextView>(R.id.tvColor).setTextColor(ContextCompat.getColor(context, R.color.darkFont))
            vh.itemView.findViewById<TextView>(R.id.tvColor)
                    .setTypeface(typeface, Typeface.BOLD)
            vh.itemView.findViewById<LinearLayout>(R.id.rlColor).background =
                ContextCompat.getDrawable(context, R.drawable.selected_filter)
        } else {
            vh.itemView.findViewById<TextView>(R.id.tvColor).setTextColor(ContextCompat.getColor(context, R.color.grey_font))
            vh.itemView.findViewById<TextView>(R.id.tvColor)
                    .setTypeface(typeface, Typeface.NORMAL)
            vh.itemView.findViewById<LinearLayout>(R.id.rlColor).background =
                    ContextCompat.getDrawable(context, R.drawable.unselected_filter)
        }
    }

    inner class BottomSheetVH(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<LinearLayout>(R.id.rlColor).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // Negative (NO_POSITION) while the holder is detached or its position is
                    // pending; such clicks, and clicks on a null list, are ignored.
                    val adapterPosition = adapterPosition
                    val data = list
                    if (adapterPosition < 0 || data == null) return
                    // Rebinds the previous row so it loses the highlight; for example, moving from
                    // row 2 to row 4 rebinds row 2 here and row 4 below.
                    if (checkedPos != -1) {
                        notifyItemChanged(checkedPos)
                    }
                    // Written back to the first item, which the constructor reads, so a new
                    // adapter over the same item objects starts with this row highlighted.
                    data[0].checkedPos = adapterPosition
                    checkedPos = adapterPosition
                    notifyItemChanged(checkedPos)
                    if (itemClickListener != null) {
                        // Passes the position, the tapped item and an empty action string.
                        itemClickListener!!.onAdapterItemClick(
                            adapterPosition,
                            data[adapterPosition],
                            ""
                        )
                    }
                }
            })
        }
    }

    fun setAdapterItemClickListener(itemClickListener: GenericAdapterCallback<FormItem>) {
        this.itemClickListener = itemClickListener
    }
}
