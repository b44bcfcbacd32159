package unnamed;

/**
 * Marks a collection that is read-only from Kotlin's view.
 */
public interface CollectionMarker {
}
