/*
 * Kinds of card; GameList filters CardDictionary by Monster, Event and Item.
 */
package cyleren.and.dungeondark.model;

public enum CardType {
    Monster,
    Event,
    Item,
    Darkness,
    Ladder;
}
