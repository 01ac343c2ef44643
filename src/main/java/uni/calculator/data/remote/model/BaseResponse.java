/*
 * Generic envelope Gson fills from each API reply: a status string, a message, cart and favourite
 * item counts, and a payload whose type T is set by the Retrofit method signature. The counts stay
 * 0 and data stays null when the reply omits them, and there are no setters.
 */
package uni.calculator.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base Response class with default structure followed
 * in retrofit response.
 */
public class BaseResponse<T> implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("cartItemCount")
    private int cartItemCount = 0;
    @SerializedName("favoriteItemCount")
    private int favoriteItemCount = 0;
    @SerializedName("data")
    private T data = null;

    public int getCartItemCount() {
        return cartItemCount;
    }

    public int getFavoriteItemCount() {
        return favoriteItemCount;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
