package android.databinding;

/**
 * Written by hand in place of the class that the data-binding compiler generates per app. This
 * layout uses no instance binding adapters, so the component has no members.
 */
public interface DataBindingComponent {
}
