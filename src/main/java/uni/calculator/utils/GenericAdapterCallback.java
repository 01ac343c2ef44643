package uni.calculator.utils;

/**
 * Reports a tapped list item to the screen that shows the list.
 */
public interface GenericAdapterCallback<T> {
    void onAdapterItemClick(int position, T data, String action);
}
