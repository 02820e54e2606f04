/*
 * Sets out what every award supplies: its type, a state check, the unlock action and per-game
 * eligibility.
 */
package cyleren.and.dungeondark.achievements;

public interface achievement {
    ach_type getType();

    boolean evaluate();

    void claim();

    boolean available();
}
