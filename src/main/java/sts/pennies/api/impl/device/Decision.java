/*
 * Closed set of offer outcomes: the private constructor means only ACCEPTED, DECLINED and
 * TIMED_OUT exist, so callers compare them with ==, and toString gives the description.
 */
package sts.pennies.api.impl.device;

public class Decision
{
    /** Accepted */
    public static final Decision ACCEPTED = new Decision("accepted");
    /** Declined */
    public static final Decision DECLINED = new Decision("declined");
    /** Timed out */
    public static final Decision TIMED_OUT = new Decision("timed out");
  
    /** descriptive text for debug purposes */
    private final String description;
    
    private Decision(String description)
    {
        this.description = description;
    }

    public String toString()
    {
        return description;
    }
}
