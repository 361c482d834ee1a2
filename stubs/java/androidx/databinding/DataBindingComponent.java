// Stands in for androidx.databinding's runtime (not served here): the DataBindingComponent that
// data binding generates for a module. This app's layouts use no instance binding adapters, so
// it declares no getters.
package androidx.databinding;

/** Supplies instance binding adapters to the generated bindings; none are needed here. */
public interface DataBindingComponent {
}
