/*
 * DefaultGameEventHandler.processEvents calls this for events of its registered type.
 */
package cyleren.and.dungeondark.events;

public interface GameEventListener {
    void handleEvent(GameEvent e);
}
