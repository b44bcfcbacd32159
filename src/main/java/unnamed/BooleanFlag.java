package unnamed;

/**
 * Holds a single boolean value.
 */
public final class BooleanFlag {
	/**
	 * Final field: the value cannot change after construction.
	 */
	public final boolean enabled;

	public BooleanFlag(boolean enabled) {
		this.enabled = enabled;
	}
}
