package unnamed;

/**
 * One list row: a statement line (type, currency, date, amount, balance, payee, status) or a
 * forex rate (currency code with buy, sell and mid rates). Rows fill only the fields they show.
 */
public class StatementItem {
    public String type;
    public String currency;
    public String date;
    public String amount;
    public String balance;
    public String payeeId;
    public String status;
    public String currencyCode;
    public String buyRate;
    public String sellRate;
    public String midRate;
}
