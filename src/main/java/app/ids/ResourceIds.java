/*
 * Four integer constants assigned once in the static initializer and readable without an instance,
 * as the class is abstract.
 */
package app.ids;

public abstract class ResourceIds {
    public static final int firstId;
    public static final int fourthId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131623940;
        secondId = 2131624183;
        thirdId = 2131624195;
        fourthId = 2131624196;
    }
}
