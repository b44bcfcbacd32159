package unnamed;

/**
 * One row of a statement or rate list; each screen fills only the fields it shows.
 */
public class StatementItem {
	/**
	 * Fields a screen does not fill stay null, and TextView.setText shows null as empty.
	 */
	public String type, currency, date, amount, balance;
	public String payeeId, status;
	public String buyRate, sellRate, midRate, currencyCode;
}
