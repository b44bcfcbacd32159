/*
 * Immutable row and column pair with value equality, usable as a hash key.
 */
package unnamed;

public class GridPosition {
    public final int row;
    public final int column;
    public GridPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }
    @Override
    public final boolean equals(Object s) {
        if (s instanceof GridPosition) {
            GridPosition other = (GridPosition) s;
            return row == other.row && column == other.column;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // XOR keeps equal positions on equal hashes, though (1, 2) and (2, 1) share hash 3.
        return row ^ column;
    }
    @Override
    public final String toString() {
        return row + "(" + column + ")";
    }
}
