package android.databinding;

/**
 * The component that the data-binding compiler writes; every binding adapter of this app is
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
