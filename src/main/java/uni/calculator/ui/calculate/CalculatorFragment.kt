/*
 * Loads a form of option lists from the server, shows each list on a wheel, and turns the wheel
 * positions, three switches and checked certificates into a search request whose result opens
 * PriceActivity. onViewCreated wires the listeners and requests the form. onSuccess then stores
 * calculatorData, fills the wheels through setCalculatorData and setWheelView, and builds the
 * certificate list. The triple X, double X and VG switches move the cut, polish and symmetry
 * wheels through onCheckedChanged, while the wheel listeners set the X switches back, so each side
 * drives the other. Get Price, Reset and checking a switch read calculatorData, so they rely on
 * the form having loaded first.
 */
package uni.calculator.ui.calculate

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zyyoona7.wheel.WheelView

import retrofit2.Response

import uni.calculator.R
import uni.calculator.data.DataManager
import uni.calculator.data.remote.ResponseHandler
import uni.calculator.data.remote.model.BaseResponse
import uni.calculator.data.remote.model.calculator.CalculatorData
import uni.calculator.data.remote.model.calculator.KeyValueItem
import uni.calculator.data.remote.model.calculator.SsearchParameters
import uni.calculator.data.remote.model.priceData.PriceData
import uni.calculator.ui.base.BaseFragment
import uni.calculator.utils.constants.APIConstants
import uni.calculator.utils.constants.API_TAG
import uni.calculator.utils.constants.AppConstants

/**
 * Serves as its own ResponseHandler for both requests, which are told apart by API_TAG. It is also
 * the listener for the three switches and the two buttons.
 */
class CalculatorFragment :
    BaseFragment(),
    ResponseHandler,
    CompoundButton.OnCheckedChangeListener,
View.OnClickListener{

    /**
     * Form data from the CALCULATOR_FORM response. Wheel positions are used as indexes into its
     * lists, both here and in setSearchFilters.
     */
    private lateinit var calculatorData: CalculatorData
    /**
     * Replaced by each setSearchFilters call; onSuccess sends the latest one as FILTER_PARAMS.
     */
    private lateinit var parameters:SsearchParameters
    private lateinit var  adapter: CertLabFilterAdapter
    /**
     * Taken from the same response as calculatorData. The certificate adapter shows it, and Reset
     * clears its isChecked flags.
     */
    private lateinit var certificateList : List<KeyValueItem>
  /**
   * Position of the shape wheel right after it is filled. The shape listener compares against it
   * to choose between the triple X and double X switches and to enable or disable the cut wheel.
   */
  private var DEFAULT_SHAPE: Int = 0
    /**
     * Reset to 0 by each setWheelView call, so a list with no isDefault entry starts at its first.
     */
    private var DEFAULT_SELECTED: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_calculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity.setTitle(R.string.calculator)

        // The listeners go on before getCalculatorForm, so switch changes made by setWheelView
        // while filling the wheels already reach onCheckedChanged.
        requireView().findViewById<SwitchCompat>(R.id.swTripleX).setOnCheckedChangeListener(this)
        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).setOnCheckedChangeListener(this)
        requireView().findViewById<SwitchCompat>(R.id.swVG).setOnCheckedChangeListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnGetPrice).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnResetPrice).setOnClickListener(this)
        getCalculatorForm()
    }

    private fun getCalculatorForm(){
        // When offline, nothing is sent and no message is shown here. Once a request is sent,
        // onSuccess or onFailure hides the progress shown here.
        if(mActivity.isOnline()) {
            mActivity.showProgress()
            DataManager.getInstance()
                .calculatorForm(API_TAG.CALCULATOR_FORM, this@CalculatorFragment)
        }
    }

    private fun getSearchResult(){
        if(mActivity.isOnline()) {
            mActivity.showProgress()
            // The filters are copied into a fresh map. setSearchFilters also replaces parameters,
            // which onSuccess reads when the reply arrives.
            val map = HashMap<String, Any?>()
            map.putAll(setSearchFilters())
            DataManager.getInstance()
                .getSearchResult(API_TAG.SEARCH_RESULT, map, this)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnGetPrice -> {
                getSearchResult()
            }
            // Refills every wheel from calculatorData, which unchecks VG and puts each wheel back
            // on its isDefault entry. It then clears every certificate and redraws the list.
            R.id.btnResetPrice -> {
                setCalculatorData()
                // certificateList and calculatorData.certificate are both taken from the same
                // response, so this clears the flags that setSearchFilters reads.
                certificateList.forEach { it.isChecked = false }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both replies arrive here, and the progress is hidden first whatever the outcome. The body is
     * cast without a check to the type that the tag implies.
     */
    override fun onSuccess(tag: API_TAG?, response: Response<*>?) {
        mActivity.hideProgress()
        when (tag) {
            API_TAG.CALCULATOR_FORM -> {
                val resp = response?.body() as BaseResponse<CalculatorData>
                if (resp.status==APIConstants.API_SUCCESS){
                    calculatorData = resp.data
                    certificateList = resp.data.certificate
                    // The form container is made visible only here, on a successful status. Any
                    // other status leaves it as it was and shows resp.msg as a toast.
                    requireView().findViewById<RelativeLayout>(R.id.parentLt).visibility = View.VISIBLE
                    setCalculatorData()
                    setCertificateAdapter()
                }else{
                    mActivity.showToast(resp.msg)
                }
            }
            API_TAG.SEARCH_RESULT -> {
                val searchResponse = response?.body() as BaseResponse<PriceData>
                // On success, PriceActivity gets the price data, the filter map, the parameters
                // object and the display value, not the key, of the chosen carat range.
                if(searchResponse .status==APIConstants.API_SUCCESS){
                    // setSearchFilters runs again inside this chain, before FILTER_PARAMS is
                    // read. So parameters and MAP_PARAMS both reflect the wheels at the moment of
                    // the response.
                    startActivity(Intent(mActivity, PriceActivity::class.java)
                        .putExtra(AppConstants.PRICE_DATA,searchResponse.data as Parcelable)
                        .putExtra(AppConstants.MAP_PARAMS,setSearchFilters())
                        .putExtra(AppConstants.FILTER_PARAMS, parameters)
                        .putExtra(AppConstants.FILTER_RANGE,calculatorData.caratRange?.get(  requireView().findViewById<WheelView<Any>>(R.id.wheelViewCarat).getSelectedItemPosition())?.value
                        )
                    )
                }else{
                     mActivity.showToast(searchResponse.msg)
                }
            }
            else -> {}
        }
    }

   /**
    * Unchecking VG comes first. With its listener attached, that runs updateVG(false), which
    * changes nothing. Each wheel is then filled and set to its isDefault entry. Shape is filled
    * first, so DEFAULT_SHAPE is set before any shape listener compares against it.
    */
   private fun setCalculatorData(){
       val swVG = requireView().findViewById<SwitchCompat>(R.id.swVG)
       swVG.isChecked = false
       setWheelView(calculatorData.shape as List<KeyValueItem>,requireView().findViewById<WheelView<Any>>(R.id.wheelViewShape))
       setWheelView(calculatorData.caratRange as List<KeyValueItem>,requireView().findViewById<WheelView<Any>>(R.id.wheelViewCarat))
       setWheelView(calculatorData.colorWhite as List<KeyValueItem>,requireView().findViewById<WheelView<Any>>(R.id.wheelViewColor))
       setWheelView(calculatorData.clarity as List<KeyValueItem>,requireView().findViewById<WheelView<Any>>(R.id.wheelViewClarity))
       setWheelView(calculatorData.cut,requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut))
       setWheelView(calculatorData.polish,requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish))
       setWheelView(calculatorData.symmetry,requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry))
       setWheelView(calculatorData.fluorescence as List<KeyValueItem>,requireView().findViewById<WheelView<Any>>(R.id.wheelViewFluor))
   }

    /**
     * Shows certificateList as a horizontal list. Each form load builds a new adapter and replaces
     * the earlier one.
     */
    private fun setCertificateAdapter(){
        adapter =  CertLabFilterAdapter(mActivity,certificateList)
        requireView().findViewById<RecyclerView>(R.id.certLabView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.certLabView).layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL, false)
    }
    /**
     * Fills one wheel with the value text of itemList and selects the entry flagged isDefault. If
     * several entries are flagged, the last one wins. It then re-derives the X switch states, sets
     * DEFAULT_SHAPE when the wheel is the shape wheel, and installs the wheel's selection
     * listener. Example: values S, M, L with M flagged give items [S, M, L] and position 1.
     */
    private fun setWheelView(itemList: List<KeyValueItem>, wheelViewMain: WheelView<Any>) {
        val items = ArrayList<String>()
        DEFAULT_SELECTED = 0
        for (i in 0 until itemList.size) {
            // Entries with a null value are left out of the wheel's items.
            itemList[i].value?.let {
                items.add(it)
            }
            if (itemList[i].isDefault)
                DEFAULT_SELECTED = i
        }
        wheelViewMain.setData(items as List<Any>?)
        wheelViewMain.selectedItemPosition = DEFAULT_SELECTED

        // For the shape wheel, the landed position becomes the default shape. If it matches
        // DEFAULT_SELECTED, triple X is shown and double X is hidden.
        if(wheelViewMain.id == requireView().findViewById<WheelView<Any>>(R.id.wheelViewShape).id){
            DEFAULT_SHAPE = requireView().findViewById<WheelView<Any>>(R.id.wheelViewShape).selectedItemPosition
            if(DEFAULT_SELECTED==DEFAULT_SHAPE){
                requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility = View.VISIBLE
                requireView().findViewById<SwitchCompat>(R.id.swDoubleX).visibility = View.GONE
            }
        }

        // Runs on every call, reading the cut, polish and symmetry wheels as they stand. All three
        // at position 0 checks triple X; otherwise, polish and symmetry at 0 checks double X. A
        // real state change reaches onCheckedChanged, so checking triple X here also runs
        // updateTripleEx(true). No switch is unchecked by this step.
        if(requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition == 0
            && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
            && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0)
            requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked = true
        else if(requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
            && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0)
            requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked = true

        // Each call replaces this wheel's listener. The handler acts only for shape, cut, polish
        // and symmetry, so changes to carat, color, clarity and fluorescence only move the
        // position that setSearchFilters reads.
        wheelViewMain.setOnItemSelectedListener { wheelView, _, position ->
            when(wheelView.id) {
                R.id.wheelViewShape -> {
                    if (DEFAULT_SHAPE == position) { // default shape selected
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility = View.VISIBLE
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).visibility = View.GONE

                        // Setting isChecked fires onCheckedChanged only when the state changes.
                        // Turning triple X on here therefore also moves cut, polish and symmetry
                        // to their isDefault entries through updateTripleEx.
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked =
                           requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                        && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0

                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).isClickable = true
                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).isEnabled = true
                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).setSelectedItemTextColor(ContextCompat.getColor(mActivity,R.color.darkFont))
                    }
                    else{   // any other shape selected
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).visibility = View.VISIBLE
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility = View.GONE
                        // For these shapes, double X means cut is off position 0 while polish and
                        // symmetry sit at 0. Example: cut 2, polish 0 and symmetry 0 check it,
                        // while cut 0 leaves it unchecked.
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked =
                          requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition != 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                       && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0

                        // Within this class, the cut wheel is enabled again only when the default
                        // shape is selected.
                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).isClickable = false
                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).isEnabled = false
                        requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).setSelectedItemTextColor(ContextCompat.getColor(mActivity,R.color.rounded_corner_grey))
                    }
                }
                // Whichever X switch is visible is recomputed from the three wheels, with the same
                // rules as in the shape branch.
                R.id.wheelViewCut -> {
                    if(requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility==View.VISIBLE)
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked =
                          requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition == 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0
                    else
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked =
                            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition != 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0
                }
                // Same recomputation as for cut, so a change on any of the three wheels keeps the
                // visible switch in step.
                R.id.wheelViewPolish -> {
                    if(requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility==View.VISIBLE)
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked =
                          requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition == 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0
                    else
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked =
                            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition != 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0

                }
                R.id.wheelViewSymmetry -> {
                    if(requireView().findViewById<SwitchCompat>(R.id.swTripleX).visibility==View.VISIBLE)
                        requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked =
                          requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition == 0
                                    &&  requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                       && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0
                    else
                        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked =
                      requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition != 0
                                    && requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition == 0
                                      && requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition == 0
                }
            }
        }
    }

    /**
     * Runs on every triple X change. Double X is unchecked with its listener detached, so
     * updateDoubleEx does not run and uncheck triple X in turn; the listener is reattached at the
     * end. When the value is true, cut, polish and symmetry move to their first isDefault entries.
     */
    private fun updateTripleEx(value :Boolean){
        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).setOnCheckedChangeListener(null)
        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).isChecked = false
        if (value) {
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).setResetSelectedPosition(true)
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).setResetSelectedPosition(true)
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).setResetSelectedPosition(true)
            // If no entry is flagged isDefault, the wheel stays where it was.
            for (item in 0 until calculatorData.cut.size) {
                if (calculatorData.cut[item].isDefault) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition = item
                    break
                }
            }
            for (item in 0 until calculatorData.polish.size) {
                if (calculatorData.polish[item].isDefault) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition = item
                    break
                }
            }

            for (item in 0 until calculatorData.symmetry.size) {
                if (calculatorData.symmetry[item].isDefault) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition = item
                    break
                }
            }
        }

        requireView().findViewById<SwitchCompat>(R.id.swDoubleX).setOnCheckedChangeListener(this)
    }
    /**
     * Checking VG moves cut, polish and symmetry to the entries keyed VG_ID. A list without that key
     * leaves its wheel unchanged. Unchecking does nothing here.
     */
    private fun updateVG(value :Boolean){
        // VG is also read by setSearchFilters, which adds the second entries of cut, polish and
        // symmetry while it is on. Unlike the X switches, VG does not touch the other switches.
        if (value) {
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).setResetSelectedPosition(true)
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).setResetSelectedPosition(true)
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).setResetSelectedPosition(true)
            for (item in 0 until calculatorData.cut.size) {
                if (calculatorData.cut[item].key == AppConstants.VG_ID) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).selectedItemPosition = item
                    break
                }
            }
            for (item in 0 until calculatorData.polish.size) {
                if (calculatorData.polish[item].key == AppConstants.VG_ID) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition = item
                    break
                }
            }

            for (item in 0 until calculatorData.symmetry.size) {
                if (calculatorData.symmetry[item].key == AppConstants.VG_ID) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition = item
                    break
                }
            }
        }
    }
    /**
     * Mirror of updateTripleEx for double X. Triple X is unchecked with its listener detached.
     * When the value is true, only polish and symmetry move to their isDefault entries, and cut
     * stays where it was.
     */
    private fun updateDoubleEx(value :Boolean){
        requireView().findViewById<SwitchCompat>(R.id.swTripleX).setOnCheckedChangeListener(null)
        requireView().findViewById<SwitchCompat>(R.id.swTripleX).isChecked = false
        if (value) {
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).setResetSelectedPosition(true)
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).setResetSelectedPosition(true)

            for (item in 0 until calculatorData.polish.size) {
                if (calculatorData.polish[item].isDefault) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).selectedItemPosition = item
                    break
                }
            }

            for (item in 0 until calculatorData.symmetry.size) {
                if (calculatorData.symmetry[item].isDefault) {
                    requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).selectedItemPosition = item
                    break
                }
            }
        }

        requireView().findViewById<SwitchCompat>(R.id.swTripleX).setOnCheckedChangeListener(this)
    }

    /**
     * A failed request, whether form or search, hides the progress and shows the server error
     * through showExitDialog. The throwable's message is only printed.
     */
    override fun onFailure(tag: API_TAG?, t: Throwable?) {
        mActivity.hideProgress()
        println(" Calculator Activity p ${t?.message}")
        mActivity.showExitDialog(getString(R.string.server_error),true)
    }

    /**
     * Routes each switch to its update method. X switch changes made in code by setWheelView and
     * the wheel listeners land here too.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){

            R.id.swTripleX -> {
                updateTripleEx(isChecked)
            }
            R.id.swDoubleX -> {
                updateDoubleEx(isChecked)
            }
            R.id.swVG -> {
                updateVG(isChecked)
            }
        }
    }
    /**
     * Builds the request map from the current wheel positions, switches and certificate checks,
     * and rebuilds parameters with the same keys in list form. Each wheel position indexes the
     * matching calculatorData list, and the entry's key, not its value, is sent. Map keys carry an
     * index, so a field with two values appears as cut[0] and cut[1].
     */
    private fun setSearchFilters(): HashMap<String, Any?>{
        val map = HashMap<String, Any?>()
        parameters = SsearchParameters()
        //shape
        map["shape[0]"] = calculatorData.shape?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewShape).getSelectedItemPosition()
            )?.key
        // If a list in SsearchParameters is null, the ?. skips this add, while the map still gets
        // the key.
        parameters.shape?.add(calculatorData.shape?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewShape).getSelectedItemPosition()
        )?.key)
        //carat
        map["carat_range[0]"] = calculatorData.caratRange?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCarat).getSelectedItemPosition()
        )?.key
        parameters.caratRange?.add(calculatorData.caratRange?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewCarat).getSelectedItemPosition()
        )?.key)
        //color
        map["color_white[0]"] = calculatorData.colorWhite?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewColor).getSelectedItemPosition()
        )?.key
        parameters.colorWhite?.add(calculatorData.colorWhite?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewColor).getSelectedItemPosition()
        )?.key)
        //clarity
        map["clarity[0]"] =calculatorData.clarity?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewClarity).getSelectedItemPosition()
        )?.key
        parameters.clarity?.add(calculatorData.clarity?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewClarity).getSelectedItemPosition()
        )?.key)
        //cut
        if (parameters.shape[0]=="1"){
            // Cut is sent only when the chosen shape's key is "1". For other shapes, the cut wheel
            // is disabled and cut[0] is left out of both the map and parameters.
            map["cut[0]"] =calculatorData.cut[
                requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).getSelectedItemPosition()
                ].key
            parameters.cut?.add(calculatorData.cut[
                requireView().findViewById<WheelView<Any>>(R.id.wheelViewCut).getSelectedItemPosition()
            ].key)
        }
        //polish
        map["polish[0]"] =calculatorData.polish[
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).getSelectedItemPosition()].key
        parameters.polish?.add(calculatorData.polish[
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewPolish).getSelectedItemPosition()].key)
        //symm
        map["symmetry[0]"] = calculatorData.symmetry[
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).getSelectedItemPosition()
        ].key
        parameters.symmetry?.add(calculatorData.symmetry[
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewSymmetry).getSelectedItemPosition()
        ].key)
        //VG
        if (requireView().findViewById<SwitchCompat>(R.id.swVG).isChecked) {
            // With VG on, the entry at index 1 of each list is added as a second value, whatever
            // the wheels show. Example: cut on position 0 sends the keys of entries 0 and 1. Each
            // of these lists needs at least two entries.
            map["cut[1]"] = calculatorData.cut[1].key
            parameters.cut?.add(calculatorData.cut[1].key)
            map["polish[1]"] = calculatorData.polish[1].key
            parameters.polish?.add(calculatorData.polish[1].key)
            map["symmetry[1]"] = calculatorData.symmetry[1].key
            parameters.symmetry?.add(calculatorData.symmetry[1].key)
        }
        //flour
        map["fluorescence[0]"] = calculatorData.fluorescence?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewFluor).getSelectedItemPosition()
        )?.key
        parameters.fluorescence?.add(calculatorData.fluorescence?.get(
            requireView().findViewById<WheelView<Any>>(R.id.wheelViewFluor).getSelectedItemPosition()
        )?.key)
        // certificate
        for (i in calculatorData.certificate){
            // Each checked certificate takes the next index, as parameters.certificate collects
            // them.
            if (i.isChecked) {
                map["certificate[${parameters.certificate.size}]"] = i.key
                parameters.certificate?.add(i.key)
            }
        }

        // The search type and tscat_id are fixed at 1 for every request from this screen.
        parameters.stoneSearchType=1

        map["tscat_id"] = 1
        map["stone_search_type"] = 1
        // The full map is printed on every call, including the second call made from onSuccess.
        println("search $map")
        return map
    }
}
