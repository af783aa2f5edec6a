/*
 * Lists four match levels in the order Exact, Interpolated, NearestKnown, StreetOnly, which fixes
 * their ordinal values.
 */
package unnamed;

public enum MatchLevel {
    Exact,
    Interpolated,
    NearestKnown,
    StreetOnly
}
