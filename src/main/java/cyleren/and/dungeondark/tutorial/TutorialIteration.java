package cyleren.and.dungeondark.tutorial;

/**
 * One entry of data/tutorial.json: the tutorial counter value and the name of the TutorialObserver
 * method run for it.
 */
public class TutorialIteration {

    private int tutorialCounter;

    private String tutorialMethod;

    public int getTutorialCounter() {
        return tutorialCounter;
    }

    public void setTutorialCounter(int tutorialCounter) {
        this.tutorialCounter = tutorialCounter;
    }

    public String getTutorialMethod() {
        return tutorialMethod;
    }

    public void setTutorialMethod(String tutorialMethod) {
        this.tutorialMethod = tutorialMethod;
    }
}
