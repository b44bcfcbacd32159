package unnamed;

/**
 * One tile of a services grid: its label, its service code and its icon.
 */
public class ServiceItem {
    public String servName;
    public String servCode;
    public int servImage;

    /**
     * Only stores the three values; the fields stay public and can be changed later.
     */
    public ServiceItem(String servName, String servCode, int servImage) {
        this.servName = servName;
        this.servCode = servCode;
        this.servImage = servImage;
    }
}
