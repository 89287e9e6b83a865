package app.mapping;

/**
 * Common base of the map facades.
 */
public class MapsFacadeBase {
}
