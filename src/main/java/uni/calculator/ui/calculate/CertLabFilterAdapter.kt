/*
 * Shows key–value options as selectable chips and keeps the selection in the isChecked flags of
 * the caller's list, changing those items in place so the caller can read the choice from them.
 * Each bind styles the row's text and background from its flag. A click, handled in the view
 * holder, toggles the clicked item, unchecks every other item and redraws all rows, so after any
 * click at most that one item is checked.
 */
package uni.calculator.ui.calculate

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import uni.calculator.R
import uni.calculator.data.remote.model.calculator.KeyValueItem
import uni.calculator.databinding.RecyclerItemCertificateBinding

class CertLabFilterAdapter(
    val context: Context,
    val certLabList: List<KeyValueItem>
) :
    RecyclerView.Adapter<CertLabFilterAdapter.CertLabVH>() {

    /**
     * Loaded once and shared by all rows instead of being looked up on each bind.
     */
    private var typeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_regular)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertLabVH {
        val binding: RecyclerItemCertificateBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.recycler_item_certificate, parent, false
        )
        return CertLabVH(binding)
    }

    override fun onBindViewHolder(vh: CertLabVH, position: Int) {
        // RecyclerView only passes positions below getItemCount, the list size.
        val certItem = certLabList[position]

        // Both branches set the text colour, the typeface and the background, because a recycled
        // holder would otherwise keep the styling of the row it showed before.
        vh.itemView.findViewById<TextView>(R.id.tvColor).text = certItem.value

        if (certItem.isChecked) {
            vh.itemView.findViewById<TextView>(R.id.tvColor)
                .setTextColor(ContextCompat.getColor(context, R.color.darkFont))
            vh.itemView.findViewById<TextView>(R.id.tvColor).setTypeface(typeface, Typeface.BOLD)
        } else {
            vh.itemView.findViewById<TextView>(R.id.tvColor)
                .setTextColor(ContextCompat.getColor(context, R.color.grey_font))
            vh.itemView.findViewById<TextView>(R.id.tvColor).setTypeface(typeface, Typeface.NORMAL)
        }

        vh.itemView.findViewById<LinearLayout>(R.id.rlColor).background =
            if (certItem.isChecked)
                ContextCompat.getDrawable(context, R.drawable.selected_filter)
            else
                ContextCompat.getDrawable(context, R.drawable.unselected_filter)
    }

    override fun getItemCount(): Int {
        return certLabList.size
    }

    inner class CertLabVH(itemView: RecyclerItemCertificateBinding) :
        RecyclerView.ViewHolder(itemView.root),
        View.OnClickListener {

        init {
            // Only the rlColor container listens for clicks, so taps elsewhere in the row do
            // nothing; the holder acts as its own listener.
            itemView.root.findViewById<LinearLayout>(R.id.rlColor).setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // adapterPosition is negative while the holder is detached or its position is pending
            // after a data change, so such clicks are dropped.
            if (position < 0) return

            when (v.id) {
                R.id.rlColor -> {
                    // With distinct keys and item 1 checked, clicking item 1 unchecks it and
                    // leaves nothing checked, while clicking item 2 checks it and unchecks item 1.
                    for (cert in certLabList) {
                        if (cert.key == certLabList[position].key)
                            certLabList[position].isChecked = !certLabList[position].isChecked
                        else
                            cert.isChecked = false
                    }
                    // Redraws every row, since any of them may have changed.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
