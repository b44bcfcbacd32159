/*
 * Holds one shared sentinel symbol marking that no decision has been made yet.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class DecisionMarkers {
   public static final Object NO_DECISION = new Symbol("NO_DECISION");
}
