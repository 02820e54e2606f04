package cyleren.and.dungeondark.ui;

/**
 * Items that show a tooltip about themselves and restore afterwards.
 */
public interface Tooltipable {

    /**
     * show tooltip with info about this item
     */
    void ShowTooltip();

    /**
     * restore when removes tooltip
     */
    void RestoreTooltip();

}
