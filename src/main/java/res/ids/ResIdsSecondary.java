package res.ids;

/**
 * Exposes one int identifier, copied from an R.id field, as a public constant.
 */
public final class ResIdsSecondary {

    public static final int idOnly = R.id.idOnly;
}
