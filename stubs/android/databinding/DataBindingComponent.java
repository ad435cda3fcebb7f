/*
 * Stand-in for the data binding runtime's DataBindingComponent. The bindings only pass it on.
 */
package android.databinding;

public interface DataBindingComponent {
}
