/*
 * Contract for a hero resource display: set, read current and maximum, show.
 */
package cyleren.and.dungeondark.actors.hero;

public interface iResourceCounter {
    void UpdateResource(int value);
    int GetCurrentResourceValue();
    int GetMaxValue();
    void Show();
}
