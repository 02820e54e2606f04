package cyleren.and.dungeondark.tools.save;

/**
 * One save slot of Save.SaveList: the slot name, the name shown to the player and whether the slot
 * still holds no game.
 */
public class SaveObject {

    private String name;

    private String userName;

    private boolean empty = true;

    /**
     * No-arg constructor for Json loading.
     */
    public SaveObject() {
    }

    public SaveObject(String name, String userName) {
        this.name = name;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
