/*
 * Declares creation of a Handle from an empty marker parameter type.
 */
package unnamed;

public interface Factory {
    Handle create(CreateParams createParams);

    public interface CreateParams {
    }
}
