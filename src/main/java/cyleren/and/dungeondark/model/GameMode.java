/*
 * Two game modes; GetNext cycles in declaration order, so gold gives endless and endless wraps
 * back to gold.
 */
package cyleren.and.dungeondark.model;

public enum GameMode {
    gold, endless;

    public static GameMode GetNext(GameMode type) {
        int index = type.ordinal();
        int nextIndex = index + 1;
        GameMode[] types = values();
        nextIndex = nextIndex % types.length;
        return types[nextIndex];
    }
}
