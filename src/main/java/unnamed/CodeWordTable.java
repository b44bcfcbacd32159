/*
 * Holds the codeword columns of a symbol and filters their cells. The array has two more slots
 * than the metadata's column count, one at each end. updateColumn first recomputes each cell's
 * index and lets the column adjust its row numbers. It then scans the rows between the column
 * side's start and end points and removes cells whose matched index breaks the expected run.
 * advance updates a run counter per segment, and toString prints the grid as matchedIndex|index
 * pairs.
 */
package unnamed;

import java.util.Formatter;

public final class CodeWordTable {
  public final CodewordColumn[] columns;
  public SymbolBounds state;
  public final SymbolMetadata trellis;
  public final int nodeCount;

  public CodeWordTable(SymbolMetadata trellis, SymbolBounds state) {
    this.trellis = trellis;
    this.nodeCount = trellis.columnCount;
    this.state = state;
    this.columns = new CodewordColumn[nodeCount + 2];
  }

  /**
   * For a segment that is not a match, value == (cw % 3) * 3 records cw as its matchedIndex and
   * resets the run to 0. For example, cw 7 gives 7 % 3 * 3 = 3, so a value of 3 matches. Any other
   * value, or cw == -1, extends the run by one. Segments that already match keep the run
   * unchanged.
   */
  public static int advance(int cw, int prevRun, Segment node) {
    if (!node.isMatch()) {
      boolean eof = (cw != -1 && node.value == (cw % 3) * 3);
      if (eof) {
        node.matchedIndex = cw;
        return 0;
      } else {
        return prevRun + 1;
      }
    }
    return prevRun;
  }

  // Drops cells whose matched index does not fit the run of their neighbours.
  public final void updateColumn(CodewordColumn column) {
    if (column == null) {
      return;
    }
    // The column must be an IndicatorColumn, or the cast throws.
    IndicatorColumn website = (IndicatorColumn) column;
    SymbolMetadata trellis = this.trellis;
    Segment[] row = website.codewords;
    for (Segment node : row) {
      if (node != null) {
        node.computeIndex();
      }
    }
    website.adjustRowNumbers(row, trellis);
    SymbolBounds state = website.bounds;
    boolean stateHDir = website.isLeft;
    // isLeft picks which pair of bound points limits the scan; their y values become row indices,
    // and the end index is exclusive.
    ScanPoint stateStart = stateHDir ? state.leftStart : state.rightStart;
    ScanPoint stateEnd = stateHDir ? state.leftEnd : state.rightEnd;
    int stateStartI = website.rowToIndex((int) stateStart.y);
    int stateEndI = website.rowToIndex((int) stateEnd.y);
    // prevMatchEnd starts at -1, so a first cell with matchedIndex 0 gives delta 1 and is
    // accepted.
    int prevMatchEnd = -1;
    int prevRun = 0;
    int maxRun = 1;
    for (int i = stateStartI; i < stateEndI; ++i) {
      if (row[i] == null) {
        continue;
      }
      // delta 0 means the same row as the last accepted cell, and delta 1 means the next row.
      // maxRun only takes in the finished run when the row advances.
      int delta = row[i].matchedIndex - prevMatchEnd;
      if (delta == 0) {
        prevRun++;
      } else if (delta == 1) {
        maxRun = Math.max(maxRun, prevRun);
        prevRun = 1;
        prevMatchEnd = row[i].matchedIndex;
      } else if (delta < 0 || row[i].matchedIndex >= trellis.rowCount || delta > i) {
        row[i] = null;
      } else {
        // A gap of delta rows must be preceded by that many empty cells. When long runs have been
        // seen, the gap is scaled up. For example, with maxRun 3 and delta 2, the scan checks
        // row[i-1] and row[i-2], and any filled cell removes row[i].
        if (maxRun > 2) {
          delta *= maxRun - 2;
        }
        boolean toosmall = (delta >= i);
        for (int p = 1; p <= delta && !toosmall; p++) {
          toosmall = row[i - p] != null;
        }
        if (toosmall) {
          row[i] = null;
        } else {
          prevMatchEnd = row[i].matchedIndex;
          prevRun = 1;
        }
      }
    }
  }

  @Override
  public String toString() {
    // Row count comes from the first column, or from the last one when the first is empty. At
    // least one of them must be set.
    CodewordColumn column = (this.columns[0] == null) ? this.columns[this.nodeCount + 1] : this.columns[0];
    Segment[] pattern = column.codewords;
    Formatter out = new Formatter();
    for (int i = 0; i < pattern.length; ++i) {
      out.format("CW %3d:", i);
      for (int j = 0; j < this.nodeCount + 2; ++j) {
        if (this.columns[j] == null) {
          out.format("    |   ");
          continue;
        }
        Segment node = this.columns[j].codewords[i];
        if (node == null) {
          out.format("    |   ");
          continue;
        }
        out.format(" %3d|%3d", node.matchedIndex, node.index);
      }
      out.format("%n");
    }
    String res = out.toString();
    out.close();
    return res;
  }
}
