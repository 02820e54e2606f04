/*
 * Hero kinds; Deck.CreateHeroList moves the knight-typed hero to the front of its list.
 */
package cyleren.and.dungeondark.model;

public enum HeroType {

    knight,
    priest,
    rogue;

}
