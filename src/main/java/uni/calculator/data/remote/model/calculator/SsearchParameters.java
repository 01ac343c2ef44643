/*
 * Holds one set of stone search filters as a mutable bean. Gson maps it to and from JSON through
 * the @SerializedName keys, and Android can write it into a Parcel for passing between components.
 * Fields with from/to names hold paired bounds as text, multi-choice values are lists of strings,
 * and every other field is a string, apart from stoneSearchType, which is an int. Callers fill it
 * through the setters, then serialize it with Gson or parcel it. On the receiving side, CREATOR
 * calls the Parcel constructor, which reads the values back in exactly the order writeToParcel
 * wrote them. Getters return the stored list objects themselves, so edits made through a returned
 * list change this object.
 */
package uni.calculator.data.remote.model.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a String or a List<String> except stoneSearchType, an int. Field initializers
 * give a fresh instance empty strings and empty lists rather than nulls; allRank is the one field
 * with no initializer, so it starts as null. The class does no validation or normalization.
 * Whatever a setter or Gson stores is exactly what gets serialized or parcelled.
 */
public class SsearchParameters implements Parcelable {

    /**
     * Unlike carat_from and carat_to, this and custom_carat_to hold lists. With Gson they become
     * JSON arrays, so an untouched instance sends [] under this key rather than leaving it out.
     */
    @SerializedName("custom_carat_from")
    private List<String> customCaratFrom = new ArrayList<>();

    @SerializedName("inclusion_open_girdle")
    private List<String> inclusionOpenGirdle = new ArrayList<>();

    /**
     * Bounds are kept as text, not numbers, and nothing here parses or compares them. A
     * non-numeric string, or a from value larger than its to value, passes through Gson and the
     * Parcel unchanged. Any checking has to happen where the values are set or where they are
     * read.
     */
    @SerializedName("crown_angle_from")
    private String crownAngleFrom = "";

    /**
     * This and the other all_* fields are single strings, stored and sent exactly as set. An
     * untouched instance sends an empty string under the key.
     */
    @SerializedName("all_clarity")
    private String allClarity = "";

    @SerializedName("color_tabs")
    private String colorTabs = "";

    @SerializedName("inclusion_open_table")
    private List<String> inclusionOpenTable = new ArrayList<>();

    @SerializedName("pavillion_angle_from")
    private String pavillionAngleFrom = "";

    /**
     * certification_number and certification_no_or_stone_id are separate keys. Setting one leaves
     * the other at its own value, which is an empty string by default.
     */
    @SerializedName("certification_number")
    private String certificationNumber = "";

    @SerializedName("depth_to")
    private String depthTo = "";

    @SerializedName("pavillion_depth_to")
    private String pavillionDepthTo = "";

    @SerializedName("carat_tabs")
    private String caratTabs = "";

    @SerializedName("custom_carat_to")
    private List<String> customCaratTo = new ArrayList<>();

    @SerializedName("length_to")
    private String lengthTo = "";

    @SerializedName("carat_price_from")
    private String caratPriceFrom = "";

    /**
     * Stored and sent as given under tscat_id, with no checks.
     */
    @SerializedName("tscat_id")
    private String tscatId = "";

    @SerializedName("all_color")
    private String allColor = "";

    /**
     * List filters such as this one keep their elements in insertion order and allow duplicates,
     * because the field is a plain List. Adding the same value twice sends it twice.
     */
    @SerializedName("symmetry")
    private List<String> symmetry = new ArrayList<>();

    @SerializedName("fluorescence")
    private List<String> fluorescence = new ArrayList<>();

    /**
     * This is a string rather than a boolean. Any text the caller sets, including an empty string,
     * goes into the JSON as that text.
     */
    @SerializedName("count_only")
    private String countOnly = "";

    @SerializedName("pair_id")
    private String pairId = "";

    /**
     * carat_from and carat_to use the snake_case JSON names as their Java names, so their
     * accessors are getCarat_from and setCarat_from. Although they are declared here, the Parcel
     * code writes and reads them last. Their place in this list of fields therefore says nothing
     * about their place in the Parcel layout.
     */
    @SerializedName("carat_from")
    private String carat_from = "";

    @SerializedName("carat_to")
    private String carat_to = "";

    @SerializedName("all_carat")
    private String allCarat = "";

    @SerializedName("shape")
    private List<String> shape = new ArrayList<>();

    /**
     * allRank has no initializer, so it stays null until set. With Gson's default settings a null
     * field is left out of the JSON, while the empty-string defaults of the other fields are
     * written out. writeString and readString carry the null through a Parcel as null.
     */
    @SerializedName("all_rank")
    private String allRank;

    @SerializedName("luster")
    private List<String> luster = new ArrayList<>();

    @SerializedName("crown_tabs")
    private String crownTabs = "";

    @SerializedName("color_fancy_intensity")
    private List<String> colorFancyIntensity = new ArrayList<>();

    @SerializedName("rap_price_to")
    private String rapPriceTo = "";

    @SerializedName("table_to")
    private String tableTo = "";

    @SerializedName("ratio_from")
    private String ratioFrom = "";

    @SerializedName("catalog_number")
    private String catalogNumber = "";

    @SerializedName("pavillion_tabs")
    private String pavillionTabs = "";

    @SerializedName("table_from")
    private String tableFrom = "";

    @SerializedName("crown_height_from")
    private String crownHeightFrom = "";

    @SerializedName("inclusion_open_crown")
    private List<String> inclusionOpenCrown = new ArrayList<>();

    @SerializedName("depth_height_from")
    private String depthHeightFrom = "";

    @SerializedName("heart_arrow")
    private String heartArrow = "";

    @SerializedName("inclusion_table_white")
    private List<String> inclusionTableWhite = new ArrayList<>();

    @SerializedName("pavillion_angle_to")
    private String pavillionAngleTo = "";

    @SerializedName("shades")
    private List<String> shades = new ArrayList<>();

    @SerializedName("cut")
    private List<String> cut = new ArrayList<>();

    /**
     * stoneSearchType is the only primitive field, so it can never be null. It is 0 until set or
     * until Gson reads the key. In the Parcel it is written with writeInt between cut and widthTo
     * and read back with readInt at the same step.
     */
    @SerializedName("stone_search_type")
    private int stoneSearchType;

    @SerializedName("width_to")
    private String widthTo = "";

    @SerializedName("extra_facet_pavillion")
    private List<String> extraFacetPavillion = new ArrayList<>();

    @SerializedName("crown_height_to")
    private String crownHeightTo = "";

    @SerializedName("certificate")
    private List<String> certificate = new ArrayList<>();

    @SerializedName("length_from")
    private String lengthFrom = "";

    @SerializedName("total_price_from")
    private String totalPriceFrom = "";

    @SerializedName("depth_from")
    private String depthFrom = "";

    @SerializedName("inclusion_side_white")
    private List<String> inclusionSideWhite = new ArrayList<>();

    @SerializedName("color_fancy")
    private List<String> colorFancy = new ArrayList<>();

    @SerializedName("certification_no_or_stone_id")
    private String certificationNoOrStoneId = "";

    @SerializedName("carat_custom_range")
    private List<String> caratCustomRange = new ArrayList<>();

    @SerializedName("carat_price_to")
    private String caratPriceTo = "";

    @SerializedName("culet_condition")
    private List<String> culetCondition = new ArrayList<>();

    @SerializedName("inclusion_table_black")
    private List<String> inclusionTableBlack = new ArrayList<>();

    @SerializedName("inclusion_eye_clean")
    private List<String> inclusionEyeClean = new ArrayList<>();

    @SerializedName("girdle_to")
    private String girdleTo = "";

    /**
     * Stored as a string and sent as is. Nothing in this class acts on its value or clears other
     * fields.
     */
    @SerializedName("reset_search")
    private String resetSearch = "";

    @SerializedName("color_fancy_overtone")
    private List<String> colorFancyOvertone = new ArrayList<>();

    @SerializedName("ratio_to")
    private String ratioTo = "";

    @SerializedName("depth_height_to")
    private String depthHeightTo = "";

    @SerializedName("width_from")
    private String widthFrom = "";

    @SerializedName("inclusion_open_pavillion")
    private List<String> inclusionOpenPavillion = new ArrayList<>();

    @SerializedName("crown_angle_to")
    private String crownAngleTo = "";

    @SerializedName("pavillion_depth_from")
    private String pavillionDepthFrom = "";

    @SerializedName("color_white")
    private List<String> colorWhite = new ArrayList<>();

    @SerializedName("girdle_from")
    private String girdleFrom = "";

    /**
     * A plain string like countOnly. The bean only carries it, and no method here reads it.
     */
    @SerializedName("show_results")
    private String showResults = "";

    @SerializedName("extra_facet_table")
    private List<String> extraFacetTable = new ArrayList<>();

    @SerializedName("culet_size")
    private List<String> culetSize = new ArrayList<>();

    @SerializedName("clarity")
    private List<String> clarity = new ArrayList<>();

    @SerializedName("inclusion_side_black")
    private List<String> inclusionSideBlack = new ArrayList<>();

    @SerializedName("carat_range")
    private List<String> caratRange = new ArrayList<>();

    @SerializedName("polish")
    private List<String> polish = new ArrayList<>();

    @SerializedName("total_price_to")
    private String totalPriceTo = "";

    @SerializedName("rap_price_from")
    private String rapPriceFrom = "";

    @SerializedName("price_tabs")
    private String priceTabs = "";

    @SerializedName("extra_facet_crown")
    private List<String> extraFacetCrown = new ArrayList<>();

    /**
     * pair_tolerance and pair_tolerance_toggle are independent strings. The class does not tie one
     * to the other, so a tolerance can be set while the toggle is still empty.
     */
    @SerializedName("pair_tolerance")
    private String pairTolerance = "";

    @SerializedName("pair_tolerance_toggle")
    private String pairToleranceToggle = "";

    /**
     * Keeps every field initializer, so a new instance starts with empty strings and lists. Gson
     * uses a no-argument constructor when one exists, so keys missing from the JSON leave these
     * defaults in place.
     */
    public SsearchParameters() {
    }

    /**
     * Rebuilds an instance from a Parcel by reading the values in exactly the order writeToParcel
     * wrote them. A Parcel stores no field names; each readString or createStringArrayList simply
     * takes the next value. Every field is assigned here, so the field initializers do not
     * survive. A list written as null comes back as null rather than empty, and a null string such
     * as an unset allRank comes back as null.
     */
    public SsearchParameters(Parcel in) {
        // The first two reads are lists, matching the first two writeStringList calls in
        // writeToParcel. A string read here instead would misread the layout for every field after
        // it.
        customCaratFrom = in.createStringArrayList();
        inclusionOpenGirdle = in.createStringArrayList();
        crownAngleFrom = in.readString();
        allClarity = in.readString();
        colorTabs = in.readString();
        inclusionOpenTable = in.createStringArrayList();
        pavillionAngleFrom = in.readString();
        certificationNumber = in.readString();
        depthTo = in.readString();
        pavillionDepthTo = in.readString();
        caratTabs = in.readString();
        customCaratTo = in.createStringArrayList();
        lengthTo = in.readString();
        caratPriceFrom = in.readString();
        tscatId = in.readString();
        allColor = in.readString();
        symmetry = in.createStringArrayList();
        fluorescence = in.createStringArrayList();
        countOnly = in.readString();
        pairId = in.readString();
        // allCarat is read straight after pairId, with carat_from and carat_to skipped here.
        // writeToParcel also skips them at this point, so the two sides stay aligned.
        allCarat = in.readString();
        shape = in.createStringArrayList();
        // Can come back as null when the sender never set allRank.
        allRank = in.readString();
        luster = in.createStringArrayList();
        crownTabs = in.readString();
        colorFancyIntensity = in.createStringArrayList();
        rapPriceTo = in.readString();
        tableTo = in.readString();
        ratioFrom = in.readString();
        catalogNumber = in.readString();
        pavillionTabs = in.readString();
        tableFrom = in.readString();
        crownHeightFrom = in.readString();
        inclusionOpenCrown = in.createStringArrayList();
        depthHeightFrom = in.readString();
        heartArrow = in.readString();
        inclusionTableWhite = in.createStringArrayList();
        pavillionAngleTo = in.readString();
        shades = in.createStringArrayList();
        cut = in.createStringArrayList();
        // readInt pairs with writeInt(stoneSearchType). If this line moved up or down, or used
        // readString instead, the fields read after it would take values from the wrong slots. For
        // example, widthTo would get the value written for a neighbouring field.
        stoneSearchType = in.readInt();
        widthTo = in.readString();
        extraFacetPavillion = in.createStringArrayList();
        crownHeightTo = in.readString();
        certificate = in.createStringArrayList();
        lengthFrom = in.readString();
        totalPriceFrom = in.readString();
        depthFrom = in.readString();
        inclusionSideWhite = in.createStringArrayList();
        colorFancy = in.createStringArrayList();
        certificationNoOrStoneId = in.readString();
        caratCustomRange = in.createStringArrayList();
        caratPriceTo = in.readString();
        culetCondition = in.createStringArrayList();
        inclusionTableBlack = in.createStringArrayList();
        inclusionEyeClean = in.createStringArrayList();
        girdleTo = in.readString();
        resetSearch = in.readString();
        colorFancyOvertone = in.createStringArrayList();
        ratioTo = in.readString();
        depthHeightTo = in.readString();
        widthFrom = in.readString();
        inclusionOpenPavillion = in.createStringArrayList();
        crownAngleTo = in.readString();
        pavillionDepthFrom = in.readString();
        colorWhite = in.createStringArrayList();
        girdleFrom = in.readString();
        showResults = in.readString();
        extraFacetTable = in.createStringArrayList();
        culetSize = in.createStringArrayList();
        clarity = in.createStringArrayList();
        inclusionSideBlack = in.createStringArrayList();
        caratRange = in.createStringArrayList();
        polish = in.createStringArrayList();
        totalPriceTo = in.readString();
        rapPriceFrom = in.readString();
        priceTabs = in.readString();
        extraFacetCrown = in.createStringArrayList();
        pairTolerance = in.readString();
        pairToleranceToggle = in.readString();
        // These two come last because writeToParcel writes them after pairToleranceToggle. Any new
        // field must be added at the same position on both sides.
        carat_from = in.readString();
        carat_to = in.readString();
    }

    /**
     * Android finds this object by the exact name CREATOR when it rebuilds a parcelled instance,
     * so the field must stay public, static and final with this name.
     */
    public static final Creator<SsearchParameters> CREATOR = new Creator<SsearchParameters>() {
        @Override
        public SsearchParameters createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new SsearchParameters(in);
        }

        @Override
        public SsearchParameters[] newArray(int size) {
            // Returns an array of the given size filled with nulls. The Parcel code uses it when
            // unpacking an array of these objects.
            return new SsearchParameters[size];
        }
    };

    /**
     * Returns 0 for an instance built with the no-argument constructor when neither a setter nor
     * Gson has supplied a value.
     */
    public int getStoneSearchType() {
        return stoneSearchType;
    }

    public void setStoneSearchType(int stoneSearchType) {
        this.stoneSearchType = stoneSearchType;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this object and whatever is
     * later serialized or parcelled from it.
     */
    public List<String> getCustomCaratFrom() {
        return customCaratFrom;
    }

    /**
     * Stores the given reference without copying. The caller and this object then share the list.
     * Passing null leaves the field null: writeStringList writes a null list, the Parcel
     * constructor reads it back as null, and Gson by default omits the key.
     */
    public void setCustomCaratFrom(List<String> customCaratFrom) {
        this.customCaratFrom = customCaratFrom;
    }

    public List<String> getInclusionOpenGirdle() {
        return inclusionOpenGirdle;
    }

    public void setInclusionOpenGirdle(List<String> inclusionOpenGirdle) {
        this.inclusionOpenGirdle = inclusionOpenGirdle;
    }

    public String getCrownAngleFrom() {
        return crownAngleFrom;
    }

    public void setCrownAngleFrom(String crownAngleFrom) {
        this.crownAngleFrom = crownAngleFrom;
    }

    public String getAllClarity() {
        return allClarity;
    }

    public void setAllClarity(String allClarity) {
        this.allClarity = allClarity;
    }

    public String getColorTabs() {
        return colorTabs;
    }

    public void setColorTabs(String colorTabs) {
        this.colorTabs = colorTabs;
    }

    public List<String> getInclusionOpenTable() {
        return inclusionOpenTable;
    }

    public void setInclusionOpenTable(List<String> inclusionOpenTable) {
        this.inclusionOpenTable = inclusionOpenTable;
    }

    public String getPavillionAngleFrom() {
        return pavillionAngleFrom;
    }

    public void setPavillionAngleFrom(String pavillionAngleFrom) {
        this.pavillionAngleFrom = pavillionAngleFrom;
    }

    public String getCertificationNumber() {
        return certificationNumber;
    }

    public void setCertificationNumber(String certificationNumber) {
        this.certificationNumber = certificationNumber;
    }

    public String getDepthTo() {
        return depthTo;
    }

    public void setDepthTo(String depthTo) {
        this.depthTo = depthTo;
    }

    public String getPavillionDepthTo() {
        return pavillionDepthTo;
    }

    public void setPavillionDepthTo(String pavillionDepthTo) {
        this.pavillionDepthTo = pavillionDepthTo;
    }

    public String getCaratTabs() {
        return caratTabs;
    }

    public void setCaratTabs(String caratTabs) {
        this.caratTabs = caratTabs;
    }

    public List<String> getCustomCaratTo() {
        return customCaratTo;
    }

    public void setCustomCaratTo(List<String> customCaratTo) {
        this.customCaratTo = customCaratTo;
    }

    public String getLengthTo() {
        return lengthTo;
    }

    public void setLengthTo(String lengthTo) {
        this.lengthTo = lengthTo;
    }

    public String getCaratPriceFrom() {
        return caratPriceFrom;
    }

    public void setCaratPriceFrom(String caratPriceFrom) {
        this.caratPriceFrom = caratPriceFrom;
    }

    public String getTscatId() {
        return tscatId;
    }

    public void setTscatId(String tscatId) {
        this.tscatId = tscatId;
    }

    public String getAllColor() {
        return allColor;
    }

    public void setAllColor(String allColor) {
        this.allColor = allColor;
    }

    public List<String> getSymmetry() {
        return symmetry;
    }

    public void setSymmetry(List<String> symmetry) {
        this.symmetry = symmetry;
    }

    public List<String> getFluorescence() {
        return fluorescence;
    }

    public void setFluorescence(List<String> fluorescence) {
        this.fluorescence = fluorescence;
    }

    public String getCountOnly() {
        return countOnly;
    }

    public void setCountOnly(String countOnly) {
        this.countOnly = countOnly;
    }

    public String getPairId() {
        return pairId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    /**
     * The accessor name keeps the underscore of the field carat_from.
     */
    public String getCarat_from() {
        return carat_from;
    }

    public void setCarat_from(String carat_from) {
        this.carat_from = carat_from;
    }

    public String getCarat_to() {
        return carat_to;
    }

    /**
     * Setting an empty string here is not the same as setting null. The empty string is sent under
     * carat_to, while null is dropped by Gson's default settings.
     */
    public void setCarat_to(String carat_to) {
        this.carat_to = carat_to;
    }

    public String getAllCarat() {
        return allCarat;
    }

    public void setAllCarat(String allCarat) {
        this.allCarat = allCarat;
    }

    /**
     * The same live list is returned on every call until setShape replaces it.
     */
    public List<String> getShape() {
        return shape;
    }

    public void setShape(List<String> shape) {
        this.shape = shape;
    }

    /**
     * May return null, unlike most String getters here, because allRank has no initializer.
     */
    public String getAllRank() {
        return allRank;
    }

    /**
     * Any value is accepted, including null and an empty string.
     */
    public void setAllRank(String allRank) {
        this.allRank = allRank;
    }

    public List<String> getLuster() {
        return luster;
    }

    public void setLuster(List<String> luster) {
        this.luster = luster;
    }

    public String getCrownTabs() {
        return crownTabs;
    }

    public void setCrownTabs(String crownTabs) {
        this.crownTabs = crownTabs;
    }

    public List<String> getColorFancyIntensity() {
        return colorFancyIntensity;
    }

    public void setColorFancyIntensity(List<String> colorFancyIntensity) {
        this.colorFancyIntensity = colorFancyIntensity;
    }

    public String getRapPriceTo() {
        return rapPriceTo;
    }

    public void setRapPriceTo(String rapPriceTo) {
        this.rapPriceTo = rapPriceTo;
    }

    public String getTableTo() {
        return tableTo;
    }

    public void setTableTo(String tableTo) {
        this.tableTo = tableTo;
    }

    public String getRatioFrom() {
        return ratioFrom;
    }

    public void setRatioFrom(String ratioFrom) {
        this.ratioFrom = ratioFrom;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public String getPavillionTabs() {
        return pavillionTabs;
    }

    public void setPavillionTabs(String pavillionTabs) {
        this.pavillionTabs = pavillionTabs;
    }

    public String getTableFrom() {
        return tableFrom;
    }

    public void setTableFrom(String tableFrom) {
        this.tableFrom = tableFrom;
    }

    public String getCrownHeightFrom() {
        return crownHeightFrom;
    }

    public void setCrownHeightFrom(String crownHeightFrom) {
        this.crownHeightFrom = crownHeightFrom;
    }

    public List<String> getInclusionOpenCrown() {
        return inclusionOpenCrown;
    }

    public void setInclusionOpenCrown(List<String> inclusionOpenCrown) {
        this.inclusionOpenCrown = inclusionOpenCrown;
    }

    public String getDepthHeightFrom() {
        return depthHeightFrom;
    }

    public void setDepthHeightFrom(String depthHeightFrom) {
        this.depthHeightFrom = depthHeightFrom;
    }

    public String getHeartArrow() {
        return heartArrow;
    }

    public void setHeartArrow(String heartArrow) {
        this.heartArrow = heartArrow;
    }

    public List<String> getInclusionTableWhite() {
        return inclusionTableWhite;
    }

    public void setInclusionTableWhite(List<String> inclusionTableWhite) {
        this.inclusionTableWhite = inclusionTableWhite;
    }

    public String getPavillionAngleTo() {
        return pavillionAngleTo;
    }

    public void setPavillionAngleTo(String pavillionAngleTo) {
        this.pavillionAngleTo = pavillionAngleTo;
    }

    public List<String> getShades() {
        return shades;
    }

    public void setShades(List<String> shades) {
        this.shades = shades;
    }

    /**
     * Returns the live list. Clearing it empties the cut filter for every holder of this object.
     */
    public List<String> getCut() {
        return cut;
    }

    public void setCut(List<String> cut) {
        this.cut = cut;
    }

    public String getWidthTo() {
        return widthTo;
    }

    public void setWidthTo(String widthTo) {
        this.widthTo = widthTo;
    }

    public List<String> getExtraFacetPavillion() {
        return extraFacetPavillion;
    }

    public void setExtraFacetPavillion(List<String> extraFacetPavillion) {
        this.extraFacetPavillion = extraFacetPavillion;
    }

    public String getCrownHeightTo() {
        return crownHeightTo;
    }

    public void setCrownHeightTo(String crownHeightTo) {
        this.crownHeightTo = crownHeightTo;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public String getLengthFrom() {
        return lengthFrom;
    }

    public void setLengthFrom(String lengthFrom) {
        this.lengthFrom = lengthFrom;
    }

    public String getTotalPriceFrom() {
        return totalPriceFrom;
    }

    public void setTotalPriceFrom(String totalPriceFrom) {
        this.totalPriceFrom = totalPriceFrom;
    }

    public String getDepthFrom() {
        return depthFrom;
    }

    public void setDepthFrom(String depthFrom) {
        this.depthFrom = depthFrom;
    }

    public List<String> getInclusionSideWhite() {
        return inclusionSideWhite;
    }

    public void setInclusionSideWhite(List<String> inclusionSideWhite) {
        this.inclusionSideWhite = inclusionSideWhite;
    }

    public List<String> getColorFancy() {
        return colorFancy;
    }

    public void setColorFancy(List<String> colorFancy) {
        this.colorFancy = colorFancy;
    }

    public String getCertificationNoOrStoneId() {
        return certificationNoOrStoneId;
    }

    public void setCertificationNoOrStoneId(String certificationNoOrStoneId) {
        this.certificationNoOrStoneId = certificationNoOrStoneId;
    }

    public List<String> getCaratCustomRange() {
        return caratCustomRange;
    }

    public void setCaratCustomRange(List<String> caratCustomRange) {
        this.caratCustomRange = caratCustomRange;
    }

    public String getCaratPriceTo() {
        return caratPriceTo;
    }

    public void setCaratPriceTo(String caratPriceTo) {
        this.caratPriceTo = caratPriceTo;
    }

    public List<String> getCuletCondition() {
        return culetCondition;
    }

    public void setCuletCondition(List<String> culetCondition) {
        this.culetCondition = culetCondition;
    }

    public List<String> getInclusionTableBlack() {
        return inclusionTableBlack;
    }

    public void setInclusionTableBlack(List<String> inclusionTableBlack) {
        this.inclusionTableBlack = inclusionTableBlack;
    }

    public List<String> getInclusionEyeClean() {
        return inclusionEyeClean;
    }

    public void setInclusionEyeClean(List<String> inclusionEyeClean) {
        this.inclusionEyeClean = inclusionEyeClean;
    }

    public String getGirdleTo() {
        return girdleTo;
    }

    public void setGirdleTo(String girdleTo) {
        this.girdleTo = girdleTo;
    }

    public String getResetSearch() {
        return resetSearch;
    }

    public void setResetSearch(String resetSearch) {
        this.resetSearch = resetSearch;
    }

    public List<String> getColorFancyOvertone() {
        return colorFancyOvertone;
    }

    public void setColorFancyOvertone(List<String> colorFancyOvertone) {
        this.colorFancyOvertone = colorFancyOvertone;
    }

    public String getRatioTo() {
        return ratioTo;
    }

    public void setRatioTo(String ratioTo) {
        this.ratioTo = ratioTo;
    }

    public String getDepthHeightTo() {
        return depthHeightTo;
    }

    public void setDepthHeightTo(String depthHeightTo) {
        this.depthHeightTo = depthHeightTo;
    }

    public String getWidthFrom() {
        return widthFrom;
    }

    public void setWidthFrom(String widthFrom) {
        this.widthFrom = widthFrom;
    }

    public List<String> getInclusionOpenPavillion() {
        return inclusionOpenPavillion;
    }

    public void setInclusionOpenPavillion(List<String> inclusionOpenPavillion) {
        this.inclusionOpenPavillion = inclusionOpenPavillion;
    }

    public String getCrownAngleTo() {
        return crownAngleTo;
    }

    public void setCrownAngleTo(String crownAngleTo) {
        this.crownAngleTo = crownAngleTo;
    }

    public String getPavillionDepthFrom() {
        return pavillionDepthFrom;
    }

    public void setPavillionDepthFrom(String pavillionDepthFrom) {
        this.pavillionDepthFrom = pavillionDepthFrom;
    }

    public List<String> getColorWhite() {
        return colorWhite;
    }

    public void setColorWhite(List<String> colorWhite) {
        this.colorWhite = colorWhite;
    }

    public String getGirdleFrom() {
        return girdleFrom;
    }

    public void setGirdleFrom(String girdleFrom) {
        this.girdleFrom = girdleFrom;
    }

    public String getShowResults() {
        return showResults;
    }

    public void setShowResults(String showResults) {
        this.showResults = showResults;
    }

    public List<String> getExtraFacetTable() {
        return extraFacetTable;
    }

    public void setExtraFacetTable(List<String> extraFacetTable) {
        this.extraFacetTable = extraFacetTable;
    }

    public List<String> getCuletSize() {
        return culetSize;
    }

    public void setCuletSize(List<String> culetSize) {
        this.culetSize = culetSize;
    }

    /**
     * Returns the live list, like the other list getters. A caller that wants to keep the current
     * selection independent of later edits has to copy it.
     */
    public List<String> getClarity() {
        return clarity;
    }

    public void setClarity(List<String> clarity) {
        this.clarity = clarity;
    }

    public List<String> getInclusionSideBlack() {
        return inclusionSideBlack;
    }

    public void setInclusionSideBlack(List<String> inclusionSideBlack) {
        this.inclusionSideBlack = inclusionSideBlack;
    }

    public List<String> getCaratRange() {
        return caratRange;
    }

    public void setCaratRange(List<String> caratRange) {
        this.caratRange = caratRange;
    }

    public List<String> getPolish() {
        return polish;
    }

    public void setPolish(List<String> polish) {
        this.polish = polish;
    }

    public String getTotalPriceTo() {
        return totalPriceTo;
    }

    public void setTotalPriceTo(String totalPriceTo) {
        this.totalPriceTo = totalPriceTo;
    }

    public String getRapPriceFrom() {
        return rapPriceFrom;
    }

    public void setRapPriceFrom(String rapPriceFrom) {
        this.rapPriceFrom = rapPriceFrom;
    }

    public String getPriceTabs() {
        return priceTabs;
    }

    public void setPriceTabs(String priceTabs) {
        this.priceTabs = priceTabs;
    }

    public List<String> getExtraFacetCrown() {
        return extraFacetCrown;
    }

    public void setExtraFacetCrown(List<String> extraFacetCrown) {
        this.extraFacetCrown = extraFacetCrown;
    }

    public String getPairTolerance() {
        return pairTolerance;
    }

    public void setPairTolerance(String pairTolerance) {
        this.pairTolerance = pairTolerance;
    }

    /**
     * Returns whatever string was last set. The class does not check it against pairTolerance.
     */
    public String getPairToleranceToggle() {
        return pairToleranceToggle;
    }

    public void setPairToleranceToggle(String pairToleranceToggle) {
        this.pairToleranceToggle = pairToleranceToggle;
    }

    /**
     * Writes every field in a fixed order: lists with writeStringList, strings with writeString,
     * and stoneSearchType with writeInt. This order is the whole Parcel layout, and the Parcel
     * constructor mirrors it one read per write. A field added, removed or moved here must change
     * the constructor at the same position, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list writes record the size before the elements, so the constructor's
        // createStringArrayList knows how many strings to take. A null list is recorded as such
        // and read back as null.
        parcel.writeStringList(customCaratFrom);
        parcel.writeStringList(inclusionOpenGirdle);
        parcel.writeString(crownAngleFrom);
        parcel.writeString(allClarity);
        parcel.writeString(colorTabs);
        parcel.writeStringList(inclusionOpenTable);
        parcel.writeString(pavillionAngleFrom);
        parcel.writeString(certificationNumber);
        parcel.writeString(depthTo);
        parcel.writeString(pavillionDepthTo);
        parcel.writeString(caratTabs);
        parcel.writeStringList(customCaratTo);
        parcel.writeString(lengthTo);
        parcel.writeString(caratPriceFrom);
        parcel.writeString(tscatId);
        parcel.writeString(allColor);
        parcel.writeStringList(symmetry);
        parcel.writeStringList(fluorescence);
        parcel.writeString(countOnly);
        parcel.writeString(pairId);
        parcel.writeString(allCarat);
        parcel.writeStringList(shape);
        // allRank may be null here. writeString accepts null and the matching readString returns
        // it.
        parcel.writeString(allRank);
        parcel.writeStringList(luster);
        parcel.writeString(crownTabs);
        parcel.writeStringList(colorFancyIntensity);
        parcel.writeString(rapPriceTo);
        parcel.writeString(tableTo);
        parcel.writeString(ratioFrom);
        parcel.writeString(catalogNumber);
        parcel.writeString(pavillionTabs);
        parcel.writeString(tableFrom);
        parcel.writeString(crownHeightFrom);
        parcel.writeStringList(inclusionOpenCrown);
        parcel.writeString(depthHeightFrom);
        parcel.writeString(heartArrow);
        parcel.writeStringList(inclusionTableWhite);
        parcel.writeString(pavillionAngleTo);
        parcel.writeStringList(shades);
        parcel.writeStringList(cut);
        // The only int in the layout. It sits between the writes for cut and widthTo, exactly
        // where the constructor calls readInt.
        parcel.writeInt(stoneSearchType);
        parcel.writeString(widthTo);
        parcel.writeStringList(extraFacetPavillion);
        parcel.writeString(crownHeightTo);
        parcel.writeStringList(certificate);
        parcel.writeString(lengthFrom);
        parcel.writeString(totalPriceFrom);
        parcel.writeString(depthFrom);
        parcel.writeStringList(inclusionSideWhite);
        parcel.writeStringList(colorFancy);
        parcel.writeString(certificationNoOrStoneId);
        parcel.writeStringList(caratCustomRange);
        parcel.writeString(caratPriceTo);
        parcel.writeStringList(culetCondition);
        parcel.writeStringList(inclusionTableBlack);
        parcel.writeStringList(inclusionEyeClean);
        parcel.writeString(girdleTo);
        parcel.writeString(resetSearch);
        parcel.writeStringList(colorFancyOvertone);
        parcel.writeString(ratioTo);
        parcel.writeString(depthHeightTo);
        parcel.writeString(widthFrom);
        parcel.writeStringList(inclusionOpenPavillion);
        parcel.writeString(crownAngleTo);
        parcel.writeString(pavillionDepthFrom);
        parcel.writeStringList(colorWhite);
        parcel.writeString(girdleFrom);
        parcel.writeString(showResults);
        parcel.writeStringList(extraFacetTable);
        parcel.writeStringList(culetSize);
        parcel.writeStringList(clarity);
        parcel.writeStringList(inclusionSideBlack);
        parcel.writeStringList(caratRange);
        parcel.writeStringList(polish);
        parcel.writeString(totalPriceTo);
        parcel.writeString(rapPriceFrom);
        parcel.writeString(priceTabs);
        parcel.writeStringList(extraFacetCrown);
        parcel.writeString(pairTolerance);
        parcel.writeString(pairToleranceToggle);
        // carat_from and carat_to are written last and read last, whatever their place among the
        // field declarations.
        parcel.writeString(carat_from);
        parcel.writeString(carat_to);
    }

    /**
     * Returns 0, meaning the parcelled contents hold no file descriptors. Every value written is a
     * string, a list of strings or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
