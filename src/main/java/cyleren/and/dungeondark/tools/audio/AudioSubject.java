package cyleren.and.dungeondark.tools.audio;

/**
 *
 * A subject sends notifications to an observer when changes occur.
 *
 *
 */
public interface AudioSubject {

    public abstract void addObserver(AudioObserver observer);

    /**
     * Sends a command and event to registered observers, such as AudioManager through onNotify.
     */
    public abstract void notify(AudioObserver.AudioCommand command, AudioObserver.AudioTypeEvent audiotype);

    public abstract void removeAllObservers();

    public abstract void removeObserver(AudioObserver observer);
}
