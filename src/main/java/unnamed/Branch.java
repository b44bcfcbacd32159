package unnamed;

/**
 * One row of the branch list: the display text, address and working hours.
 */
public class Branch {
    public String name;
    public String address;
    public String workingHours;

    /**
     * Stores the three values as given; nulls are kept as they are.
     */
    public Branch(String name, String address, String workingHours) {
        this.name = name;
        this.address = address;
        this.workingHours = workingHours;
    }
}
