package unnamed;

/**
 * Single-method mapping from one value to a result, used here for rotation and frame callbacks.
 */
public interface Transform<ParamType, ReturnType> {
    ReturnType apply(ParamType paramtype);
}
