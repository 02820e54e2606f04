/*
 * Attribute constants stored in Card's eventCheck field.
 */
package cyleren.and.dungeondark.model;

public enum Attribute {
    str, inta, dex;
}
