package cyleren.and.dungeondark.hiscores;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;

/**
 * Result of one run, kept in UserParams while the run lasts and in the ScoreData table of its mode
 * once recorded.
 */
public class Score {

    private int score;

    private String date;

    private boolean inserted;

    public Score() {
    }

    /**
     * Gold mode scores the hero's gold, endless mode the dungeon level reached.
     */
    public void CalculateScore() {
        if (UserParams.getInstance().getGameMode() == GameMode.endless) {
            score = UserParams.getInstance().getLevelCounter();
        } else {
            score = UserParams.getInstance().getHero().getGold();
        }
    }

    public void setCurrentDate() {
        date = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date());
    }

    public String getDate() {
        return date;
    }

    public int getScore() {
        return score;
    }

    public int GetScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isInserted() {
        return inserted;
    }

    public void setInserted(boolean inserted) {
        this.inserted = inserted;
    }
}
