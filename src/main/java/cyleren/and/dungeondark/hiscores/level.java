/*
 * Three constants; their ordinals run 0 to 2 in declaration order.
 */
package cyleren.and.dungeondark.hiscores;

public enum level {

    rookie,
    normal,
    hard

}//level
