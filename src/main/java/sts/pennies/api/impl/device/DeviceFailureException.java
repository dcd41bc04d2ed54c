/*
 * Checked exception for display or key failures; device code wraps lower failures in it with a
 * cause, so callers handle one type.
 */
package sts.pennies.api.impl.device;

public class DeviceFailureException extends Exception 
{
    public DeviceFailureException()
    {
        super();
    }

    public DeviceFailureException(String message)
    {
        super(message);
    }

    public DeviceFailureException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DeviceFailureException(Throwable cause)
    {
        super(cause);
    }
}
