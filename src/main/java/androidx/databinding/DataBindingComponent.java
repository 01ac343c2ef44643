package androidx.databinding;

/**
 * Supplies binding adapters to bindings. This app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
