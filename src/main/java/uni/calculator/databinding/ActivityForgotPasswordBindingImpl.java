/*
 * Finds the three views by id in the constructor, hands them to the abstract binding, then marks
 * itself dirty so the library schedules one rebind; that rebind only clears the dirty flag, after
 * which hasPendingBindings is false until invalidateAll runs again.
 */
package uni.calculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import uni.calculator.R;

/**
 * Implementation of ActivityForgotPasswordBinding. The layout binds no variables, so there is nothing to execute.
 */
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {
  /**
   * Starts at -1, all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btnSend),
        root.findViewById(R.id.etEmail),
        root.findViewById(R.id.tilEmail));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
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
