package uni.calculator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout recycler_item_certificate: a field per view with an id. Written by hand in the form the
 * data-binding compiler generates.
 */
public abstract class RecyclerItemCertificateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlColor;

  @NonNull
  public final TextView tvColor;

  protected RecyclerItemCertificateBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      LinearLayout rlColor, TextView tvColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlColor = rlColor;
    this.tvColor = tvColor;
  }
}
