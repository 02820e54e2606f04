package cyleren.and.dungeondark.events;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Queues events and hands each to the one listener registered for its type when the current state
 * processes them. Registering for a type replaces the listener that type had.
 */
public class DefaultGameEventHandler {
    private static final DefaultGameEventHandler ourInstance = new DefaultGameEventHandler();

    private final HashMap<EventType, GameEventListener> listeners = new HashMap<EventType, GameEventListener>();
    private final ArrayDeque<GameEvent> queue = new ArrayDeque<GameEvent>();

    public static DefaultGameEventHandler getInstance() {
        return ourInstance;
    }

    private DefaultGameEventHandler() {
    }

    public void registerListener(GameEventListener listener, EventType type) {
        listeners.put(type, listener);
    }

    public void handleEvent(GameEvent e) {
        queue.add(e);
    }

    /**
     * Events that listeners raise while handling are queued and dispatched in the same call.
     */
    public void processEvents() {
        GameEvent e;
        while ((e = queue.poll()) != null) {
            GameEventListener listener = listeners.get(e.getType());
            if (listener != null) listener.handleEvent(e);
        }
    }
}
