// Stand-in for the camera library's selector function type (Fotoapparat's
// Iterable<T>.() -> T?, not served): picks one of the values a camera offers.
package unnamed;

public interface SelectorFunction extends Transform {
}
