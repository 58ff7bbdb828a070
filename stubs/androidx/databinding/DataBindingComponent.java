package androidx.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (not served here).
 */
public interface DataBindingComponent {
}
