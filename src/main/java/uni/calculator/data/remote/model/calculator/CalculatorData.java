/*
 * Gson fills nine lists of KeyValueItem from the calculator response, one per option group, and
 * the class exposes them only through getters; nothing here copies or checks them, so a caller
 * gets the parsed list object itself.
 */
package uni.calculator.data.remote.model.calculator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Option lists of the calculator form, keyed as the search parameters name them. A list missing
 * from the JSON stays null.
 */
public class CalculatorData {
    @SerializedName("shape")
    private List<KeyValueItem> shape;
    /**
     * The SerializedName string, not the field name, picks the JSON key: carat_range fills
     * caratRange, so renaming a field keeps parsing the same while editing the string stops that
     * list from filling.
     */
    @SerializedName("carat_range")
    private List<KeyValueItem> caratRange;
    @SerializedName("color_white")
    private List<KeyValueItem> colorWhite;
    @SerializedName("clarity")
    private List<KeyValueItem> clarity;
    @SerializedName("cut")
    private List<KeyValueItem> cut;
    @SerializedName("polish")
    private List<KeyValueItem> polish;
    @SerializedName("symmetry")
    private List<KeyValueItem> symmetry;
    @SerializedName("fluorescence")
    private List<KeyValueItem> fluorescence;
    @SerializedName("certificate")
    private List<KeyValueItem> certificate;

    public List<KeyValueItem> getShape() {
        return shape;
    }

    public List<KeyValueItem> getCaratRange() {
        return caratRange;
    }

    public List<KeyValueItem> getColorWhite() {
        return colorWhite;
    }

    public List<KeyValueItem> getClarity() {
        return clarity;
    }

    public List<KeyValueItem> getCut() {
        return cut;
    }

    public List<KeyValueItem> getPolish() {
        return polish;
    }

    public List<KeyValueItem> getSymmetry() {
        return symmetry;
    }

    public List<KeyValueItem> getFluorescence() {
        return fluorescence;
    }

    public List<KeyValueItem> getCertificate() {
        return certificate;
    }
}
