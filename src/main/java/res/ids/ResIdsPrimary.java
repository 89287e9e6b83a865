/*
 * Exposes two int identifiers, copied from R.id fields, as public constants.
 */
package res.ids;

public final class ResIdsPrimary {
    public static final int idFirst = R.id.idFirst;

    public static final int idSecond = R.id.idSecond;
}
