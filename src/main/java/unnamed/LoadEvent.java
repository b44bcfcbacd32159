package unnamed;

/**
 * Marks an event reported to the camera's error callback.
 */
public class LoadEvent {
}
