/*
 * Platforms a Resolver implementation reports: desktop, googleplay or amazon.
 */
package cyleren.and.dungeondark.tools;

public enum appType {
    desktop,googleplay,amazon;
}
