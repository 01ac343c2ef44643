/*
 * Holds the fourteen views of the account screen that the implementation finds by id, as public
 * final fields a screen reads directly, such as binding.tvUserName. Ten of them are TextViews, so
 * the order of the constructor call matters: the implementation must pass them in the same
 * alphabetical order, because a swap still compiles but fills the wrong field.
 */
package uni.calculator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout fragment_my_account: a field per view with an id. Written by hand in the form the
 * data-binding compiler generates.
 */
public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  /**
   * Both ImageView fields share a type too, so ivCompanyImage and ivUserImg are told apart only by
   * their position in the constructor.
   */
  @NonNull
  public final ImageView ivCompanyImage;

  @NonNull
  public final ImageView ivUserImg;

  /**
   * Typed LinearLayout, so container calls such as addView and setOrientation work without a cast.
   */
  @NonNull
  public final LinearLayout llAcct;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvConnType;

  @NonNull
  public final TextView tvLicenseID;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvWebLabel;

  @NonNull
  public final TextView tvWebsite;

  protected FragmentMyAccountBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      Button btnLogout, ImageView ivCompanyImage, ImageView ivUserImg, LinearLayout llAcct, TextView tvAddress, TextView tvAddressLabel, TextView tvCompanyName, TextView tvConnType, TextView tvLicenseID, TextView tvUserEmail, TextView tvUserName, TextView tvUserType, TextView tvWebLabel, TextView tvWebsite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.ivCompanyImage = ivCompanyImage;
    this.ivUserImg = ivUserImg;
    this.llAcct = llAcct;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCompanyName = tvCompanyName;
    this.tvConnType = tvConnType;
    this.tvLicenseID = tvLicenseID;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.tvWebLabel = tvWebLabel;
    this.tvWebsite = tvWebsite;
  }
}
