/*
 * Wires the account binding: the constructor passes the root's views to the abstract class in the
 * order its parameters list them, tags the root with this binding and marks everything dirty.
 * Because the layout binds no variables, executeBindings has no views to update and only clears
 * mDirtyFlags.
 */
package uni.calculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uni.calculator.R;

/**
 * Implementation of FragmentMyAccountBinding. The layout binds no variables, so there is nothing to execute.
 */
public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding {
  private long mDirtyFlags = -1;

  public FragmentMyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btnLogout),
        root.findViewById(R.id.ivCompanyImage),
        root.findViewById(R.id.ivUserImg),
        root.findViewById(R.id.llAcct),
        root.findViewById(R.id.tvAddress),
        root.findViewById(R.id.tvAddressLabel),
        root.findViewById(R.id.tvCompanyName),
        root.findViewById(R.id.tvConnType),
        root.findViewById(R.id.tvLicenseID),
        root.findViewById(R.id.tvUserEmail),
        root.findViewById(R.id.tvUserName),
        root.findViewById(R.id.tvUserType),
        root.findViewById(R.id.tvWebLabel),
        root.findViewById(R.id.tvWebsite));
    root.setTag(null);
    // setRootTag stores the binding on the root view, which lets DataBindingUtil.getBinding find
    // it again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind asks the base class to schedule executeBindings; the flag set just before
    // keeps hasPendingBindings true until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
