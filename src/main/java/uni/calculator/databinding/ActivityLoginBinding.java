/*
 * Keeps the seven views the implementation finds by id as public final fields, so screens read
 * them directly, for example binding.btnLogin.
 */
package uni.calculator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_login: a field per view with an id. Written by hand in the form the
 * data-binding compiler generates.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Arguments come in the same alphabetical order as the fields; with two TextInputEditText, two
   * TextInputLayout and two TextView among them, a swap in the implementation's call would still
   * compile and wire the wrong views. The base class receives _localFieldCount as the number of
   * observable fields to track.
   */
  protected ActivityLoginBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      Button btnLogin, TextInputEditText etEmail, TextInputEditText etPassword, TextInputLayout tilEmail, TextInputLayout tilPassword, TextView tvForgotPassword, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
  }
}
