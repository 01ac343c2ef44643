/*
 * Shows a bottom sheet of FormItem choices under a title, both read from the arguments set by
 * getInstance. The caller must call setRegistrationFormListener before the user taps a row. A tap
 * goes from RegistrationFormAdapter to onAdapterItemClick, which passes the item and the stored
 * actionID to that listener and closes the sheet. One sheet class can therefore serve several form
 * fields, told apart by actionID.
 */
package uni.calculator.ui.registration.sign_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uni.calculator.R
import uni.calculator.data.remote.model.FormItem
import uni.calculator.utils.GenericAdapterCallback

class RegistrationBottomFragment : BottomSheetDialogFragment(),
    GenericAdapterCallback<FormItem> {

    /**
     * Implemented by the screen that opened the sheet; actionID tells it which field the chosen
     * item belongs to.
     */
    interface RegistrationFormListener {
        fun onItemSelection(item: FormItem?, actionID: Int?)
    }

    private lateinit var formAdapter: RegistrationFormAdapter

    /**
     * lateinit, so a tap before setRegistrationFormListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formListener: RegistrationFormListener
    /**
     * Stays -1 unless setRegistrationFormListener supplies a value.
     */
    private var actionID = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.common_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvSheetHeader).text = arguments?.getString(FORM_TITLE)
        view.findViewById<LinearLayout>(R.id.llDismiss).setOnClickListener { dismiss() }
        // A missing or null list gives an adapter with no rows.
        val list = arguments?.getParcelableArrayList<FormItem>(FORM_LIST)
        formAdapter = RegistrationFormAdapter(requireActivity(), list)
        view.findViewById<RecyclerView>(R.id.rvOptions).adapter = formAdapter
        formAdapter.setAdapterItemClickListener(this)
    }

    /**
     * position and action are not used; the selection is reported and then the sheet closes.
     */
    override fun onAdapterItemClick(position: Int, data: FormItem, action: String) {
        formListener.onItemSelection(data, actionID)
        dismiss()
    }

    fun setRegistrationFormListener(formListener: RegistrationFormListener, actionID: Int) {
        this.formListener = formListener
        this.actionID = actionID
    }

    companion object {
        const val FORM_LIST = "FORM_LIST"
        const val FORM_TITLE = "FORM_TITLE"

        const val TAG = "REGISTRATION_BOTTOM_FRAGMENT"


        fun getInstance(formTitle: String, formList: ArrayList<FormItem>?): RegistrationBottomFragment {
            val fragment = RegistrationBottomFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(FORM_LIST, formList)
            bundle.putString(FORM_TITLE, formTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
