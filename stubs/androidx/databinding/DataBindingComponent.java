// Stand-in for the class the data-binding compiler generates for the app (no @BindingAdapter of the
// code needs an instance, so it has no methods).
package androidx.databinding;

public interface DataBindingComponent {
}
