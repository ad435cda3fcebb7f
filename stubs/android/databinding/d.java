/*
 * Stand-in for the data binding runtime's DataBindingComponent, under the obfuscated name the
 * bindings were built against. The bindings only pass it on.
 */
package android.databinding;

public interface d {
}
