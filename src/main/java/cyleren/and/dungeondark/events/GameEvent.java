package cyleren.and.dungeondark.events;

/**
 * An event of one EventType, optionally carrying the object it is about (a die, a roll result).
 */
public class GameEvent<T> {
    private final EventType type;
    private Object gameObject;

    public GameEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public Object getGameObject() {
        return gameObject;
    }

    public void setGameObject(Object gameObject) {
        this.gameObject = gameObject;
    }
}
